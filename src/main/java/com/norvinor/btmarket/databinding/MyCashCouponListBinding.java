/*
 * Base type for the cash coupon list binding: it exposes the RecyclerView and its
 * SmartRefreshLayout and holds the MyCashCouponListViewModel that a subclass binds into them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyCashCouponListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected MyCashCouponListViewModel viewModel;

  /**
   * Keeps the two views passed by the subclass; localFieldCount goes to ViewDataBinding to size
   * its observed-field table.
   */
  protected MyCashCouponListBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
