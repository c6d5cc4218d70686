/*
 * Abstract data-binding base for the recycle-account fragment layout. It keeps the RecyclerView
 * and SmartRefreshLayout passed by a subclass and holds the RecycleAccountViewModel field. The
 * constructor's other arguments go straight to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecycleAccountFragmentBindingBase extends ViewDataBinding {
    protected RecycleAccountViewModel viewModel;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected RecycleAccountFragmentBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
