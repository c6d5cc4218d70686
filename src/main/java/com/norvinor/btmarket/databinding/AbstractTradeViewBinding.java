/*
 * Exposes four views of a trade entry, an icon, a layout, a name and a price, fixed at
 * construction, and keeps a trade entity with its item view model as protected state. The
 * constructor only stores the views after passing the root and local field count to
 * ViewDataBinding; filling the trade and handler variables is left to subclasses.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public abstract class AbstractTradeViewBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final LinearLayout layoutView;

    public final TextView nameView;

    public final TextView priceView;

    protected TradeEntity trade;
    protected TradeItemViewModel tradeHandler;

    protected AbstractTradeViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView, LinearLayout layoutView, TextView nameView, TextView priceView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.layoutView = layoutView;
        this.nameView = nameView;
        this.priceView = priceView;
    }
}
