/*
 * Keeps the home screen's bottom navigation view and MyViewPager, taken once from the inflated
 * layout in the constructor, plus a HomeViewModel slot that subclasses fill.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.norvinor.btmarket.ui.home.HomeViewModel;
import com.norvinor.btmarket.widget.MyViewPager;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigationView;
    public final MyViewPager viewPager;
    protected HomeViewModel mViewModel;

    /**
     * Both views are stored exactly as passed, and _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected HomeBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNavigationView
        , MyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.viewPager = viewPager;
    }
}
