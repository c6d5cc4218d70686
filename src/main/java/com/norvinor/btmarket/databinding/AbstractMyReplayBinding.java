/*
 * Base binding type holding a RecyclerView and a SmartRefreshLayout as public fields, plus the
 * MyReplayViewModel reference.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplayViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractMyReplayBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final SmartRefreshLayout refreshLayout;
    /**
     * Assigned by MyReplayBindingImpl.setViewModel; executeBindings reads the adapter and both
     * listeners from it.
     */
    protected MyReplayViewModel viewModel;

    protected AbstractMyReplayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView  recyclerView
            , SmartRefreshLayout  refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
