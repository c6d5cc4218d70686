/*
 * Abstract base for the trade detail binding, holding the bottom bar, normal view and role list
 * that the subclass passes up from the inflated layout, plus the view model it sets.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;

public abstract class AiWuTradeDetailBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.LinearLayout layoutBottom;
    public final android.widget.RelativeLayout normalView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    protected AiWuTradeDetailViewModel viewModel;
    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected AiWuTradeDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutBottom
        , android.widget.RelativeLayout normalView
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.normalView = normalView;
        this.recyclerView = recyclerView;
    }
}
