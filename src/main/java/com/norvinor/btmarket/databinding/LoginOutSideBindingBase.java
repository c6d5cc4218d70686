/*
 * Holds the state shared by LoginOutSideBinding: the view model it binds and the two views mapped
 * from slots 5 and 7, exposed as public final fields. The constructor hands the local field count,
 * which sizes ViewDataBinding's observer slots, straight to the superclass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.loginForOutSide.LoginForOutSideViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class LoginOutSideBindingBase extends ViewDataBinding {
  protected LoginForOutSideViewModel viewModel;

  protected LoginOutSideBindingBase(DataBindingComponent _bindingComponent,
                                    View _root, int _localFieldCount, ColorPressChangeButton loginButton,
                                    LinearLayout buttonDownloadArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.buttonDownloadArea = buttonDownloadArea;
  }

  public final LinearLayout buttonDownloadArea;

  public final ColorPressChangeButton loginButton;
}
