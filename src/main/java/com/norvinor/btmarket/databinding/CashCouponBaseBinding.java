/*
 * Abstract base of a data-binding class for a cash coupon row. It holds final references to the
 * root RelativeLayout and the title TextView, and keeps a CashCouponViewModel and a
 * CashCouponEntity as bindable inputs for a subclass to store and render.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CashCouponEntity;
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel;

public abstract class CashCouponBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;
  public final TextView titleText;
  protected CashCouponViewModel viewModel;
  protected CashCouponEntity cashCoupon;

  protected CashCouponBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
