/*
 * Abstract binding base that exposes the two views of the auto-image item layout as public final
 * fields and holds the icon URL variable that a subclass sets.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.widget.AutoImageView;

public abstract class AutoImageBindingBase extends ViewDataBinding {
  public final AutoImageView autoIcon;
  public final ImageView deleteIcon;

  /**
   * Icon URL variable, written by the subclass setter setIconUrl.
   */
  protected String iconUrl;

  protected AutoImageBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoImageView autoIcon, ImageView deleteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoIcon = autoIcon;
    this.deleteIcon = deleteIcon;
  }
}
