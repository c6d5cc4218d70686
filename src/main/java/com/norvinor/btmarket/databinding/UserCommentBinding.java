/*
 * Holds the RecyclerView and the SmartRefreshLayout from the inflated layout, plus a protected
 * UserCommentViewModel field. The concrete binding passes both views to this constructor and sets
 * the model through its setter, leaving it null until then.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.userInfo.UserCommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class UserCommentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected UserCommentViewModel viewModel;

    protected UserCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
