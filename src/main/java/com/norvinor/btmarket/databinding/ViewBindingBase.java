/*
 * Abstract ViewDataBinding that adds no fields or views; it only forwards the binding component,
 * root view and local observable slot count.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewBindingBase extends ViewDataBinding {

    protected ViewBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
