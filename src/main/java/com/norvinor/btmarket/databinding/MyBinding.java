/*
 * Base type for the personal page binding. It holds a MyViewModel for a subclass to bind and
 * exposes seven views as public final fields: avatar, settings and message icons, a menu row, an
 * info area, a refresh layout and a name label, so screen code can use them without looking them
 * up.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.my.MyViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final ImageView settingsImage;

  public final ImageView messageImage;

  public final LinearLayout menuLayout;

  public final RelativeLayout infoLayout;

  public final SmartRefreshLayout refreshLayout;

  public final TextView nameText;

  protected MyViewModel viewModel;

  /**
   * The views arrive from a subclass that found them in the inflated layout; localFieldCount is
   * forwarded to ViewDataBinding to size its observed-field slots.
   */
  protected MyBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , ImageView avatarImage, ImageView settingsImage, ImageView messageImage
      , LinearLayout menuLayout, RelativeLayout infoLayout, SmartRefreshLayout refreshLayout
      , TextView nameText) {
    super(bindingComponent, root_, localFieldCount);
    this.avatarImage = avatarImage;
    this.settingsImage = settingsImage;
    this.messageImage = messageImage;
    this.menuLayout = menuLayout;
    this.infoLayout = infoLayout;
    this.refreshLayout = refreshLayout;
    this.nameText = nameText;
  }
}
