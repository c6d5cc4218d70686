/*
 * Abstract base for the followed-user row binding; it only carries the user and view model
 * variables that the concrete binding assigns in its setters and reads in executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.ui.userFollow.UserItemViewModel;

public abstract class UserItemBaseBinding extends ViewDataBinding {
    protected UserEntity user;
    protected UserItemViewModel userFollowViewModel;

    protected UserItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
