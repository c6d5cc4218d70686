/*
 * Base binding type for the open-server list screen. It exposes a RecyclerView and its
 * SmartRefreshLayout publicly and keeps an OpenServerFragmentViewModel reference.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.openServer.OpenServerFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractOpenServerFragmentBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final SmartRefreshLayout refreshLayout;
    /**
     * Filled by OpenServerFragmentBindingImpl.setViewModel; the subclass reads it each time it
     * rebinds adapter and listeners.
     */
    protected OpenServerFragmentViewModel viewModel;

    protected AbstractOpenServerFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView  recyclerView
            , SmartRefreshLayout  refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
