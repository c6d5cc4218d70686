/*
 * Declares the public background image and info text handles for a user info layout, plus one
 * bindable UserInfoViewModel. setViewModel is abstract here, so code holding this base type can
 * supply the view model. UserInfoBindingImpl then marks it dirty and rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public abstract class UserInfoBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView infoText;

  @Bindable
  protected UserInfoViewModel mViewModel;

  protected UserInfoBinding4(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView background, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.infoText = infoText;
  }

  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);
}
