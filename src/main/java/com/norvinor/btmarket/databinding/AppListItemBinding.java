/*
 * Declares the app list item binding type: it exposes the icon, progress button, title and size
 * views as public final references and holds two protected variables, a grid-item view model and
 * an app entity, for a concrete subclass to fill. The constructor forwards the component, root and
 * slot count to ViewDataBinding before it stores the views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.AppGridItemViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class AppListItemBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final ProgressButtonColor progressButton;
  public final TextView titleText;
  public final TextView sizeText;
  protected AppGridItemViewModel viewModel;
  protected AppEntity app;

  protected AppListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, ProgressButtonColor progressButton,
      TextView titleText, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.progressButton = progressButton;
    this.titleText = titleText;
    this.sizeText = sizeText;
  }
}
