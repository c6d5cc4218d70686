/*
 * Declares a view holder for a game detail layout variant that adds a separate toolbar layout. It
 * also holds the app bar, collapsing toolbar, indicator, pager and refresh container, with a
 * protected GameDetailViewModel slot. A concrete subclass locates all six views and passes them
 * in. The view model field stays empty until a subclass sets it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class GameDetailToolbarBinding extends ViewDataBinding {
    protected GameDetailViewModel mViewModel;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MagicIndicator indicator;
    public final ViewPager pager;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The one view this holder adds is the toolbar layout.
     */
    public final RelativeLayout toolbarLayout;
    protected GameDetailToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,AppBarLayout appBarLayout
        ,CollapsingToolbarLayout collapsingToolbar
        ,MagicIndicator indicator
        ,ViewPager pager
        ,SmartRefreshLayout refreshLayout
        ,RelativeLayout toolbarLayout
        ) {
        // All six fields are final and set only here, so every view must be located before
        // construction.
        super(bindingComponent, root, localFieldCount);
            this.appBarLayout = appBarLayout;
            this.collapsingToolbar = collapsingToolbar;
            this.indicator = indicator;
            this.pager = pager;
            this.refreshLayout = refreshLayout;
            this.toolbarLayout = toolbarLayout;
    }
}
