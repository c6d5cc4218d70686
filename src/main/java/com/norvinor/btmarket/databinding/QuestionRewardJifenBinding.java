/*
 * Binds a reward row: the view model's click command goes onto the container, and the question
 * entity provides the title, the question text, the icon and a reward line formatted from its
 * jifen count. Setters OR bit 1 (view model) or bit 2 (question) into a dirty mask and ask for a
 * rebind, while invalidateAll sets bit 4. executeBindings takes and clears the mask under the
 * lock, then applies only the updates whose mask, 5 or 6, matches.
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

public class QuestionRewardJifenBinding extends QuestionRewardLoveBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Begins with all bits set; the constructor then calls invalidateAll, leaving 4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final RelativeLayout container;
    private final TextView questionView;
    private final TextView titleView;
    private final TextView rewardView;

    public QuestionRewardJifenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the layout's six bound views in a fixed order that the indexes below
        // rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuestionRewardJifenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes the inherited public icon field, taken from
        // QuestionRewardLoveBaseBinding.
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
        // The icon's tag is cleared here too, after the base class has stored the view.
        this.icon.setTag(null);
        setRootTag(root);
        // Queues the initial full bind so the row shows data even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 4 alone matches both masks and forces a complete pass.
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
        // Accepts only ids 20 and 34; anything else returns false without changing state, and a
        // value of the wrong type throws ClassCastException.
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
            // Only the container click is redone for this bit.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setQuestion(HomeQuestionEntity question) {
        this.question = question;
        synchronized (this) {
            // Only the texts and the icon are redone for this bit.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and zeroing the mask in one step lets a setter's bits that arrive mid-pass
            // wait for the next pass rather than vanish.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItemViewModel mViewModel = this.viewModel;
        HomeQuestionEntity mQuestion = this.question;
        // Example: after only setQuestion the mask is 2, so 2 & 5 = 0 and the click command is
        // neither read nor reapplied.
        long viewModelDirty = 5L & mDirtyFlags;
        BindingCommand mViewModelItemViewCommandOnItemClickCommand =
                viewModelDirty != 0L && mViewModel != null ? mViewModel.getItemClickCommand() : null;
        // Matches bit 2 or 4; a view-model-only change gives 1 & 6 = 0 and keeps the current texts
        // and image.
        long questionDirty = mDirtyFlags & 6L;
        String title;
        String question;
        String rewardText;
        String icon;
        if (questionDirty != 0L) {
            int rewardJifen;
            // A null question leaves the texts and the icon null and formats the reward line with
            // 0.
            if (mQuestion != null) {
                rewardJifen = mQuestion.getRewardJifen();
                title = mQuestion.getTitle();
                question = mQuestion.getQuestion();
                icon = mQuestion.getIcon();
            } else {
                icon = null;
                rewardJifen = 0;
                title = null;
                question = null;
            }
            // Formats question_reward_jifen with the jifen count as its only argument.
            rewardText = this.rewardView.getResources().getString(R.string.question_reward_jifen, Integer.valueOf(rewardJifen));
        } else {
            rewardText = null;
            title = null;
            question = null;
            icon = null;
        }
        // With a null view model the command handed over is null.
        if (viewModelDirty != 0L) {
            ViewBindings.setOnClick(this.container, mViewModelItemViewCommandOnItemClickCommand, false);
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.questionView, question);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.rewardView, rewardText);
            // Reloads the image only when question data changed.
            ImageBinder.loadImage(this.icon, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so this never schedules a rebind.
        return false;
    }
}
