/*
 * Holds the view pager and the cash coupon view model for the layout's binding class. The subclass
 * supplies the pager from its mapped views and fills mViewModel whenever a view model is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponViewModel;

public abstract class AbstractCashCouponBinding extends ViewDataBinding {


    // views
    public final ViewPager viewPager;
    // variables
    protected MyCashCouponViewModel mViewModel;

    protected AbstractCashCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
