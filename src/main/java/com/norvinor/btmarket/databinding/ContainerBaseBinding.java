/*
 * Abstract data-binding base that holds the bound root LinearLayout and a
 * MarketCustomMenuViewModel for subclasses to bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuViewModel;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    /**
     * Null until a subclass assigns it; CustomMenuBinding2 does so in setViewModel and handles
     * null when binding.
     */
    protected MarketCustomMenuViewModel viewModel;

    protected ContainerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
