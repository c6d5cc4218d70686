/*
 * Abstract binding base for a trade item layout. It holds the TradeEntity and TradeItemViewModel
 * variables and public references to the icon, the content layout and the game-name view.
 * Subclasses such as TradeDetailBinding2 pass the views in and evaluate the bindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public abstract class TradeBaseBinding2 extends ViewDataBinding {
  
  protected TradeEntity trade;
  
  protected TradeItemViewModel tradeFragment;
  
  public final ImageView iconView;
  
  public final LinearLayout contentLayout;
  
  public final TextView gameNameText;
  
  protected TradeBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout contentLayout, TextView gameNameText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.gameNameText = gameNameText;
  }
}
