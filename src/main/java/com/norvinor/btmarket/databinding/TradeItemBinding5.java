/*
 * Declares the trade list item binding type: it exposes the icon, content layout and game name
 * views as public final references and keeps a protected trade item view model and trade entity
 * for a subclass to bind. The constructor forwards the component, root and slot count to
 * ViewDataBinding, then stores the views.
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

public abstract class TradeItemBinding5 extends ViewDataBinding {
  public final ImageView iconImage;
  protected TradeItemViewModel viewModel;
  public final LinearLayout contentLayout;
  public final TextView gameNameText;
  protected TradeEntity trade;

  protected TradeItemBinding5(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, LinearLayout contentLayout,
      TextView gameNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.gameNameText = gameNameText;
  }
}
