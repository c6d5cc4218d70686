/*
 * Declares the app card binding type: it keeps public final references to the card's six views so
 * callers can reach them directly, plus two protected variables, a list-item view model and an app
 * entity, that a concrete subclass assigns and reads when it rebinds. The constructor hands the
 * component, root and observable-slot count to ViewDataBinding, then stores each view it is given.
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
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class AppCardBinding extends ViewDataBinding {
  public final RelativeLayout infoArea;
  public final ImageView coverImage;
  public final ImageView iconImage;
  public final LinearLayout actionLayout;
  public final ProgressButtonColor progressButton;
  public final TextView synopsisText;
  protected AppListItemViewModel viewModel;
  protected AppEntity app;

  protected AppCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout infoArea, ImageView coverImage, ImageView iconImage,
      LinearLayout actionLayout, ProgressButtonColor progressButton, TextView synopsisText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoArea = infoArea;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.progressButton = progressButton;
    this.synopsisText = synopsisText;
  }
}
