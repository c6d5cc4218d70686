/*
 * Abstract base that holds an AiWuTradeEntity.RoleInfoEntity for a subclass binding to assign and
 * read; it adds no views and passes the observable slot count straight to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.AiWuTradeEntity;

public abstract class RoleInfoBaseBinding extends ViewDataBinding {
    protected AiWuTradeEntity.RoleInfoEntity roleInfo;
    protected RoleInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
