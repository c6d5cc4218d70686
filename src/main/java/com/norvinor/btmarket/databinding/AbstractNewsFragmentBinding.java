/*
 * Base binding type exposing the news list's RecyclerView and SmartRefreshLayout as public fields,
 * with a protected NewsFragmentViewModel reference.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.news.NewsFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractNewsFragmentBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set through NewsFragmentBindingImpl.setViewModel; null means the next bind clears the
     * adapter and the listeners.
     */
    protected NewsFragmentViewModel viewModel;

    protected AbstractNewsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView  recyclerView
            , SmartRefreshLayout  refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
