/*
 * Holds the title view and the coupon and view model fields for a cash-coupon row binding;
 * subclasses assign cashCoupon and viewModel in their setters and read them while binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CashCouponEntity;
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel;

public abstract class CashCouponItemBindingBase extends ViewDataBinding {
    public final TextView titleText;

    protected CashCouponEntity cashCoupon;

    protected CashCouponViewModel viewModel;

    protected CashCouponItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
