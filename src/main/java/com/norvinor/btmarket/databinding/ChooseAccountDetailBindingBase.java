/*
 * Abstract base for the account-select detail row binding: holds the ChooseAccountEntity and
 * ChooseAccountSelectViewModel listener that the subclass's setters store and its executeBindings
 * reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.ChooseAccountEntity;
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountSelectViewModel;

public abstract class ChooseAccountDetailBindingBase extends ViewDataBinding {


    protected ChooseAccountEntity account;


    protected ChooseAccountSelectViewModel listener;

    protected ChooseAccountDetailBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
}
