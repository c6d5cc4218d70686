/*
 * Keeps the comment list screen's RecyclerView and SmartRefreshLayout, both set once in the
 * constructor, plus the MyCommentViewModel that subclasses read in each binding pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected MyCommentViewModel mViewModel;

    /**
     * Subclasses pass views they have already found in the inflated layout, and _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected CommentBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
