/*
 * Declares the shared base for a gift-use row binding: six public views, plus the gift entity and
 * GiftDetailViewModel handler that GiftUseItemBinding binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.ui.gift.fragment.GiftDetailViewModel;

public abstract class GiftUseItemBaseBinding extends ViewDataBinding {
  // views
  public final com.norvinor.btmarket.widget.ColorPressChangeButton button;
  public final android.widget.ImageView image;
  public final android.widget.LinearLayout layoutLeft;
  public final android.widget.LinearLayout layoutRight;
  public final android.widget.TextView textSubtitle;
  public final android.widget.TextView textTitle;
  // variables
  protected GiftEntity gift;
  protected GiftDetailViewModel handler;

  /**
   * Parameters run button, image, left layout, right layout, then title before subtitle.
   * GiftUseItemBinding fills them from binding slots 5, 1, 12, 4, 3 and 2 in that order, so both
   * lists must change together.
   */
  protected GiftUseItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.norvinor.btmarket.widget.ColorPressChangeButton button
    , android.widget.ImageView image
    , android.widget.LinearLayout layoutLeft
    , android.widget.LinearLayout layoutRight
    , android.widget.TextView textTitle
    , android.widget.TextView textSubtitle
  ) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.image = image;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }
}
