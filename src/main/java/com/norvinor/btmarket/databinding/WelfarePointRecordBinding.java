/*
 * Base binding for the point-record list screen, with final references to a RecyclerView and its
 * SmartRefreshLayout, plus the view model field assigned by the subclass setter and read in its
 * executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.welfarepoint.WelfarePointRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WelfarePointRecordBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected WelfarePointRecordViewModel viewModel;

    protected WelfarePointRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
