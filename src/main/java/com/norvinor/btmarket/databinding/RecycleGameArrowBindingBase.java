/*
 * Abstract base for the arrow-style recycle game row, exposing four views as public final fields
 * and holding the entity and view model that the subclass setters write and its executeBindings
 * reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.RecycleGameEntity;
import com.norvinor.btmarket.ui.recycleAccount.RecycleGameItemViewModel;

public abstract class RecycleGameArrowBindingBase extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final LinearLayout contentLayout;

  /**
   * Game entity read for the icon, name and account count; null leaves those views bound to null.
   */
  protected RecycleGameEntity gameEntity;

  protected RecycleGameItemViewModel viewModel;

  protected RecycleGameArrowBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
  }
}
