/*
 * Abstract data-binding base for a layout with one ColorPressChangeButton. It passes the binding
 * component, root view and local field count to ViewDataBinding, exposes the button and keeps the
 * BindPhoneViewModel reference that a subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.bindPhone.BindPhoneViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class BindPhoneBindingBase extends ViewDataBinding {
    protected BindPhoneViewModel viewModel;
    public final ColorPressChangeButton button;

    protected BindPhoneBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ColorPressChangeButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
