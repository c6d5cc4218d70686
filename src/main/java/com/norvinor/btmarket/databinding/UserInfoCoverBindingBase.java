/*
 * Abstract base keeping the background image and name text views from the concrete binding. It
 * also keeps the view model that setViewModel assigns and executeBindings uses.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public abstract class UserInfoCoverBindingBase extends ViewDataBinding {

    public final ImageView backgroundView;
    public final TextView nameText;
    protected UserInfoViewModel viewModel;

    protected UserInfoCoverBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                       ImageView backgroundView, TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.backgroundView = backgroundView;
        this.nameText = nameText;
    }

    /**
     * Abstract so the base type can receive a view model; the implementation sets a dirty bit and
     * schedules a rebind.
     */
    public abstract void setViewModel(UserInfoViewModel viewModel);
}
