/*
 * Base type for the record list screen binding. It keeps the RecyclerView and the
 * SmartRefreshLayout captured from the layout as public final fields, plus a protected mViewModel
 * that RecycleRecordBindingImpl assigns in setViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecycleRecordBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected RecycleRecordViewModel mViewModel;

    protected RecycleRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observable registration slots to
        // allocate.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
