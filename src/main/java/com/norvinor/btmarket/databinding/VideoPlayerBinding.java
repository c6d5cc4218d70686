/*
 * Declares the public SmallPlayer handle and a bindable ScreenshotPlaceholderViewModel for a video
 * player layout. VideoPlayerBindingImpl sizes the surrounding card from the view model and hands
 * the screenshot's app entity to the player.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotPlaceholderViewModel;
import com.norvinor.btmarket.widget.player.SmallPlayer;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final SmallPlayer player;

  @Bindable
  protected ScreenshotPlaceholderViewModel mViewModel;

  protected VideoPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SmallPlayer player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }
}
