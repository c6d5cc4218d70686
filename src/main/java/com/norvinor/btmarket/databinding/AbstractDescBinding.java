/*
 * Base binding with no view fields of its own, only the protected DescViewModel slot, passing the
 * component, root and observable field count straight to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.DescViewModel;

public abstract class AbstractDescBinding extends ViewDataBinding {

protected DescViewModel viewModel;
protected AbstractDescBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
        super(bindingComponent, root, localFieldCount);
        }


    }
