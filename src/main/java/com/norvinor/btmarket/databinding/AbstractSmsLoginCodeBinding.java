/*
 * Base binding type for the SMS code entry screen, holding the send-code text view and code input
 * as public final fields and a protected view model slot that SmsLoginCodeBinding sets and reads
 * when rebinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.login.fragment.SmsLoginCodeViewModel;

public abstract class AbstractSmsLoginCodeBinding extends ViewDataBinding {

    protected SmsLoginCodeViewModel viewModel;
    public final TextView sendCodeText;
    public final com.norvinor.btmarket.widget.VerifyCodeView codeInput;
    protected AbstractSmsLoginCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView sendCodeText
        , com.norvinor.btmarket.widget.VerifyCodeView codeInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendCodeText = sendCodeText;
        this.codeInput = codeInput;
    }

}
