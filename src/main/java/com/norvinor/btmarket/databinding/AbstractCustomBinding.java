/*
 * Base binding for a refreshable list screen that exposes its RecyclerView and SmartRefreshLayout
 * as public final fields and keeps the CustomViewModel that CustomBinding assigns in setViewModel
 * and reads in executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.custom.CustomViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractCustomBinding extends ViewDataBinding {

public final RecyclerView recyclerView;
public final SmartRefreshLayout refreshLayout;
protected CustomViewModel viewModel;
/**
 * Both views are stored as given; the subclass supplies them from its mapped bindings array.
 */
protected AbstractCustomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
,final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
        }


    }
