/*
 * Abstract base for the redeem item row: it exposes six views as public final fields and holds the
 * redeem entity and item view model that the subclass setters store and its executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RedeemEntity;
import com.norvinor.btmarket.ui.shop.RedeemItemViewModel;

public abstract class RedeemBindingBase extends ViewDataBinding {
  public final TextView priceText;
  public final ImageView iconView;
  public final ImageView goldIcon;
  public final TextView nameText;
  public final RelativeLayout imageArea;
  public final TextView goodGoldText;

  /**
   * Entity supplying the price, icon URL and name; when it is null the subclass binds a price of 0
   * and null texts.
   */
  protected RedeemEntity redeemEntity;

  protected RedeemItemViewModel viewModel;

  protected RedeemBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView priceText, ImageView iconView, ImageView goldIcon,
      TextView nameText, RelativeLayout imageArea, TextView goodGoldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.iconView = iconView;
    this.goldIcon = goldIcon;
    this.nameText = nameText;
    this.imageArea = imageArea;
    this.goodGoldText = goodGoldText;
  }
}
