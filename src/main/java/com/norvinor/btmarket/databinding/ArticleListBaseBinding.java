/*
 * Base binding for a layout with a RecyclerView and a SmartRefreshLayout. Both views are public
 * final fields set once in the constructor, and an ArticleListViewModel field is kept for binding
 * code to use.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.article.ArticleListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ArticleListBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass or package class sets it.
   */
  protected ArticleListViewModel mViewModel;

  protected ArticleListBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , RecyclerView recyclerView
    , SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
