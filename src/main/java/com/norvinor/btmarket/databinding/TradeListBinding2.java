/*
 * Base type for the trade list binding: it holds the refresh layout and list view passed in by the
 * subclass constructor, and the TradeListViewModel that the subclass stores in setViewModel and
 * reads in executeBindings to supply the list adapter and refresh callbacks.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TradeListBinding2 extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;
    protected com.norvinor.btmarket.ui.tradeRecord.TradeListViewModel mViewModel;
    protected TradeListBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
    }
}
