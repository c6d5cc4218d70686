/*
 * Declares the trade detail header binding type: it exposes the game name text view and holds two
 * protected variables, the trade detail view model and a trade entity, which a subclass sets and
 * binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;

public abstract class TradeDetailBinding3 extends ViewDataBinding {
  protected AiWuTradeDetailViewModel viewModel;
  public final TextView gameNameView;
  protected TradeEntity trade;

  protected TradeDetailBinding3(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView gameNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameNameView = gameNameView;
  }
}
