/*
 * Abstract data-binding base for a layout driven by a QuestionViewModel. It holds only the view
 * model field that a subclass sets and binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.rebate.QuestionViewModel;

public abstract class QuestionBindingBase extends ViewDataBinding {
    protected QuestionViewModel viewModel;

    protected QuestionBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
