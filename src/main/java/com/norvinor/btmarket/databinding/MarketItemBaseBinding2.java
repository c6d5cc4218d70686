/*
 * Abstract data-binding base holding the container, trailing layout and title views plus a
 * MarketItemViewModel; MarketItemListBinding fills the views from its mapped view array.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.market.MarketItemViewModel;

public abstract class MarketItemBaseBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final RelativeLayout trailingLayout;
    public final TextView titleView;
    /**
     * Assigned in MarketItemListBinding.setViewModel; executeBindings copies it once per pass and
     * handles null.
     */
    protected MarketItemViewModel viewModel;

    protected MarketItemBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, RelativeLayout trailingLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.trailingLayout = trailingLayout;
        this.titleView = titleView;
    }
}
