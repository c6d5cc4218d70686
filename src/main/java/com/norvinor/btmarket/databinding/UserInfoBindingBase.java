/*
 * Abstract base that stores the background image and name text views given by the concrete
 * binding. It also holds the view model that setViewModel writes and executeBindings reads back.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public abstract class UserInfoBindingBase extends ViewDataBinding {

    public final ImageView backgroundView;
    public final TextView nameText;
    protected UserInfoViewModel viewModel;

    protected UserInfoBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                  ImageView backgroundView, TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.backgroundView = backgroundView;
        this.nameText = nameText;
    }

    /**
     * Declared here so code typed as the base can assign the view model; the subclass marks a
     * dirty bit and requests a rebind.
     */
    public abstract void setViewModel(UserInfoViewModel viewModel);
}
