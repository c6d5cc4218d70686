/*
 * Declares the shared base extended by GiftItemBinding2: the public action text view and icon,
 * plus the gift entity and GiftDetailViewModel handler the subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.ui.gift.fragment.GiftDetailViewModel;

public abstract class GiftItemBaseBinding extends ViewDataBinding {
  // views
  public final com.norvinor.btmarket.widget.BorderTextView action;
  public final android.widget.ImageView icon;
  // variables
  protected GiftEntity gift;
  protected GiftDetailViewModel handler;

  /**
   * Views arrive icon first, then action; localFieldCount goes straight to ViewDataBinding.
   */
  protected GiftItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.ImageView icon
    , com.norvinor.btmarket.widget.BorderTextView action
  ) {
    super(bindingComponent, root, localFieldCount);
    this.action = action;
    this.icon = icon;
  }
}
