/*
 * Keeps the login screen's title text, avatar image, input field and SmoothCheckBox, each assigned
 * once in the constructor, plus the LoginViewModel slot that a subclass binds to them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.login.LoginViewModel;
import com.norvinor.btmarket.widget.SmoothCheckBox;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView avatarImage;
    public final EditText inputEdit;
    public final SmoothCheckBox rememberCheckBox;
    protected LoginViewModel mViewModel;

    /**
     * Subclasses pass the four views in this order: title text, avatar, input field, check box.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LoginBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView avatarImage
        , EditText inputEdit
        , SmoothCheckBox rememberCheckBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.inputEdit = inputEdit;
        this.rememberCheckBox = rememberCheckBox;
    }
}
