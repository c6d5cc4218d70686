/*
 * Base binding for a refreshable list that exposes the RecyclerView and SmartRefreshLayout as
 * public final fields and holds the RvViewModel that RvBinding sets and then reads to attach an
 * adapter and a listener.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.RvViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractRvBinding extends ViewDataBinding {

public final RecyclerView recyclerView;
public final SmartRefreshLayout refreshLayout;
protected RvViewModel viewModel;
/**
 * Views are stored exactly as the subclass casts them from its bindings array.
 */
protected AbstractRvBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
,final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
        }


    }
