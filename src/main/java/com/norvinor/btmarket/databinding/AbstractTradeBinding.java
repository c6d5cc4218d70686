/*
 * Base binding type for the trade screen. The constructor stores seven views as public final
 * fields, among them the app bar, refresh container, list and empty-state text, so callers reach
 * them without lookups. It forwards the binding component, root view and observable slot count to
 * ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.home.fragment.trade.TradeViewModel;

public abstract class AbstractTradeBinding extends ViewDataBinding {

    /**
     * Protected and non-final so a subclass can store the bound view model; nothing in this type
     * reads it.
     */
    protected TradeViewModel viewModel;
    public final View anchorView;
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.LinearLayout bottomLayout;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyText;
    protected AbstractTradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View anchorView
        , android.support.design.widget.AppBarLayout appBar
        , android.widget.LinearLayout bottomLayout
        , android.support.design.widget.CoordinatorLayout coordinatorLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = anchorView;
        this.appBar = appBar;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
