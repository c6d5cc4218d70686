/*
 * Abstract binding for the register-and-forget screen: it keeps final references to six views
 * handed in by a subclass constructor, plus a protected view model slot that the subclass fills
 * and reads while binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetViewModel;

public abstract class RegisterAndForgetBinding extends ViewDataBinding {
    public final TextView titleText;
    public final EditText usernameEdit;
    public final ImageView usernameClearButton;
    public final ImageView passwordToggleButton;
    public final ImageView confirmToggleButton;
    public final TextView submitText;
    /**
     * Stays null until a subclass assigns it, so every read of it must handle null.
     */
    protected RegisterAndForgetViewModel viewModel;

    protected RegisterAndForgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , EditText usernameEdit
        , ImageView usernameClearButton
        , ImageView passwordToggleButton
        , ImageView confirmToggleButton
        , TextView submitText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding may watch.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.usernameEdit = usernameEdit;
        this.usernameClearButton = usernameClearButton;
        this.passwordToggleButton = passwordToggleButton;
        this.confirmToggleButton = confirmToggleButton;
        this.submitText = submitText;
    }

}
