/*
 * Base type for the trade instruction binding: it exposes the buy and sell layouts supplied by the
 * subclass, and holds the TradeInstructionViewModel that the subclass's setViewModel stores and
 * its executeBindings reads. Both views are final and are set once in the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TradeInstructionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout mLayoutBuy;
    public final android.widget.LinearLayout mLayoutSell;
    protected com.norvinor.btmarket.ui.home.fragment.trade.TradeInstructionViewModel mViewModel;
    protected TradeInstructionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutBuy
        , android.widget.LinearLayout layoutSell
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mLayoutBuy = layoutBuy;
        this.mLayoutSell = layoutSell;
    }
}
