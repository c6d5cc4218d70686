/*
 * Base binding for the comment list screen. It keeps the list and its refresh container as public
 * final views, and the comment view model as protected state written by the subclass's
 * setViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractMyCommentBinding extends ViewDataBinding {


    // variables
    protected MyCommentViewModel mViewModel;
    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Both views must already be resolved from the inflated layout, the list first and the refresh
     * container second; the constructor only stores them.
     */
    protected AbstractMyCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
