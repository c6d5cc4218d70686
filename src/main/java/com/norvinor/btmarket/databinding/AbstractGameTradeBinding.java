/*
 * Base binding for a refreshable list: it keeps a RecyclerView inside a SmartRefreshLayout and a
 * GameTradeViewModel for subclasses to set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.gameDetail.fragment.gameTradeFragment.GameTradeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractGameTradeBinding extends ViewDataBinding {


    /**
     * 列表
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * 刷新
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * viewModel
     */
    protected GameTradeViewModel viewModel;

    protected AbstractGameTradeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
