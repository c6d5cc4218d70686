/*
 * Holds the views of a rebate record list screen, a RecyclerView and a SmartRefreshLayout, plus
 * the view model that a subclass binds to them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.rebate.RebateRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RebateRecordBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected RebateRecordViewModel viewModel;

    protected RebateRecordBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        // RebateRecordBinding passes 0 here, since it watches no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
