/*
 * Holds the indicator and ViewPager of a rebate course screen plus its RebateCourseViewModel; a
 * subclass passes the views in from its mapped slots and stores mViewModel when it is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

public abstract class RebateCourseBinding extends ViewDataBinding {

    public final MagicIndicator indicator;
    public final ViewPager viewPager;

    protected com.norvinor.btmarket.ui.rebate.RebateCourseViewModel mViewModel;

    /**
     * localFieldCount is handed to ViewDataBinding to size its observer slots.
     */
    protected RebateCourseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator indicator
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
