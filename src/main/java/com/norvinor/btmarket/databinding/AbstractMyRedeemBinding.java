/*
 * Base binding for the redeem screen. It exposes the tab indicator and the view pager as public
 * final views, and keeps the view model protected so the subclass's setViewModel can store it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.shop.MyRedeemViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

public abstract class AbstractMyRedeemBinding extends ViewDataBinding {


    // variables
    protected MyRedeemViewModel mViewModel;
    // views
    public final MagicIndicator indicator;
    public final ViewPager viewPager;

    /**
     * The subclass hands in both views in this order, indicator first and pager second, after
     * locating them in the inflated layout.
     */
    protected AbstractMyRedeemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MagicIndicator indicator
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
