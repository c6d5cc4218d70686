/*
 * Holds only a BindThirdAccountViewModel for a layout binding. It passes its root view and field
 * count to ViewDataBinding and keeps no views of its own.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.bindThirdAccount.BindThirdAccountViewModel;

public abstract class BindThirdAccountBinding extends ViewDataBinding {
    protected BindThirdAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
       ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected BindThirdAccountViewModel viewModel;

}
