/*
 * Abstract base holding the background image and the name text view, both passed in by the
 * concrete binding. It also holds the view model that the subclass's setViewModel stores and its
 * executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public abstract class UserInfoAltBindingBase extends ViewDataBinding {

    public final ImageView backgroundView;
    public final TextView nameText;
    protected UserInfoViewModel viewModel;

    protected UserInfoAltBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                     ImageView backgroundView, TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.backgroundView = backgroundView;
        this.nameText = nameText;
    }

    /**
     * Lets callers holding the base type supply a view model; the override records a dirty bit and
     * schedules a rebind.
     */
    public abstract void setViewModel(UserInfoViewModel viewModel);
}
