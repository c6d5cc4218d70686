/*
 * Gives screen code typed access to the user follow list, the refresh layout around it and the
 * bound view model. A subclass looks up both views and hands them to the protected constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.userFollow.UserFollowViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class UserFollowBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected UserFollowViewModel viewModel;

  protected UserFollowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
