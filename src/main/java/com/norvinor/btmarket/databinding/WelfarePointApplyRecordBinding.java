/*
 * Base binding for the apply-record list screen. It keeps final references to a RecyclerView and
 * the SmartRefreshLayout around it, plus a view model field that a subclass fills through its
 * setter.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.welfarepoint.WelfarePointApplyRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WelfarePointApplyRecordBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Assigned only by the subclass's setViewModel.
     */
    protected WelfarePointApplyRecordViewModel viewModel;

    protected WelfarePointApplyRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
