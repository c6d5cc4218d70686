/*
 * Abstract base for the simple redeem row, exposing the name, icon, price and image-area views as
 * public final fields and holding the entity and view model that the subclass binds.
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

public abstract class RedeemSimpleBindingBase extends ViewDataBinding {
  public final TextView nameText;
  public final ImageView iconView;
  public final TextView priceText;
  public final RelativeLayout imageArea;

  /**
   * Redeem entity read for the price, icon and name.
   */
  protected RedeemEntity redeemEntity;

  /**
   * Item view model supplying the detail click command in the subclass's executeBindings.
   */
  protected RedeemItemViewModel viewModel;

  protected RedeemSimpleBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, ImageView iconView, TextView priceText,
      RelativeLayout imageArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconView = iconView;
    this.priceText = priceText;
    this.imageArea = imageArea;
  }
}
