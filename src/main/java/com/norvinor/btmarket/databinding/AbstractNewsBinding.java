/*
 * Holds the news screen's view pager and view model. The binding subclass fills the pager from the
 * mapped layout views and stores the model each time one is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.news.NewsViewModel;

public abstract class AbstractNewsBinding extends ViewDataBinding {


    // views
    public final ViewPager viewPager;
    // variables
    protected NewsViewModel mViewModel;

    protected AbstractNewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
