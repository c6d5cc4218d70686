/*
 * Abstract base for the account-confirm row binding: holds the ChooseAccountConfirmViewModel
 * listener and ChooseAccountEntity account that a subclass's setters fill and its executeBindings
 * reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.ChooseAccountEntity;
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountConfirmViewModel;

public abstract class ChooseAccountBindingBase extends ViewDataBinding {


    protected ChooseAccountConfirmViewModel listener;


    protected ChooseAccountEntity account;

    protected ChooseAccountBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
}
