package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

/**
 * Base for the recharge dialog (dialog_recharge): the amount choices, the amount input, the pay
 * button and the view model.
 */
public abstract class RechargeInfoBindingBase extends ViewDataBinding {
    /**
     * Final and set once from the subclass's constructor arguments. The amount texts are the
     * choices the dialog offers.
     */
    public final TextView amount600Text;
    public final TextView money10;
    public final TextView amount1000Text;
    public final TextView amount5000Text;
    public final TextView amount10000Text;
    public final TextView amount50000Text;
    public final TextView amount100000Text;
    public final TextView amount500000Text;
    public final TextView amount1000000Text;
    public final TextView money9;
    public final EditText amountInput;
    public final ColorPressChangeButton payButton;
    public final LinearLayout rootLayout;
    public final TextView payInfoText;
    public final TextView tvTitle;

    /**
     * The only variable. It is protected so the subclass can read it when binding.
     */
    protected RechargeInfoViewModel viewModel;

    /**
     * The views are positional, so their order must match the subclass's call. localFieldCount is
     * how many observables the subclass may register.
     */
    protected RechargeInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView amount600Text, TextView money10, TextView amount1000Text, TextView amount5000Text
        , TextView amount10000Text, TextView amount50000Text, TextView amount100000Text
        , TextView amount500000Text, TextView amount1000000Text, TextView money9, EditText amountInput
        , ColorPressChangeButton payButton, LinearLayout rootLayout, TextView payInfoText, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.amount600Text = amount600Text;
        this.money10 = money10;
        this.amount1000Text = amount1000Text;
        this.amount5000Text = amount5000Text;
        this.amount10000Text = amount10000Text;
        this.amount50000Text = amount50000Text;
        this.amount100000Text = amount100000Text;
        this.amount500000Text = amount500000Text;
        this.amount1000000Text = amount1000000Text;
        this.money9 = money9;
        this.amountInput = amountInput;
        this.payButton = payButton;
        this.rootLayout = rootLayout;
        this.payInfoText = payInfoText;
        this.tvTitle = tvTitle;
    }
}
