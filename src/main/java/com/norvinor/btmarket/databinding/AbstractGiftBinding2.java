/*
 * Base binding type for a layout whose only state is a GiftFragmentViewModel reference. It holds
 * no view fields and passes its constructor arguments straight to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;

public abstract class AbstractGiftBinding2 extends ViewDataBinding {

    protected GiftFragmentViewModel viewModel;

    protected AbstractGiftBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
