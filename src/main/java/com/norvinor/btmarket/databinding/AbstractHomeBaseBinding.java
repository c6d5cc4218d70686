/*
 * Base binding type that exposes a RecyclerView and the SmartRefreshLayout around it as public
 * fields. It also keeps the HomeBaseViewModel that HomeBaseBindingImpl reads the adapter and
 * listeners from.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.home.fragment.market.HomeBaseViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractHomeBaseBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final SmartRefreshLayout refreshLayout;
    /**
     * Assigned by HomeBaseBindingImpl.setViewModel and read back in its executeBindings; it stays
     * null until a view model is set.
     */
    protected HomeBaseViewModel viewModel;

    protected AbstractHomeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView  recyclerView
            , SmartRefreshLayout  refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
