/*
 * Holds the RecyclerView and SmartRefreshLayout from the inflated layout, plus a protected
 * UserFollowGameViewModel field. The concrete binding passes both views to this constructor and
 * fills the model through its setter; the model stays null until then.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.userInfo.UserFollowGameViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class UserFollowGameBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected UserFollowGameViewModel viewModel;

    protected UserFollowGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
