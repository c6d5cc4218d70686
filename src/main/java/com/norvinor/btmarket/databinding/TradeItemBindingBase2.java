/*
 * Holds the action button and price views, plus the trade and presenter variables, for a trade row
 * binding. The views are fixed at construction, and the two variables are left for a subclass to
 * set and read.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class TradeItemBindingBase2 extends ViewDataBinding {

    public final BorderTextView actionButton;

    public final TextView priceText;


    protected TradeEntity trade;

    protected TradeItemViewModel presenter;

    protected TradeItemBindingBase2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BorderTextView actionButton
        , TextView priceText
    ) {
        // localFieldCount is passed through to size the subclass's observable slots.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.priceText = priceText;
    }

}
