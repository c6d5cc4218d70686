/*
 * Gives screen code typed access to the trade detail layout's container frame and its bound view
 * model. A subclass finds the views and passes them to the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.norvinor.btmarket.ui.tradeDetail.TradeDetailViewModel;

public abstract class TradeDetailBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected TradeDetailViewModel viewModel;

  protected TradeDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
