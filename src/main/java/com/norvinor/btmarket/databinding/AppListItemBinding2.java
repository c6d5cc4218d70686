/*
 * Declares the public view handles and two bindable inputs, a GameActionViewModel and an
 * AppEntity, for an app list row. AppListItemBindingImpl supplies the views it maps from the
 * inflated layout, stores the inputs through its setters and reads them when it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.AutoRelativeLayout;

public abstract class AppListItemBinding2 extends ViewDataBinding {
  @NonNull
  public final AutoImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoRelativeLayout ratingLayout;

  @Bindable
  protected GameActionViewModel viewModel;

  @Bindable
  protected AppEntity appEntity;

  /**
   * Argument order must match the casts in AppListItemBindingImpl's constructor. There, playIcon,
   * bottomLayout and infoLayout are found by view id and the rest by binding tag.
   */
  protected AppListItemBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AutoImageView cover, ImageView icon, ImageView playIcon, LinearLayout infoLayout,
      RelativeLayout bottomLayout, TextView titleText, AutoRelativeLayout ratingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.playIcon = playIcon;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.ratingLayout = ratingLayout;
  }
}
