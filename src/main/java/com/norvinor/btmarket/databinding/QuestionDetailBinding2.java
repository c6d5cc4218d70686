/*
 * Binds a question detail layout to a QuestionDetailViewModel: the asking user, the question with
 * its reward amounts, post time and reply count, and the related game's icon, title, tag line and
 * labels. Besides the view model, the view model's detail ObservableField is watched through
 * observable slot 0, so setting a new QuestionDetailEntity on it marks bit 0x1 and rebinds without
 * any setter call. executeBindings walks detail to user, question and game info with a null check
 * at each step, derives formatted strings and visibility values, and then writes every view. Only
 * the two click commands are limited to the view model bit.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.QuestionDetailEntity;
import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;

public class QuestionDetailBinding2 extends QuestionDetailBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id, so every slot of the bindings array is filled from a tagged view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel.detail, 0x2: viewModel, 0x4: initial full bind
    private long mDirtyFlags = -1L;
    
    private final LinearLayout rootLayout;
    private final LinearLayout layoutActions;
    private final LinearLayout layoutRewardInfo;
    private final TextView tvRewardLove;
    private final LinearLayout layoutRewardJifen;
    private final TextView tvRewardJifen;
    private final TextView tvQuestion;
    private final TextView tvPostDate;
    private final TextView tvReplySum;
    private final ImageView ivGameIcon;
    private final TextView tvGameTitle;
    private final TextView tvGameTags;
    private final AutoNewLineLayout layoutLabels;
    private final LinearLayout layoutUser;
    private final ImageView ivAvatar;
    private final BorderTextView tvUserLevel;
    private final TextView tvNickName;
    public QuestionDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 17 slots, one per view field, at indices 0 to 16 as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private QuestionDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot; executeBindings registers viewModel.detail in slot 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutActions = (LinearLayout) bindings[1];
        this.layoutActions.setTag(null);
        this.layoutRewardInfo = (LinearLayout) bindings[10];
        this.layoutRewardInfo.setTag(null);
        this.tvRewardLove = (TextView) bindings[11];
        this.tvRewardLove.setTag(null);
        this.layoutRewardJifen = (LinearLayout) bindings[12];
        this.layoutRewardJifen.setTag(null);
        this.tvRewardJifen = (TextView) bindings[13];
        this.tvRewardJifen.setTag(null);
        this.tvQuestion = (TextView) bindings[14];
        this.tvQuestion.setTag(null);
        this.tvPostDate = (TextView) bindings[15];
        this.tvPostDate.setTag(null);
        this.tvReplySum = (TextView) bindings[16];
        this.tvReplySum.setTag(null);
        this.ivGameIcon = (ImageView) bindings[2];
        this.ivGameIcon.setTag(null);
        this.tvGameTitle = (TextView) bindings[3];
        this.tvGameTitle.setTag(null);
        this.tvGameTags = (TextView) bindings[4];
        this.tvGameTags.setTag(null);
        this.layoutLabels = (AutoNewLineLayout) bindings[5];
        this.layoutLabels.setTag(null);
        this.layoutUser = (LinearLayout) bindings[6];
        this.layoutUser.setTag(null);
        this.ivAvatar = (ImageView) bindings[7];
        this.ivAvatar.setTag(null);
        this.tvUserLevel = (BorderTextView) bindings[8];
        this.tvUserLevel.setTag(null);
        this.tvNickName = (TextView) bindings[9];
        this.tvNickName.setTag(null);
        setRootTag(root);
        // Placed after all seventeen assignments so the first pass, with the full-bind bit set,
        // can write every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 41 is the only variable this layout accepts; any other id returns false and
            // nothing is stored.
            if (41 == variableId) {
                setViewModel((com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both commands and, because the detail block
            // tests mask 0x7, the whole detail chain of the new view model as well.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, holding viewModel.detail; any other slot id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((ObservableField<QuestionDetailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(ObservableField<QuestionDetailEntity> Detail, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports when it is set.
        // Returning true tells ViewDataBinding to schedule a rebind, and bit 0x1 then refreshes
        // every detail-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen together under the lock, so a detail change arriving
            // mid-pass sets its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelDetailQuestionInfoPostDate = null;
        int viewModelDetailQuestionInfoRewardJifen = 0;
        BindingCommand<Void> viewModelUserInfoCommand = null;
        java.lang.String gameInfoTags = null;
        java.lang.String gameInfoTitle = null;
        java.lang.String viewModelDetailUserInfoAvatar = null;
        int viewModelDetailUserInfoLevel = 0;
        java.lang.String stringFormatLevelViewModelDetailUserInfoLevel = null;
        java.lang.String stringFormatTagLineStringFormatTagLineGameInfoCategoryLLongValueOfGameInfoFileSizeGameInfoTags = null;
        java.lang.String viewModelDetailQuestionInfoQuestion = null;
        BindingCommand<Void> viewModelGameDetailCommand = null;
        int viewModelDetailQuestionInfoRewardLove = 0;
        java.lang.String viewModelDetailQuestionInfoRewardJifen0 = null;
        java.lang.String gameInfoCategory = null;
        int viewModelDetailQuestionInfoReplySum = 0;
        java.lang.String stringFormatIntToStringViewModelDetailQuestionInfoRewardLove = null;
        java.lang.String gameInfoLabel = null;
        java.lang.String viewModelDetailUserInfoNickName = null;
        int booleanOneViewModelDetailQuestionInfoRewardLoveGt0Int = 0;
        java.lang.String stringFormatDetailPostDate = null;
        boolean viewModelDetailQuestionInfoRewardLoveGt0 = false;
        java.lang.String gameInfoFanLiInfo = null;
        boolean viewModelDetailQuestionInfoRewardJifenGt0 = false;
        java.lang.String gameInfoIcon = null;
        long gameInfoFileSize = 0;
        int booleanOneViewModelDetailQuestionInfoRewardJifenGt0Int = 0;
        java.lang.String stringFormatNumberAnswersViewModelDetailQuestionInfoReplySum = null;
        ObservableField<QuestionDetailEntity> viewModelDetail = null;
        QuestionDetailEntity viewModelDetailGet = null;
        UserEntity viewModelDetailUserInfo = null;
        QuestionEntity viewModelDetailQuestionInfo = null;
        AppEntity viewModelDetailGameInfo = null;

        // Any of the three bits re-reads the detail chain. After setViewModel the new view model
        // may hold a different ObservableField, so it must be fetched and registered again.
        if ((dirtyFlags & 0x7L) != 0) {

            // Commands are read only when the view model changed or on a full bind. A detail-only
            // change (0x1) leaves the locals null, and the click block below is skipped for it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userInfoCommand
                    viewModelUserInfoCommand = viewModel.getUserInfoCommand();
                    // read viewModel.gameDetailCommand
                    viewModelGameDetailCommand = viewModel.getGameDetailCommand();
                }
            }


                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }
            // Moves slot 0's listener to the current detail field; with a null field the earlier
            // listener is dropped, so an old view model's detail no longer triggers rebinds here.
            updateRegistration(0, viewModelDetail);


            if (viewModelDetail != null) {
                // read viewModel.detail.get
                viewModelDetailGet = viewModelDetail.get();
            }


            // A null entity or sub-entity leaves its locals at null or 0, and the derived values
            // below are still computed from those defaults.
            if (viewModelDetailGet != null) {
                // read viewModel.detail.get.userInfo
                viewModelDetailUserInfo = viewModelDetailGet.getUserInfo();
                // read viewModel.detail.get.questionInfo
                viewModelDetailQuestionInfo = viewModelDetailGet.getQuestionInfo();
                // read viewModel.detail.get.gameInfo
                viewModelDetailGameInfo = viewModelDetailGet.getGameInfo();
            }


            // level is passed to FormatUtils.formatLevel for tvUserLevel; without user info it
            // stays 0 and is still formatted.
            if (viewModelDetailUserInfo != null) {
                // read viewModel.detail.get.userInfo.avatar
                viewModelDetailUserInfoAvatar = viewModelDetailUserInfo.getAvatar();
                // read viewModel.detail.get.userInfo.nickName
                viewModelDetailUserInfoNickName = viewModelDetailUserInfo.getNickName();
                // read viewModel.detail.get.userInfo.level
                viewModelDetailUserInfoLevel = viewModelDetailUserInfo.getLevel();
            }
            // rewardLove and rewardJifen later decide both text and visibility. A value above 0
            // shows its reward row and 0 or less hides it with GONE. Example: rewardLove 5 and
            // rewardJifen 0 show layoutRewardInfo with "5" and hide layoutRewardJifen, while
            // tvRewardJifen still gets "0".
            if (viewModelDetailQuestionInfo != null) {
                // read viewModel.detail.get.questionInfo.rewardLove
                viewModelDetailQuestionInfoRewardLove = viewModelDetailQuestionInfo.getRewardLove();
                // read viewModel.detail.get.questionInfo.replySum
                viewModelDetailQuestionInfoReplySum = viewModelDetailQuestionInfo.getReplySum();
                // read viewModel.detail.get.questionInfo.question
                viewModelDetailQuestionInfoQuestion = viewModelDetailQuestionInfo.getQuestion();
                // read viewModel.detail.get.questionInfo.rewardJifen
                viewModelDetailQuestionInfoRewardJifen = viewModelDetailQuestionInfo.getRewardJifen();
                // read viewModel.detail.get.questionInfo.postDate
                viewModelDetailQuestionInfoPostDate = viewModelDetailQuestionInfo.getPostDate();
            }
            // category, tags and fileSize are joined by FormatUtils.formatTagLine for tvGameTags,
            // while label and fanLiInfo go to TagRenderer for layoutLabels.
            if (viewModelDetailGameInfo != null) {
                // read viewModel.detail.get.gameInfo.label
                gameInfoLabel = viewModelDetailGameInfo.getLabel();
                // read viewModel.detail.get.gameInfo.fileSize
                gameInfoFileSize = viewModelDetailGameInfo.getFileSize();
                // read viewModel.detail.get.gameInfo.tags
                gameInfoTags = viewModelDetailGameInfo.getTags();
                // read viewModel.detail.get.gameInfo.icon
                gameInfoIcon = viewModelDetailGameInfo.getIcon();
                // read viewModel.detail.get.gameInfo.category
                gameInfoCategory = viewModelDetailGameInfo.getCategory();
                // read viewModel.detail.get.gameInfo.fanLiInfo
                gameInfoFanLiInfo = viewModelDetailGameInfo.getFanLiInfo();
                // read viewModel.detail.get.gameInfo.title
                gameInfoTitle = viewModelDetailGameInfo.getTitle();
            }


            // read FormatUtils.formatLevel(viewModel.detail.get.userInfo.level)
            stringFormatLevelViewModelDetailUserInfoLevel = FormatUtils.formatLevel(viewModelDetailUserInfoLevel);
            // read viewModel.detail.get.questionInfo.rewardLove > 0
            viewModelDetailQuestionInfoRewardLoveGt0 = (viewModelDetailQuestionInfoRewardLove) > (0);
            // read String.valueOf(viewModel.detail.get.questionInfo.rewardLove)
            stringFormatIntToStringViewModelDetailQuestionInfoRewardLove = String.valueOf(viewModelDetailQuestionInfoRewardLove);
            // read @string/number_answers
            stringFormatNumberAnswersViewModelDetailQuestionInfoReplySum = this.tvReplySum.getResources().getString(R.string.number_answers, viewModelDetailQuestionInfoReplySum);
            // read viewModel.detail.get.questionInfo.rewardJifen > 0
            viewModelDetailQuestionInfoRewardJifenGt0 = (viewModelDetailQuestionInfoRewardJifen) > (0);
            // read String.valueOf(viewModel.detail.get.questionInfo.rewardJifen)
            viewModelDetailQuestionInfoRewardJifen0 = String.valueOf(viewModelDetailQuestionInfoRewardJifen);
            // read DateUtils2.formatRelativeTime(viewModel.detail.get.questionInfo.postDate)
            stringFormatDetailPostDate = DateUtils2.formatRelativeTime(viewModelDetailQuestionInfoPostDate);
            // read FormatUtils.formatTagLine(viewModel.detail.get.gameInfo.category, viewModel.detail.get.gameInfo.tags, viewModel.detail.get.gameInfo.fileSize)
            stringFormatTagLineStringFormatTagLineGameInfoCategoryLLongValueOfGameInfoFileSizeGameInfoTags = FormatUtils.formatTagLine(gameInfoCategory, gameInfoTags, gameInfoFileSize);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDetailQuestionInfoRewardLoveGt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDetailQuestionInfoRewardJifenGt0) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read viewModel.detail.get.questionInfo.rewardLove > 0 ? View.VISIBLE : View.GONE
            booleanOneViewModelDetailQuestionInfoRewardLoveGt0Int = (viewModelDetailQuestionInfoRewardLoveGt0) ? (View.VISIBLE) : (View.GONE);
            // read viewModel.detail.get.questionInfo.rewardJifen > 0 ? View.VISIBLE : View.GONE
            booleanOneViewModelDetailQuestionInfoRewardJifenGt0Int = (viewModelDetailQuestionInfoRewardJifenGt0) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Clicking layoutActions runs the game detail command and clicking layoutUser runs the
            // user info command; with no view model both are bound to null.
            ViewBindings.setOnClick(this.layoutActions, viewModelGameDetailCommand, false);
            ViewBindings.setOnClick(this.layoutUser, viewModelUserInfoCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility values come from the reward comparisons above: VISIBLE for an amount
            // above 0, GONE otherwise. Hiding the container removes the label along with the
            // number.
            this.layoutRewardInfo.setVisibility(booleanOneViewModelDetailQuestionInfoRewardLoveGt0Int);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardLove, stringFormatIntToStringViewModelDetailQuestionInfoRewardLove);
            this.layoutRewardJifen.setVisibility(booleanOneViewModelDetailQuestionInfoRewardJifenGt0Int);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardJifen, viewModelDetailQuestionInfoRewardJifen0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, viewModelDetailQuestionInfoQuestion);
            // The post date string passes through DateUtils2.formatRelativeTime before display.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPostDate, stringFormatDetailPostDate);
            // The number_answers string resource, formatted with replySum and read through
            // tvReplySum's own resources. Example: with no question info replySum is 0, so the
            // resource is formatted with 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplySum, stringFormatNumberAnswersViewModelDetailQuestionInfoReplySum);
            ImageBinder.loadImage(this.ivGameIcon, gameInfoIcon, 10, R.drawable.ic_empty, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, gameInfoTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTags, stringFormatTagLineStringFormatTagLineGameInfoCategoryLLongValueOfGameInfoFileSizeGameInfoTags);
            // TagRenderer fills the wrapping layoutLabels from the game's label and fanLiInfo
            // strings on every detail-driven pass.
            TagRenderer.render(this.layoutLabels, gameInfoLabel, gameInfoFanLiInfo);
            ImageBinder.loadImage(this.ivAvatar, viewModelDetailUserInfoAvatar, 0, 0, false, (java.lang.String) null, true, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserLevel, stringFormatLevelViewModelDetailUserInfoLevel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelDetailUserInfoNickName);
        }
    }
    

}
