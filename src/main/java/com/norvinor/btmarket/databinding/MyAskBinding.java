/*
 * Base type for the asked-questions list binding, exposing its RecyclerView and SmartRefreshLayout
 * and holding the MyAskViewModel that a subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myQuestion.ask.MyAskViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyAskBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected MyAskViewModel viewModel;

  /**
   * Keeps the two views passed by the subclass; localFieldCount is forwarded to ViewDataBinding.
   */
  protected MyAskBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
