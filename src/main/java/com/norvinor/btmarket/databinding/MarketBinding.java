/*
 * Base type for the market screen binding. It holds a MarketViewModel for a subclass to bind and
 * exposes seven layout views as public final fields: two icons, a tab row, search and download
 * areas, a title and a view pager, so screen code can use them directly.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.market.MarketViewModel;

public abstract class MarketBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout tabLayout;

  public final RelativeLayout searchLayout;

  public final RelativeLayout downloadLayout;

  public final TextView titleText;

  public final ViewPager viewPager;

  protected MarketViewModel viewModel;

  /**
   * Views are handed in by a subclass that has found them in the inflated layout; localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected MarketBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , ImageView leftIcon, ImageView rightIcon, LinearLayout tabLayout
      , RelativeLayout searchLayout, RelativeLayout downloadLayout, TextView titleText
      , ViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.searchLayout = searchLayout;
    this.downloadLayout = downloadLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
