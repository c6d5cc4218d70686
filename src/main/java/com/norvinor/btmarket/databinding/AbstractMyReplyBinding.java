/*
 * Base binding for the reply list screen. It keeps the list and its refresh container as public
 * final views, and the reply view model as protected state that the subclass writes.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplyViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractMyReplyBinding extends ViewDataBinding {


    // variables
    protected MyReplyViewModel mViewModel;
    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Views arrive already resolved from the layout, the list first and the refresh container
     * second, matching the order the subclass passes them.
     */
    protected AbstractMyReplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
