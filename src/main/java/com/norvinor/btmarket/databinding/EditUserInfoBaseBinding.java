/*
 * Holds three image views and the user-info view model for a subclass binding, which supplies the
 * views from its own view lookup.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel;

public abstract class EditUserInfoBaseBinding extends ViewDataBinding {
    public final ImageView ivAvatarArrow;
    public final ImageView ivRealNameArrow;
    public final ImageView ivSettings;
    protected EditUserInfoViewModel viewModel;

    /**
     * localFieldCount sizes the slots for registered observables; the subclass passes one per
     * observable it watches.
     */
    protected EditUserInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivRealNameArrow, ImageView ivAvatarArrow, ImageView ivSettings) {
        super(bindingComponent, root, localFieldCount);
        this.ivRealNameArrow = ivRealNameArrow;
        this.ivAvatarArrow = ivAvatarArrow;
        this.ivSettings = ivSettings;
    }
}
