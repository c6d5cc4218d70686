/*
 * Base holding the SMS code screen's back button, message text and code view as public fields, set
 * once in the constructor from the subclass's mapped slots. It also holds the
 * SmsCodeOutSideViewModel that SmsCodeBinding assigns in setSmsCodeViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvinor.btmarket.ui.loginForOutSide.SmsCodeOutSideViewModel;
import com.norvinor.btmarket.widget.VerifyCodeView;

public abstract class SmsCodeBindingBase extends ViewDataBinding {
  public final ImageButton btnBack;

  public final TextView messageText;

  public final VerifyCodeView verifyCodeView;

  protected SmsCodeOutSideViewModel viewModel;

  protected SmsCodeBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, TextView messageText, VerifyCodeView verifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.messageText = messageText;
    this.verifyCodeView = verifyCodeView;
  }
}
