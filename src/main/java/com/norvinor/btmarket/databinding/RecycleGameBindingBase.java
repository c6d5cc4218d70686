/*
 * Abstract base for the recycle game item row; it exposes the icon view and holds the entity and
 * view-model variables that the subclass setters assign before requesting a rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.RecycleGameEntity;
import com.norvinor.btmarket.ui.recycleAccount.RecycleGameItemViewModel;

public abstract class RecycleGameBindingBase extends ViewDataBinding {
  public final ImageView iconView;

  protected RecycleGameEntity gameEntity;

  protected RecycleGameItemViewModel viewModel;

  protected RecycleGameBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
