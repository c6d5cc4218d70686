/*
 * Declares the comment wall binding's two views, a RecyclerView and a SmartRefreshLayout, which a
 * subclass passes in from its mapped view array, and the CommentWallViewModel variable that the
 * subclass sets and reads while binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.commentWall.CommentWallViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractCommentWallBinding extends ViewDataBinding {

  // views
  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  // variables
  protected CommentWallViewModel viewModel;

  protected AbstractCommentWallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , SmartRefreshLayout refreshLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
