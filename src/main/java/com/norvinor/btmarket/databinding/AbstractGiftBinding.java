/*
 * Holds the container view and the gift view model shared by the gift screen's binding.
 * GiftBinding extends it and supplies the container it finds in the inflated layout.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.norvinor.btmarket.ui.gift.GiftViewModel;

public abstract class AbstractGiftBinding extends ViewDataBinding {

    public final FrameLayout container;
    /**
     * Assigned by GiftBinding.setViewModel; nothing in executeBindings reads it.
     */
    protected GiftViewModel viewModel;

    protected AbstractGiftBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
