/*
 * Abstract base for trade-item bindings. It holds the action button and the price text taken from
 * a bindings array, passes localFieldCount on to ViewDataBinding, and declares the trade
 * view-model and trade-entity fields for a subclass to fill and bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public abstract class TradeItemBaseBinding2 extends
    ViewDataBinding {
        
    public final com.norvinor.btmarket.widget.BorderTextView actionButton;
    public final android.widget.TextView priceView;
    protected TradeItemViewModel tradeFragment;
    protected TradeEntity trade;
    protected TradeItemBaseBinding2(DataBindingComponent bindingComponent, View root
        , int localFieldCount
        , com.norvinor.btmarket.widget.BorderTextView actionButton
        , android.widget.TextView priceView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.priceView = priceView;
    }
}
