/*
 * Base type for the trade record binding: it holds the view pager supplied by the subclass
 * constructor and the TradeRecordViewModel that the subclass sets and reads when binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TradeRecordBinding extends ViewDataBinding {
    public final android.support.v4.view.ViewPager mViewPager;
    protected com.norvinor.btmarket.ui.tradeRecord.TradeRecordViewModel mViewModel;
    protected TradeRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mViewPager = viewPager;
    }
}
