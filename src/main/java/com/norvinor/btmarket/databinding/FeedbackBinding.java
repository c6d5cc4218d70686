/*
 * Declares the view holder for a feedback form: a submit button, a text editor with a character
 * counter, four type selectors and an included title bar. Subclasses fill mViewModel and decide
 * how the views react to it. The constructor takes the views already located in the inflated
 * layout and ties the title bar's binding to this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinor.btmarket.ui.feedback.FeedbackViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.FeedbackTypeTextView;

public abstract class FeedbackBinding extends ViewDataBinding {
    protected FeedbackViewModel mViewModel;
    public final ColorPressChangeButton submitButton;
    public final EditText feedbackEdit;
    public final TextView countText;
    public final FeedbackTypeTextView typeTextOne;
    public final FeedbackTypeTextView typeTextTwo;
    public final FeedbackTypeTextView typeTextThree;
    public final FeedbackTypeTextView typeTextFour;
    /**
     * The title bar is a binding in its own right, not a single view, so it keeps its own pending
     * state and view model.
     */
    public final ViewModelActivityBinding includeTitle;
    protected FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,ColorPressChangeButton submitButton
        ,EditText feedbackEdit
        ,TextView countText
        ,FeedbackTypeTextView typeTextOne
        ,FeedbackTypeTextView typeTextTwo
        ,FeedbackTypeTextView typeTextThree
        ,FeedbackTypeTextView typeTextFour
        ,ViewModelActivityBinding includeTitle
        ) {
        super(bindingComponent, root, localFieldCount);
            this.submitButton = submitButton;
            this.feedbackEdit = feedbackEdit;
            this.countText = countText;
            this.typeTextOne = typeTextOne;
            this.typeTextTwo = typeTextTwo;
            this.typeTextThree = typeTextThree;
            this.typeTextFour = typeTextFour;
            this.includeTitle = includeTitle;
            // Registering the included binding lets this binding's invalidate, pending-check and
            // execute calls reach the title bar as well.
            setContainedBinding(this.includeTitle);
    }

    /**
     * Returns null until a subclass stores a view model in mViewModel.
     */
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }
}
