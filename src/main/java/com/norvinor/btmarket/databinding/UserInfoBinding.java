/*
 * Holds typed references to the user info screen's views, along with the bound view model. These
 * are a header with background, avatar, level image and name, follow, fans and post rows, a
 * divider, a content container and a view pager. Screen code reads the views from these public
 * final fields. A subclass supplies them through the protected constructor, which also passes the
 * observable count on to the data binding base class.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final FrameLayout topLayout;

  public final FrameLayout contentContainer;

  public final ImageView avatarImage;

  public final ImageView levelImage;

  public final LinearLayout followLayout;

  public final LinearLayout fansLayout;

  public final LinearLayout postLayout;

  public final RelativeLayout headerLayout;

  public final View divider;

  public final TextView nameText;

  public final ViewPager viewPager;

  /**
   * Protected so only a subclass sets it; this constructor leaves it null.
   */
  protected UserInfoViewModel viewModel;

  protected UserInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, FrameLayout topLayout, FrameLayout contentContainer,
      ImageView avatarImage, ImageView levelImage, LinearLayout followLayout,
      LinearLayout fansLayout, LinearLayout postLayout, RelativeLayout headerLayout, View divider,
      TextView nameText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.topLayout = topLayout;
    this.contentContainer = contentContainer;
    this.avatarImage = avatarImage;
    this.levelImage = levelImage;
    this.followLayout = followLayout;
    this.fansLayout = fansLayout;
    this.postLayout = postLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.viewPager = viewPager;
  }
}
