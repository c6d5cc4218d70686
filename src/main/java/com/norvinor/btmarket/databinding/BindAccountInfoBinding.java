/*
 * Base binding that exposes no views and only keeps a BindAccountInfoViewModel for subclasses to
 * fill; the constructor just forwards the root view and local field count to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoViewModel;

public abstract class BindAccountInfoBinding extends ViewDataBinding
{

    protected BindAccountInfoViewModel viewModel;

    protected BindAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        )
    {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
