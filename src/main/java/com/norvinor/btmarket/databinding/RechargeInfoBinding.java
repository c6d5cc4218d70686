/*
 * Holds the views of a recharge info screen: a submit button, an input EditText and an included
 * title binding, plus the view model a subclass binds to them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class RechargeInfoBinding extends ViewDataBinding {

    public final ColorPressChangeButton submitButton;
    public final ViewModelActivityBinding titleBinding;
    public final EditText inputEdit;
    protected RechargeInfoViewModel viewModel;

    protected RechargeInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ColorPressChangeButton submitButton
        , ViewModelActivityBinding titleBinding
        , EditText inputEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleBinding = titleBinding;
        // Unlike the two plain views, the title field is a binding and is registered as contained
        // in this one.
        setContainedBinding(this.titleBinding);
        this.inputEdit = inputEdit;
    }
}
