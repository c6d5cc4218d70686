/*
 * Binds a love-reward row: the container receives the view model's click command, and the question
 * entity fills the title, the question text and the icon, plus a reward line formatted from its
 * love count. Each setter ORs its own bit, 1 for the view model or 2 for the question, and
 * requests a rebind, while invalidateAll sets bit 4. executeBindings snapshots and clears the mask
 * under the lock, then runs the click update under mask 5 and the text and image updates under
 * mask 6.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class QuestionRewardLoveBinding extends LastQuestionHintBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds every bit at first, but invalidateAll in the constructor replaces it with 4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final RelativeLayout container;
    private final TextView questionView;
    private final TextView titleView;
    private final TextView rewardView;

    public QuestionRewardLoveBinding(DataBindingComponent bindingComponent, View root) {
        // The six bound views come back from mapBindings in layout order; the casts below depend
        // on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuestionRewardLoveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is passed up as the icon stored by LastQuestionHintBaseBinding.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.questionView = (TextView) bindings[3];
        this.questionView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.rewardView = (TextView) bindings[5];
        this.rewardView.setTag(null);
        // Cleared after the base class has assigned the icon field.
        this.icon.setTag(null);
        setRootTag(root);
        // Requests the first full pass so initial values are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 4 matches both 5 and 6, so the next pass rebinds the click, the texts and the icon.
        synchronized (this) {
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
        // Only ids 20 and 34 are handled; other ids return false, and a mismatched type throws
        // ClassCastException at the cast.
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
            // Limits the next pass to the container click.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setQuestion(HomeQuestionEntity question) {
        this.question = question;
        synchronized (this) {
            // Limits the next pass to the texts and the icon.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The locked copy and reset keep bits set by a setter during this pass for a later
            // rebind.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItemViewModel mViewModel = this.viewModel;
        HomeQuestionEntity mQuestion = this.question;
        // Example: a full refresh gives 4 & 5 = 4, so the command is fetched; a question-only
        // change gives 2 & 5 = 0.
        long viewModelDirty = 5L & mDirtyFlags;
        BindingCommand mViewModelItemViewCommandOnItemClickCommand =
                viewModelDirty != 0L && mViewModel != null ? mViewModel.getItemClickCommand() : null;
        // Non-zero for a question change or a full refresh.
        long questionDirty = mDirtyFlags & 6L;
        String title;
        String question;
        String rewardText;
        String icon;
        if (questionDirty != 0L) {
            int rewardLove;
            // With a null question, the title, the text and the icon become null and the love
            // count 0.
            if (mQuestion != null) {
                title = mQuestion.getTitle();
                question = mQuestion.getQuestion();
                rewardLove = mQuestion.getRewardLove();
                icon = mQuestion.getIcon();
            } else {
                icon = null;
                title = null;
                question = null;
                rewardLove = 0;
            }
            // Formats question_reward_aixin with the love count as its single argument.
            rewardText = this.rewardView.getResources().getString(R.string.question_reward_aixin, Integer.valueOf(rewardLove));
        } else {
            title = null;
            rewardText = null;
            question = null;
            icon = null;
        }
        // Passes a null command when the view model is null.
        if (viewModelDirty != 0L) {
            ViewBindings.setOnClick(this.container, mViewModelItemViewCommandOnItemClickCommand, false);
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.questionView, question);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.rewardView, rewardText);
            // Image loading happens only on question changes, so a view-model update alone does
            // not refetch it.
            ImageBinder.loadImage(this.icon, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can trigger a rebind.
        return false;
    }
}
