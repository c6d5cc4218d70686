/*
 * Exposes the trade filter screen's views as public final fields: a search box, a keyword panel, a
 * filter frame, two recycler views, a side bar and a dialog text. A subclass looks them up and
 * passes them to the protected constructor. The bound view model is held in a protected field that
 * only the subclass sets.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.tradeFilter.TradeFilterViewModel;
import com.norvinor.btmarket.widget.SideBar;

public abstract class TradeFilterBinding extends ViewDataBinding {
  public final EditText searchEdit;

  public final FrameLayout keywordLayout;

  public final FrameLayout filterLayout;

  public final RecyclerView recyclerView;

  public final RecyclerView sideRecyclerView;

  public final SideBar sideBar;

  public final TextView dialogText;

  protected TradeFilterViewModel viewModel;

  protected TradeFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText searchEdit, FrameLayout keywordLayout,
      FrameLayout filterLayout, RecyclerView recyclerView, RecyclerView sideRecyclerView,
      SideBar sideBar, TextView dialogText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.keywordLayout = keywordLayout;
    this.filterLayout = filterLayout;
    this.recyclerView = recyclerView;
    this.sideRecyclerView = sideRecyclerView;
    this.sideBar = sideBar;
    this.dialogText = dialogText;
  }
}
