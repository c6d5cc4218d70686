/*
 * Abstract base for the register-and-bind screen binding. It holds the agreement text, app icon
 * and input field views plus the view model reference. RegisterAndBindBinding supplies the views
 * from its bindings array and reads mViewModel during binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractRegisterAndBindBinding extends ViewDataBinding {
    public final android.widget.TextView agreementView;
    public final android.widget.ImageView appIcon;
    public final android.widget.EditText inputEdit;
    protected com.norvinor.btmarket.ui.login.RegisterAndBindViewModel mViewModel;

    protected AbstractRegisterAndBindBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView agreementView, android.widget.ImageView appIcon, android.widget.EditText inputEdit) {
        super(bindingComponent, root, localFieldCount);
        this.agreementView = agreementView;
        this.appIcon = appIcon;
        this.inputEdit = inputEdit;
    }
}
