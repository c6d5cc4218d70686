/*
 * Exposes a rebate row binding's icon and badge text views, fixed in the constructor, plus the
 * rebate entity and handler variables. A subclass fills the variables and reads them when binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.ui.rebate.RebateItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class RebateBinding extends ViewDataBinding {
   // views
 public final ImageView icon;
 public final BorderTextView badgeText;
 // variables
 protected RebateEntity rebate;
 /**
  * The handler stays null until it is set, just like the rebate entity.
  */
 protected RebateItemViewModel rebateHandler;


 protected RebateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView icon, BorderTextView badgeText) {
  super(bindingComponent, root, localFieldCount);
  this.icon = icon;
  this.badgeText = badgeText;
}
}
