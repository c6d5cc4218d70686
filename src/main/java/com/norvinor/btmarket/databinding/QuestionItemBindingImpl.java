/*
 * Fills a question row on top of QuestionItemBaseBinding, using that class's icon, titleView,
 * viewModel and question fields along with thirteen views of its own. Setting the view model or
 * the question records a dirty bit and requests a rebind. On the next pass executeBindings
 * snapshots and zeroes the bits under the lock. It then reattaches click commands when 0x1 or 0x4
 * is set, and rewrites all question text, images and reward-row visibility when 0x2 or 0x4 is set.
 * invalidateAll in the constructor sets 0x4 so the first pass covers both groups.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionItemBindingImpl extends QuestionItemBaseBinding   {

    /**
     * Null tables mean mapBindings has no included layouts and no extra id-only views to gather.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView questionTextView;
    private final com.norvinor.btmarket.widget.ColorRelativeLayout cardLayout;
    private final android.widget.TextView titleTextView;
    private final android.widget.TextView answerNumTextView;
    private final android.widget.TextView postDateTextView;
    private final android.widget.LinearLayout phoneLayout;
    private final android.widget.TextView phoneTextView;
    private final android.widget.LinearLayout loveLayout;
    private final android.widget.TextView loveTextView;
    private final android.widget.LinearLayout jifenLayout;
    private final android.widget.TextView jifenTextView;
    // state: 0x1 view model changed, 0x2 question changed, 0x4 everything invalidated
    private long mDirtyFlags = -1L;

    /**
     * The 15-slot array from mapBindings is indexed by fixed view position; for example, slot 0 is
     * the root LinearLayout and slot 14 is the answer-count text.
     */
    public QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 12 and 2 went to the superclass as icon and titleView. titleView receives the nick
        // name at the end of executeBindings.
        this.icon.setTag(null);
        this.titleView.setTag(null);
        // The tag on each view is cleared after mapBindings has located the view by it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.questionTextView = (android.widget.TextView) bindings[10];
        this.questionTextView.setTag(null);
        this.cardLayout = (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[11];
        this.cardLayout.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[13];
        this.titleTextView.setTag(null);
        this.answerNumTextView = (android.widget.TextView) bindings[14];
        this.answerNumTextView.setTag(null);
        this.postDateTextView = (android.widget.TextView) bindings[3];
        this.postDateTextView.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[4];
        this.phoneLayout.setTag(null);
        this.phoneTextView = (android.widget.TextView) bindings[5];
        this.phoneTextView.setTag(null);
        this.loveLayout = (android.widget.LinearLayout) bindings[6];
        this.loveLayout.setTag(null);
        this.loveTextView = (android.widget.TextView) bindings[7];
        this.loveTextView.setTag(null);
        this.jifenLayout = (android.widget.LinearLayout) bindings[8];
        this.jifenLayout.setTag(null);
        this.jifenTextView = (android.widget.TextView) bindings[9];
        this.jifenTextView.setTag(null);
        setRootTag(root);
        // Narrows the initial all-ones flags to 0x4, so the first executeBindings touches every
        // view once.
        invalidateAll();
    }

    /**
     * Assigning 0x4 outright is enough, because 0x4 satisfies both the listener mask 0x5 and the
     * content mask 0x6.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Locked read, so a bit set by a setter on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ids 20 and 34 belong to this layout, and both match the ids sent by
     * notifyPropertyChanged in the setters. Unknown ids return false, and a mistyped value throws
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel) variable);
        }
        else if (34 == variableId) {
            setQuestion((com.norvinor.btmarket.entity.HomeQuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which reaches the 0x5 listener branch but not the 0x6 content branch.
     */
    public void setViewModel(com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Sets 0x2, so the next pass redraws the question content while keeping the existing
     * listeners.
     */
    public void setQuestion(com.norvinor.btmarket.entity.HomeQuestionEntity Question) {
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count given to the superclass is
     * zero, so there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags inside one lock means a bit set later starts a fresh pass
        // rather than being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshotting both fields keeps the pass consistent even if a setter replaces one of them
        // midway.
        QuestionItemViewModel viewModel = this.viewModel;
        HomeQuestionEntity question = this.question;
        BindingCommand<Void> itemClickCommand;
        BindingCommand<Void> gameClickCommand;
        BindingCommand<Void> userClickCommand;
        // A null view model under a dirty 0x5 leaves all three commands null, and they are handed
        // to setOnClick unchanged.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            itemClickCommand = viewModel.getItemClickCommand();
            gameClickCommand = viewModel.getGameClickCommand();
            userClickCommand = viewModel.getUserClickCommand();
        } else {
            userClickCommand = null;
            itemClickCommand = null;
            gameClickCommand = null;
        }
        // 0x6 picks out a question change or a full invalidation; for example, flags of 0x4 give
        // questionDirty 0x4 and content is rebuilt.
        long questionDirty = dirtyFlags & 0x6L;
        int loveVisibility;
        int jifenVisibility;
        int phoneVisibility;
        String phone;
        String title;
        String postDateText;
        String nickName;
        String iconUrl;
        String avatarUrl;
        String jifenText;
        String loveText;
        String answerNumText;
        String questionText;
        if (questionDirty != 0) {
            int rewardJifen;
            String postDate;
            int rewardLove;
            int answerNum;
            // A null question falls back to zero counts and null strings.
            if (question != null) {
                rewardJifen = question.getRewardJifen();
                phone = question.getPhone();
                title = question.getTitle();
                postDate = question.getPostDate();
                nickName = question.getNickName();
                questionText = question.getQuestion();
                rewardLove = question.getRewardLove();
                iconUrl = question.getIcon();
                avatarUrl = question.getAvatar();
                answerNum = question.getAnswerNum();
            } else {
                answerNum = 0;
                rewardJifen = 0;
                phone = null;
                title = null;
                postDate = null;
                nickName = null;
                questionText = null;
                rewardLove = 0;
                iconUrl = null;
                avatarUrl = null;
            }
            jifenText = String.valueOf(rewardJifen);
            boolean hasJifen = rewardJifen > 0;
            boolean phoneEmpty = FormatUtils.isEmpty(phone);
            // DateUtils2 produces the displayed post time from the raw date; null is passed
            // through.
            postDateText = DateUtils2.formatRelativeTime(postDate);
            loveText = String.valueOf(rewardLove);
            boolean hasLove = rewardLove > 0;
            // The number_answer resource is formatted with the boxed count, using the answer
            // view's resources.
            answerNumText = answerNumTextView.getResources().getString(R.string.number_answer, Integer.valueOf(answerNum));
            if (questionDirty != 0) {
                if (hasJifen) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (phoneEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasLove) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A reward row shows only for a count above zero; for example, rewardJifen 0 gives the
            // text "0" but GONE, so the row does not take up space.
            loveVisibility = hasLove ? View.VISIBLE : View.GONE;
            jifenVisibility = hasJifen ? View.VISIBLE : View.GONE;
            // A missing phone hides its row with INVISIBLE, keeping the layout space that GONE
            // would remove.
            phoneVisibility = phoneEmpty ? View.INVISIBLE : View.VISIBLE;
        } else {
            // Never applied: views are only written under the 0x6 test, which is true exactly when
            // this branch is not taken.
            questionText = null;
            title = null;
            answerNumText = null;
            postDateText = null;
            phoneVisibility = 0;
            phone = null;
            loveVisibility = 0;
            avatarUrl = null;
            loveText = null;
            jifenVisibility = 0;
            jifenText = null;
            iconUrl = null;
            nickName = null;
        }
        // Each tappable area gets its own command: root for the item, avatar for the user and card
        // for the game.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, itemClickCommand, false);
            ViewBindings.setOnClick(this.avatarImage, userClickCommand, false);
            ViewBindings.setOnClick(this.cardLayout, gameClickCommand, false);
        }
        // All content views are rewritten together whenever any part of the question is dirty.
        if ((dirtyFlags & 0x6L) != 0) {
            String noText = null;
            Refreshable noCallback = null;
            // The avatar and the icon call loadImage with different values in the third and
            // seventh arguments; their meaning lives in ImageBinder.
            ImageBinder.loadImage(this.avatarImage, avatarUrl, 0, 0, false, noText, true, 0, 0, false, false, false, noCallback, false);
            TextViewBindingAdapter.setText(this.questionTextView, questionText);
            TextViewBindingAdapter.setText(this.titleTextView, title);
            TextViewBindingAdapter.setText(this.answerNumTextView, answerNumText);
            TextViewBindingAdapter.setText(this.postDateTextView, postDateText);
            this.phoneLayout.setVisibility(phoneVisibility);
            TextViewBindingAdapter.setText(this.phoneTextView, phone);
            this.loveLayout.setVisibility(loveVisibility);
            TextViewBindingAdapter.setText(this.loveTextView, loveText);
            this.jifenLayout.setVisibility(jifenVisibility);
            TextViewBindingAdapter.setText(this.jifenTextView, jifenText);
            ImageBinder.loadImage(this.icon, iconUrl, 5, 0, false, noText, false, 0, 0, false, false, false, noCallback, false);
            // The nick name is written into titleView, the text view from slot 2.
            TextViewBindingAdapter.setText(this.titleView, nickName);
        }
    }
}
