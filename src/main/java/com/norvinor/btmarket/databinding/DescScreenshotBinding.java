/*
 * Declares the binding type for one screenshot item: it exposes the screenshot image view and
 * keeps a protected view model that a subclass sets and reads during binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotItemViewModel;

public abstract class DescScreenshotBinding extends ViewDataBinding {
  public final ImageView screenshotImage;
  protected ScreenshotItemViewModel viewModel;

  protected DescScreenshotBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView screenshotImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenshotImage = screenshotImage;
  }
}
