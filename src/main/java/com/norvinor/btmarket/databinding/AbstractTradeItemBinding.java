/*
 * Exposes the money text and the icon image of a trade list row, and keeps the trade entity and
 * its item view model for TradeItemBinding3 to bind. Both variables stay null until that
 * subclass's setters assign them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public abstract class AbstractTradeItemBinding extends ViewDataBinding {

    public final TextView moneyView;

    public final ImageView iconView;

    protected TradeEntity trade;
    protected TradeItemViewModel tradeHandler;

    protected AbstractTradeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView moneyView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.moneyView = moneyView;
        this.iconView = iconView;
    }
}
