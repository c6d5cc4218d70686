/*
 * Binds a last-question row: a view model supplies the click command for the container, and a
 * HomeQuestionEntity supplies the question text, the icon string and a hint built from its title
 * and ask count. Setters record which input changed as a bit in a mask and request a rebind.
 * executeBindings later snapshots and clears that mask under the object lock, then updates only
 * the views tied to the set bits. Bit 1 is the view model, bit 2 the question, and bit 4 a full
 * refresh.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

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

public class LastQuestionHintBinding extends HomeQuestionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4, so the
     * first pass still refreshes both groups of views.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;
    private final RelativeLayout container;
    private final TextView questionView;
    private final TextView hintView;

    public LastQuestionHintBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five bound views into an array; the indexes used below
        // must match that layout's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LastQuestionHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the icon, handed to the base class so it lands in the public icon field; zero
        // local fields means nothing is observed here.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        // These tags only served to locate the views, so they are cleared once the lookup is done.
        this.root.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.questionView = (TextView) bindings[3];
        this.questionView.setTag(null);
        this.hintView = (TextView) bindings[4];
        this.hintView.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Forces a first rebind so the views get values even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 matches both the view-model mask 5 and the question mask
            // 6.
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
        // Only ids 20 and 34 are accepted; any other id returns false and leaves state untouched,
        // and a value of the wrong type fails the cast with ClassCastException.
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
            // Bit 1 makes the next pass redo only the click binding; the question views keep their
            // text.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setQuestion(HomeQuestionEntity question) {
        this.question = question;
        synchronized (this) {
            // Bit 2 makes the next pass redo only the texts and the icon.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copies and clears the mask in one locked step, so a setter running during the pass
            // sets fresh bits for another rebind instead of losing them.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItemViewModel mViewModel = this.viewModel;
        HomeQuestionEntity mQuestion = this.question;
        // Mask 5 picks bit 1 or 4; for example, flags of 2 from setQuestion alone give 0 here, so
        // the click command is neither read nor reapplied.
        long viewModelDirty = 5L & mDirtyFlags;
        BindingCommand mViewModelItemViewCommandOnItemClickCommand =
                viewModelDirty != 0L && mViewModel != null ? mViewModel.getItemClickCommand() : null;
        // Mask 6 picks bit 2 or 4; after the constructor the flags are 4, and 4 & 6 = 4, so all
        // text and the icon are bound.
        long questionDirty = mDirtyFlags & 6L;
        String question;
        String hint;
        String icon;
        if (questionDirty != 0L) {
            String title;
            int askNum;
            // A null question clears both text views and the icon, and the hint is built with a
            // null title and an ask count of 0.
            if (mQuestion != null) {
                title = mQuestion.getTitle();
                question = mQuestion.getQuestion();
                askNum = mQuestion.getAskNum();
                icon = mQuestion.getIcon();
            } else {
                icon = null;
                title = null;
                question = null;
                askNum = 0;
            }
            // Formats last_question_hint with the title first and the ask count second; that order
            // must match the resource's placeholders.
            hint = this.hintView.getResources().getString(R.string.last_question_hint, title, Integer.valueOf(askNum));
        } else {
            hint = null;
            question = null;
            icon = null;
        }
        if (viewModelDirty != 0L) {
            // With a null view model the command passed here is null.
            ViewBindings.setOnClick(this.container, mViewModelItemViewCommandOnItemClickCommand, false);
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.questionView, question);
            TextViewBindingAdapter.setText(this.hintView, hint);
            // Runs only when question data changed, so a view-model-only rebind does not reload
            // the image.
            ImageBinder.loadImage(this.icon, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because neither bound variable is observed field by field; changes arrive
        // only through the setters.
        return false;
    }
}
