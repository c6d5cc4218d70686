/*
 * Abstract base for the trade screen binding; it holds the view pager given by the subclass and
 * the view model the subclass sets.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeViewModel;

public abstract class AiWuTradeBaseBinding extends android.databinding.ViewDataBinding {
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Assigned through the subclass's setViewModel.
     */
    protected AiWuTradeViewModel viewModel;
    protected AiWuTradeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
