/*
 * Base type for the invite screen binding. It exposes six of the layout's views as public final
 * fields so screen code can reach them directly, and holds the InviteViewModel that a subclass
 * binds into them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.invite.InviteViewModel;
import com.norvinor.btmarket.widget.ColorRelativeLayout;

public abstract class InviteBinding extends ViewDataBinding {
  public final ColorRelativeLayout inviteArea;

  public final ColorRelativeLayout inviteCode;

  public final ImageView logoImage;

  public final ColorRelativeLayout ruleLayout;

  public final TextView titleText;

  public final TextView contentText;

  protected InviteViewModel viewModel;

  /**
   * Stores the views the subclass picked out of the layout; localFieldCount is passed to
   * ViewDataBinding to size its table of observed fields.
   */
  protected InviteBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , ColorRelativeLayout inviteArea, ColorRelativeLayout inviteCode, ImageView logoImage
      , ColorRelativeLayout ruleLayout, TextView titleText, TextView contentText) {
    super(bindingComponent, root_, localFieldCount);
    this.inviteArea = inviteArea;
    this.inviteCode = inviteCode;
    this.logoImage = logoImage;
    this.ruleLayout = ruleLayout;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
