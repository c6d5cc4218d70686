/*
 * Holds typed references to the views of the payment screen, so callers can reach each view
 * without looking it up by id. The constructor only stores the views it is given. A subclass
 * supplies those views after matching them in the inflated layout, and passes localFieldCount
 * through to ViewDataBinding, which sizes its table of observed fields from it. No variables are
 * declared here, so the binding exposes views only and carries no view-model state.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.widget.ColorRelativeLayout;

public abstract class PayBinding extends ViewDataBinding {
  /**
   * Every field is final and set exactly once in the constructor, so a view reference never
   * changes for the life of the binding. Which view lands in which field depends solely on the
   * argument order a subclass uses.
   */
  public final ImageView walletIcon;
  public final View sdkLine1;
  public final View sdkLine2;
  public final TextView walletPayButton;
  public final RelativeLayout walletPayArea;
  public final TextView aixinPayTip;
  public final TextView alipayButton;
  public final RelativeLayout alipayArea;
  public final ImageView alipayIcon;
  public final RelativeLayout btnBack;
  public final LinearLayout llAllMoney;
  public final RelativeLayout needShadow1;
  public final RelativeLayout needShadow2;
  public final TextView rechargeMoney;
  public final TextView rechargeName;
  public final ColorRelativeLayout rlVoucher;
  public final RelativeLayout rlVoucherParent;
  public final View splashHead;
  public final View splitLine1;
  public final View splitLine2;
  public final RelativeLayout titleContent;
  public final TextView tvAllMoney;
  public final TextView tvNoVoucherHint;
  public final TextView tvOriginalPrice;
  public final TextView tvVoucherHint;
  public final TextView tvVoucherMoney;
  public final TextView userAccountInfo;
  public final View vArrow;
  public final ImageView weixinIcon;
  public final TextView wxpayButton;
  public final RelativeLayout wxpayArea;

  /**
   * Subclasses must pass parameters in exactly the order the fields are declared. Many neighbours
   * share a type, such as runs of TextView or RelativeLayout parameters, so a swapped argument
   * still compiles but binds the wrong view.
   */
  protected PayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView walletIcon, View sdkLine1, View sdkLine2, TextView walletPayButton,
      RelativeLayout walletPayArea, TextView aixinPayTip, TextView alipayButton,
      RelativeLayout alipayArea, ImageView alipayIcon, RelativeLayout btnBack,
      LinearLayout llAllMoney, RelativeLayout needShadow1, RelativeLayout needShadow2,
      TextView rechargeMoney, TextView rechargeName, ColorRelativeLayout rlVoucher,
      RelativeLayout rlVoucherParent, View splashHead, View splitLine1, View splitLine2,
      RelativeLayout titleContent, TextView tvAllMoney, TextView tvNoVoucherHint,
      TextView tvOriginalPrice, TextView tvVoucherHint, TextView tvVoucherMoney,
      TextView userAccountInfo, View vArrow, ImageView weixinIcon, TextView wxpayButton,
      RelativeLayout wxpayArea) {
    // localFieldCount is forwarded untouched; it is the number of observable slots the superclass
    // allocates, and a subclass that observes nothing passes 0.
    super(bindingComponent, root, localFieldCount);
    this.walletIcon = walletIcon;
    this.sdkLine1 = sdkLine1;
    this.sdkLine2 = sdkLine2;
    this.walletPayButton = walletPayButton;
    this.walletPayArea = walletPayArea;
    this.aixinPayTip = aixinPayTip;
    this.alipayButton = alipayButton;
    this.alipayArea = alipayArea;
    this.alipayIcon = alipayIcon;
    this.btnBack = btnBack;
    this.llAllMoney = llAllMoney;
    this.needShadow1 = needShadow1;
    this.needShadow2 = needShadow2;
    this.rechargeMoney = rechargeMoney;
    this.rechargeName = rechargeName;
    this.rlVoucher = rlVoucher;
    this.rlVoucherParent = rlVoucherParent;
    this.splashHead = splashHead;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.titleContent = titleContent;
    this.tvAllMoney = tvAllMoney;
    this.tvNoVoucherHint = tvNoVoucherHint;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvVoucherHint = tvVoucherHint;
    this.tvVoucherMoney = tvVoucherMoney;
    this.userAccountInfo = userAccountInfo;
    this.vArrow = vArrow;
    this.weixinIcon = weixinIcon;
    this.wxpayButton = wxpayButton;
    this.wxpayArea = wxpayArea;
  }
}
