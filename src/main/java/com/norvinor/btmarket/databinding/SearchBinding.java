/*
 * Abstract data-binding base for the search screen: it keeps typed references to the screen's
 * views and a view-model slot, and subclasses fill them in. A subclass builds the view array,
 * passes the binding component, root view and its count of observed local fields up to
 * ViewDataBinding, and then hands each view to the constructor. That constructor stores the views
 * once as final fields. The protected viewModel field is left for the subclass to assign and read
 * when it binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.search.SearchViewModel;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchBinding extends ViewDataBinding {
  public final ImageView ivClear;

  public final ImageView btnBack;

  public final EditText searchInput;

  public final AutoNewLineLayout historyLayout;

  public final AutoNewLineLayout hotLayout;

  public final RecyclerView resultList;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout emptyLayout;

  public final TextView downloadCountText;

  public final TextView searchButtonText;

  /**
   * Stays null until a subclass sets it, so binding code has to handle a missing view model.
   */
  protected SearchViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The remaining arguments are stored without any checks.
   */
  protected SearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClear, ImageView btnBack, EditText searchInput, AutoNewLineLayout historyLayout,
      AutoNewLineLayout hotLayout, RecyclerView resultList, SmartRefreshLayout refreshLayout,
      RelativeLayout emptyLayout, TextView downloadCountText, TextView searchButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.btnBack = btnBack;
    this.searchInput = searchInput;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.downloadCountText = downloadCountText;
    this.searchButtonText = searchButtonText;
  }
}
