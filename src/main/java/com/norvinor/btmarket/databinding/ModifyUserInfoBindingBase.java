/*
 * Holds the view model and the two views, the clear button and the text field, that its subclass
 * needs stored before its own constructor continues.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoViewModel;

public abstract class ModifyUserInfoBindingBase extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read by its bindings and text watcher; null until
     * then.
     */
    protected ModifyUserInfoViewModel viewModel;
    public final ImageView clearButton;
    public final EditText inputText;

    protected ModifyUserInfoBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        ImageView clearButton,
                                        EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.inputText = inputText;
    }
}
