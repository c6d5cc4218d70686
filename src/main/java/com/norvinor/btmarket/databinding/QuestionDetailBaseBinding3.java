/*
 * Abstract base for bindings driven by a QuestionDetailViewModel; it holds only the view model
 * field that subclass setters assign and executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;

public abstract class QuestionDetailBaseBinding3 extends ViewDataBinding {
    protected QuestionDetailViewModel viewModel;
    protected QuestionDetailBaseBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
