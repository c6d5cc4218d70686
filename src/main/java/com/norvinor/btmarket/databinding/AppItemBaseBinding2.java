/*
 * Abstract base of a data-binding class for an app list row. It holds final references to six
 * views of the layout: the cover and icon images, the title text and three layout containers. It
 * also keeps two bindable inputs, an AppListItemViewModel and an AppEntity, which a subclass such
 * as AppItemFieldBinding stores and renders.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.AutoRelativeLayout;

public abstract class AppItemBaseBinding2 extends ViewDataBinding {
  public final AutoImageView coverImg;
  public final ImageView iconImg;
  public final LinearLayout rightLayout;
  public final RelativeLayout bottomLayout;
  public final TextView titleText;
  public final AutoRelativeLayout worthPlayLayout;
  /**
   * Written by the subclass's setViewModel and setApp. Both are null until set, and the subclass's
   * bind pass checks each for null before reading it.
   */
  protected AppListItemViewModel marketViewModel;
  protected AppEntity app;

  protected AppItemBaseBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , AutoImageView coverImg, ImageView iconImg, LinearLayout rightLayout, RelativeLayout bottomLayout
    , TextView titleText, AutoRelativeLayout worthPlayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImg = coverImg;
    this.iconImg = iconImg;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.worthPlayLayout = worthPlayLayout;
  }
}
