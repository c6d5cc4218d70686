/*
 * Base binding for a layout with a header LinearLayout, a RecyclerView and a SmartRefreshLayout,
 * all public final fields set once in the constructor. The QuestionDetailViewModel field stays
 * null until a subclass or package class assigns it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class QuestionDetailBaseBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected QuestionDetailViewModel mViewModel;

  /**
   * Views arrive already resolved; the constructor only stores them after passing the root and
   * local field count on.
   */
  protected QuestionDetailBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , LinearLayout headerLayout
    , RecyclerView recyclerView
    , SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
