/*
 * Base binding for the other-trade list. It holds the list's RecyclerView and SmartRefreshLayout,
 * plus a protected AiWuTradeOtherListViewModel that TradeOtherListBinding sets and reads when it
 * binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeOtherListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractTradeOtherListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected AiWuTradeOtherListViewModel viewModel;


    /**
     * TradeOtherListBinding passes a localFieldCount of 0 here because it registers no
     * observables.
     */
    protected AbstractTradeOtherListBinding(DataBindingComponent bindingComponent, View root,
                                            int localFieldCount, RecyclerView recyclerView,
                                            SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


}
