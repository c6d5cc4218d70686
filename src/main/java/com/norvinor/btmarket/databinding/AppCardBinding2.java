/*
 * Declares the public view handles and the two bindable inputs for an app card layout: a market
 * view model and an app entity. AppCardBindingImpl2 passes in the views it finds in the inflated
 * layout. It sets both inputs through its own setters and reads them back each time it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class AppCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AutoImageView cover;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressButtonColor downloadButton;

  @NonNull
  public final BorderTextView categoryText;

  @NonNull
  public final RelativeLayout bottomBar;

  @Bindable
  protected GameActionViewModel marketViewModel;

  @Bindable
  protected AppEntity appEntity;

  /**
   * Subclasses must pass the views in this fixed order. The superclass sizes its listener slots
   * from _localFieldCount, so any observable a subclass registers must use a local id below that
   * count.
   */
  protected AppCardBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon,
      AutoImageView cover, ImageView playIcon, ProgressButtonColor downloadButton,
      BorderTextView categoryText, RelativeLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.cover = cover;
    this.playIcon = playIcon;
    this.downloadButton = downloadButton;
    this.categoryText = categoryText;
    this.bottomBar = bottomBar;
  }
}
