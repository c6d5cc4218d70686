/*
 * Base type for the answers list binding: it exposes the list's RecyclerView and the
 * SmartRefreshLayout around it, and holds the MyAnswerViewModel that a subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyAnswerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected MyAnswerViewModel viewModel;

  /**
   * Stores the two views passed by the subclass; localFieldCount goes to ViewDataBinding.
   */
  protected MyAnswerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
