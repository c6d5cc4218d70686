/*
 * Abstract base for sign-in bindings: subclasses pass in three views from their mapBindings slots,
 * which are kept as public final fields, and their setters write the MissionViewModel into the
 * protected field.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.mission.MissionViewModel;

public abstract class SignInBaseBinding extends ViewDataBinding {

    public final com.norvinor.btmarket.widget.BorderTextView actionText;
    public final android.widget.ImageView iconImage;
    public final com.norvinor.btmarket.widget.SignInWeekView signInWeek;
    /**
     * Stays null until a subclass setter assigns it.
     */
    protected MissionViewModel viewModel;

    protected SignInBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.norvinor.btmarket.widget.BorderTextView actionText
            , android.widget.ImageView iconImage
            , com.norvinor.btmarket.widget.SignInWeekView signInWeek
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.signInWeek = signInWeek;
    }
}
