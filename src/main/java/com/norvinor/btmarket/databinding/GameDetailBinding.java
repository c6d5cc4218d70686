/*
 * Declares the view holder for a game detail page: an app bar with a collapsing toolbar, a tab
 * indicator above a pager, and a pull-to-refresh container. Subclasses store a GameDetailViewModel
 * in mViewModel and wire these views to it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class GameDetailBinding extends ViewDataBinding {
    protected GameDetailViewModel mViewModel;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MagicIndicator indicator;
    public final ViewPager pager;
    public final SmartRefreshLayout refreshLayout;
    protected GameDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,AppBarLayout appBarLayout
        ,CollapsingToolbarLayout collapsingToolbar
        ,MagicIndicator indicator
        ,ViewPager pager
        ,SmartRefreshLayout refreshLayout
        ) {
        // The five views are final and set only here, so they must be located before construction.
        super(bindingComponent, root, localFieldCount);
            this.appBarLayout = appBarLayout;
            this.collapsingToolbar = collapsingToolbar;
            this.indicator = indicator;
            this.pager = pager;
            this.refreshLayout = refreshLayout;
    }
}
