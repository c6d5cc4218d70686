/*
 * Base binding for the trade list screen. It holds the container, the SmartRefreshLayout and the
 * RecyclerView found in the layout, plus a protected AiWuTradeListViewModel slot that
 * TradeListBinding fills in setViewModel and reads in executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractTradeListBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected AiWuTradeListViewModel viewModel;


    /**
     * The subclass looks up and casts the three views before passing them in; localFieldCount is
     * how many observables the subclass may register.
     */
    protected AbstractTradeListBinding(DataBindingComponent bindingComponent, View root,
                                       int localFieldCount, LinearLayout container,
                                       SmartRefreshLayout refreshLayout,
                                       RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }


}
