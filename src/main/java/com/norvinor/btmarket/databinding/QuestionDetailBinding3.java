/*
 * Binds a question detail row made of a divider, a clickable layout, the icon and five text views.
 * The view model gives the click command and a position that decides whether the divider is
 * visible. The question gives the title, the body, the ask and answer counts and the two reward
 * numbers. Setters set bit 1 (view model) or bit 2 (question) and request a rebind, and
 * invalidateAll sets bit 4. executeBindings snapshots and clears the mask, then touches only the
 * views whose mask matches.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionDetailBinding3 extends HomeQuestionItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, though the constructor's invalidateAll at once narrows it to 4,
     * which still matches both masks 5 and 6.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final View divider;
    private final LinearLayout loadingLayout;
    private final TextView titleView;
    private final TextView questionView;
    private final TextView answerCountView;
    private final TextView loveView;
    private final TextView jifenView;

    public QuestionDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's nine bound views into an array; the indexes below must
        // follow that layout's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 goes up to the base class as the icon; zero local fields means no observable is
        // watched here.
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.questionView = (TextView) bindings[5];
        this.questionView.setTag(null);
        this.answerCountView = (TextView) bindings[6];
        this.answerCountView.setTag(null);
        this.loveView = (TextView) bindings[7];
        this.loveView.setTag(null);
        this.jifenView = (TextView) bindings[8];
        this.jifenView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view gets a value, including defaults derived
        // from null inputs, before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 rather than OR-ing makes the next pass treat both inputs as changed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 takes the view model and 34 the question; other ids return false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (20 == variableId) {
            setViewModel((QuestionItemViewModel) variable);
        } else if (34 == variableId) {
            setQuestion((HomeQuestionEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 reruns only the divider and click bindings on the next pass.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setQuestion(HomeQuestionEntity question) {
        this.question = question;
        synchronized (this) {
            // Bit 2 reruns only the text and icon bindings on the next pass.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot and clear happen under one lock, so bits that a setter sets mid-pass survive
        // for the following rebind.
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItemViewModel mViewModel = this.viewModel;
        HomeQuestionEntity mQuestion = this.question;
        // Non-zero when the view model changed or a full refresh was requested.
        long viewModelDirty = mDirtyFlags & 5L;
        BindingCommand<Void> mViewModelItemViewCommandOnItemClickCommand;
        int dividerVisibility;
        if (viewModelDirty != 0L) {
            int viewModelGetPosition;
            // Position and command are read only when the view-model part is dirty; a null view
            // model counts as position 0, so the divider shows.
            if (mViewModel != null) {
                mViewModelItemViewCommandOnItemClickCommand = mViewModel.getItemClickCommand();
                viewModelGetPosition = mViewModel.getPosition();
            } else {
                viewModelGetPosition = 0;
                mViewModelItemViewCommandOnItemClickCommand = null;
            }
            // Worked case: position 0 gives true and View.VISIBLE (0); position 3 gives false and
            // View.GONE (8).
            boolean mViewModelGetPositionInt0 = viewModelGetPosition == 0;
            if (viewModelDirty != 0L) {
                if (mViewModelGetPositionInt0) {
                    // Records the chosen branch in the local copy of the mask only; the later
                    // checks use masks 5 and 6, so bits 8 and 16 do not change which views update.
                    mDirtyFlags |= 16L;
                } else {
                    mDirtyFlags |= 8L;
                }
            }
            // the divider is only shown for the item at position 0
            dividerVisibility = mViewModelGetPositionInt0 ? 0 : 8;
        } else {
            // These defaults are never applied, because the divider and click updates below also
            // require mask 5.
            dividerVisibility = 0;
            mViewModelItemViewCommandOnItemClickCommand = null;
        }
        // Mask 6 matches bit 2 or 4; a pass triggered only by setViewModel gives 1 & 6 = 0 and
        // leaves every text view as it is.
        long questionDirty = 6L & mDirtyFlags;
        String rewardJifenText;
        String answerCountText;
        String title;
        String question;
        String rewardLoveText;
        String icon;
        if (questionDirty != 0L) {
            int rewardJifen;
            int askNum;
            int rewardLove;
            int answerNum;
            // A null question yields null texts and icon and zero for all four counts.
            if (mQuestion != null) {
                rewardJifen = mQuestion.getRewardJifen();
                title = mQuestion.getTitle();
                question = mQuestion.getQuestion();
                askNum = mQuestion.getAskNum();
                rewardLove = mQuestion.getRewardLove();
                icon = mQuestion.getIcon();
                answerNum = mQuestion.getAnswerNum();
            } else {
                answerNum = 0;
                rewardJifen = 0;
                title = null;
                question = null;
                askNum = 0;
                rewardLove = 0;
                icon = null;
            }
            // The reward numbers are shown as bare digits; for example, 15 becomes "15", and a
            // null question shows "0".
            rewardJifenText = String.valueOf(rewardJifen);
            rewardLoveText = String.valueOf(rewardLove);
            // Formats questions_and_answers__ with the ask count first and the answer count
            // second; those positions must match the resource's placeholders.
            answerCountText = this.answerCountView.getResources()
                    .getString(R.string.questions_and_answers__, Integer.valueOf(askNum), Integer.valueOf(answerNum));
        } else {
            title = null;
            question = null;
            rewardLoveText = null;
            answerCountText = null;
            rewardJifenText = null;
            icon = null;
        }
        // Same test as viewModelDirty, evaluated again on the local mask.
        if ((mDirtyFlags & 5L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
            ViewBindings.setOnClick(this.loadingLayout, mViewModelItemViewCommandOnItemClickCommand, false);
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.questionView, question);
            TextViewBindingAdapter.setText(this.answerCountView, answerCountText);
            TextViewBindingAdapter.setText(this.loveView, rewardLoveText);
            TextViewBindingAdapter.setText(this.jifenView, rewardJifenText);
            // The icon is reloaded only on question changes, which keeps a view-model-only rebind
            // from fetching the image again.
            ImageBinder.loadImage(this.iconView, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to react to;
        // returning false requests no rebind.
        return false;
    }
}
