/*
 * Base type for the trade release screen binding. It keeps the TextView captured from the layout
 * as titleView and holds a protected mViewModel that ReleaseTradeBindingImpl assigns in
 * setViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel;

public abstract class ReleaseTradeBinding extends ViewDataBinding {
    public final TextView titleView;

    protected ReleaseTradeViewModel mViewModel;

    protected ReleaseTradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
