/*
 * Abstract binding for a second market banner section. It holds a BannerLayout, its RelativeLayout
 * container and a BannerSectionViewModel slot. The constructor hands its arguments to
 * ViewDataBinding and keeps both views for a subclass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.ui.home.fragment.market.BannerSectionViewModel;
import com.norvinor.btmarket.widget.bannerView.BannerLayout;

public abstract class MarketBannerSecondBaseBinding extends ViewDataBinding {

    public final BannerLayout bannerLayout;
    public final RelativeLayout rootLayout;

    protected MarketBannerSecondBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , BannerLayout bannerLayout
                , RelativeLayout rootLayout
            ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.bannerLayout = bannerLayout;
            this.rootLayout = rootLayout;
    }

    protected BannerSectionViewModel viewModel;
}
