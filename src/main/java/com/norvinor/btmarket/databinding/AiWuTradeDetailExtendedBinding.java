/*
 * Abstract binding base that exposes a bottom bar, normal view, list, title and subtitle text
 * views, plus a protected AiWuTradeDetailViewModel for subclasses to fill.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;

public abstract class AiWuTradeDetailExtendedBinding extends android.databinding.ViewDataBinding {
    /**
     * Left for a subclass to assign; this class never reads it.
     */
    protected AiWuTradeDetailViewModel viewModel;
    public final android.widget.LinearLayout layoutBottom;
    public final android.widget.RelativeLayout normalView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView textSubtitle;
    /**
     * The five views are stored exactly as the subclass passes them, after localFieldCount reaches
     * ViewDataBinding as the number of observable slots.
     */
    protected AiWuTradeDetailExtendedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutBottom
        , android.widget.RelativeLayout normalView
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView textTitle
        , android.widget.TextView textSubtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.normalView = normalView;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
}
