/*
 * Holds typed references to the splash screen's views and the view model they are bound to, on top
 * of the data binding base class. A subclass looks the views up and passes them to the protected
 * constructor, which stores each one in a public final field so screen code can reach them without
 * findViewById.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {
  public final RelativeLayout bottomArea;

  public final TextView goView;

  public final ImageView splashImage;

  public final TextView jumpHintView;

  public final RelativeLayout jumpView;

  public final LinearLayout countLayout;

  public final RelativeLayout splashBackground;

  public final TextView countText;

  /**
   * Left null by this constructor; the subclass's setViewModel fills it.
   */
  protected SplashViewModel viewModel;

  protected SplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomArea, TextView goView, ImageView splashImage, TextView jumpHintView,
      RelativeLayout jumpView, LinearLayout countLayout, RelativeLayout splashBackground,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.goView = goView;
    this.splashImage = splashImage;
    this.jumpHintView = jumpHintView;
    this.jumpView = jumpView;
    this.countLayout = countLayout;
    this.splashBackground = splashBackground;
    this.countText = countText;
  }
}
