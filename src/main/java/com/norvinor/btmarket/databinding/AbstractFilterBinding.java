/*
 * Base binding that hands construction to ViewDataBinding and keeps a FilterViewModel field for
 * subclasses to assign; it holds no views of its own.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.gameList.FilterViewModel;

public abstract class AbstractFilterBinding extends ViewDataBinding {


    /**
     * viewModel
     */
    protected FilterViewModel viewModel;
    protected AbstractFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
