/*
 * Binds a compact game card for a question detail view: game icon, title, play-count line, tag
 * line and the question text, plus a click on layoutActions that runs the view model's game detail
 * command. As in QuestionDetailBinding2, slot 0 watches viewModel.detail, so setting a new
 * QuestionDetailEntity rebinds through bit 0x1, while setViewModel sets bit 0x2. executeBindings
 * reads the detail chain on any bit, but reads and binds the command only on 0x2 or a full bind.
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
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.QuestionDetailEntity;
import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionGameBinding extends QuestionDetailBaseBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id; each of the seven slots is filled from a tagged view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: viewModel.detail, 0x2: viewModel, 0x4: initial full bind
    private long mDirtyFlags = -1L;
    
    private final LinearLayout rootLayout;
    private final LinearLayout layoutActions;
    private final ImageView ivGameIcon;
    private final TextView tvGameTitle;
    private final TextView tvPlayedNum;
    private final TextView tvGameTags;
    private final TextView tvQuestion;
    public QuestionGameBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, matching the seven view fields at indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which executeBindings fills with viewModel.detail.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutActions = (LinearLayout) bindings[1];
        this.layoutActions.setTag(null);
        this.ivGameIcon = (ImageView) bindings[2];
        this.ivGameIcon.setTag(null);
        this.tvGameTitle = (TextView) bindings[3];
        this.tvGameTitle.setTag(null);
        this.tvPlayedNum = (TextView) bindings[4];
        this.tvPlayedNum.setTag(null);
        this.tvGameTags = (TextView) bindings[5];
        this.tvGameTags.setTag(null);
        this.tvQuestion = (TextView) bindings[6];
        this.tvQuestion.setTag(null);
        setRootTag(root);
        // The full-bind bit set here makes the first pass fill every view and bind the click,
        // because both masks include 0x4.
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
            // Id 41 is the view model; other ids return false and leave the binding unchanged.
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
            // Bit 0x2 triggers both the command block and, through mask 0x7, a fresh read of the
            // detail chain.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so only a change to viewModel.detail reaches
                // onChangeDetail.
                return onChangeDetail((ObservableField<QuestionDetailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(ObservableField<QuestionDetailEntity> Detail, int fieldId) {
        // Field id 0 is the whole-value notification from ObservableField.set. Only that case
        // marks bit 0x1 and returns true, which makes ViewDataBinding request the rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock so a change during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelDetailQuestionInfoQuestion = null;
        int viewModelDetailGameInfoPlayedNum = 0;
        BindingCommand<Void> viewModelGameDetailCommand = null;
        java.lang.String viewModelDetailGameInfoTags = null;
        java.lang.String viewModelDetailGameInfoTitle = null;
        java.lang.String stringFormatTagLineStringFormatTagLineViewModelDetailGameInfoCategoryLLongValueOfViewModelDetailGameInfoFileSizeViewModelDetailGameInfoTags = null;
        java.lang.String viewModelDetailGameInfoIcon = null;
        java.lang.String stringFormatPopularityViewModelDetailGameInfoPlayedNum = null;
        ObservableField<QuestionDetailEntity> viewModelDetail = null;
        QuestionDetailEntity viewModelDetailGet = null;
        AppEntity viewModelDetailGameInfo = null;
        QuestionEntity viewModelDetailQuestionInfo = null;
        java.lang.String viewModelDetailGameInfoCategory = null;
        long viewModelDetailGameInfoFileSize = 0;


        // Mask 0x7 means any of the detail, view model or full-bind bits. A detail-only change
        // (0x1) still refreshes every text and the icon.
        if ((dirtyFlags & 0x7L) != 0) {




                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }
            // Re-points slot 0 at the current detail field; passing null removes the listener from
            // the previous field.
            updateRegistration(0, viewModelDetail);


            if (viewModelDetail != null) {
                // read viewModel.detail.get
                viewModelDetailGet = viewModelDetail.get();
            }


            // Missing detail, question info or game info leaves the matching locals null or 0
            // rather than throwing.
            if (viewModelDetailGet != null) {
                // read viewModel.detail.get.questionInfo
                viewModelDetailQuestionInfo = viewModelDetailGet.getQuestionInfo();
                // read viewModel.detail.get.gameInfo
                viewModelDetailGameInfo = viewModelDetailGet.getGameInfo();
            }


            if (viewModelDetailQuestionInfo != null) {
                // read viewModel.detail.get.questionInfo.question
                viewModelDetailQuestionInfoQuestion = viewModelDetailQuestionInfo.getQuestion();
            }
            // playedNum is formatted through the popularity2 string resource, and fileSize,
            // category and tags through FormatUtils.formatTagLine. Without game info they stay 0
            // or null and are still formatted. Example: playedNum 0 gives popularity2 formatted
            // with 0.
            if (viewModelDetailGameInfo != null) {
                // read viewModel.detail.get.gameInfo.playedNum
                viewModelDetailGameInfoPlayedNum = viewModelDetailGameInfo.getPlayedNum();
                // read viewModel.detail.get.gameInfo.fileSize
                viewModelDetailGameInfoFileSize = viewModelDetailGameInfo.getFileSize();
                // read viewModel.detail.get.gameInfo.tags
                viewModelDetailGameInfoTags = viewModelDetailGameInfo.getTags();
                // read viewModel.detail.get.gameInfo.icon
                viewModelDetailGameInfoIcon = viewModelDetailGameInfo.getIcon();
                // read viewModel.detail.get.gameInfo.category
                viewModelDetailGameInfoCategory = viewModelDetailGameInfo.getCategory();
                // read viewModel.detail.get.gameInfo.title
                viewModelDetailGameInfoTitle = viewModelDetailGameInfo.getTitle();
            }


            // read @string/popularity2
            stringFormatPopularityViewModelDetailGameInfoPlayedNum = tvPlayedNum.getResources().getString(R.string.popularity2, viewModelDetailGameInfoPlayedNum);
            // read FormatUtils.formatTagLine(viewModel.detail.get.gameInfo.category, viewModel.detail.get.gameInfo.tags, viewModel.detail.get.gameInfo.fileSize)
            stringFormatTagLineStringFormatTagLineViewModelDetailGameInfoCategoryLLongValueOfViewModelDetailGameInfoFileSizeViewModelDetailGameInfoTags = FormatUtils.formatTagLine(viewModelDetailGameInfoCategory, viewModelDetailGameInfoTags, viewModelDetailGameInfoFileSize);
        }
        // Only the view model bit or a full bind rebinds the command. With no view model the click
        // is bound to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.gameDetailCommand
                    viewModelGameDetailCommand = viewModel.getGameDetailCommand();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                ViewBindings.setOnClick(this.layoutActions, viewModelGameDetailCommand, false);
            }
        }
        // Writes the icon and all four texts together, using the same mask as the read block
        // above, so each view gets the values read in this pass.
        if ((dirtyFlags & 0x7L) != 0) {

            ImageBinder.loadImage(this.ivGameIcon, viewModelDetailGameInfoIcon, 10, R.drawable.ic_empty, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, viewModelDetailGameInfoTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayedNum, stringFormatPopularityViewModelDetailGameInfoPlayedNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTags, stringFormatTagLineStringFormatTagLineViewModelDetailGameInfoCategoryLLongValueOfViewModelDetailGameInfoFileSizeViewModelDetailGameInfoTags);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuestion, viewModelDetailQuestionInfoQuestion);
        }
    }
    

}
