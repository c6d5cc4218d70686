/*
 * Abstract base for a rebate form binding. It exposes confirm and cancel buttons, four text inputs
 * and six text views as public final fields, and keeps a RebateEntity and a RebateItemViewModel
 * handler as protected variables. The constructor stores exactly the views it receives and passes
 * localFieldCount up to ViewDataBinding. Nothing in this class assigns entity or handler or reads
 * any view.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.ui.rebate.RebateItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class RebateFormBaseBinding extends ViewDataBinding {
    /**
     * Both variables start null here and are only changed by subclass code.
     */
    protected RebateEntity entity;
    protected RebateItemViewModel handler;
    public final ColorPressChangeButton confirmButton;
    public final ColorPressChangeButton cancelButton;
    public final EditText amountInput;
    public final EditText accountInput;
    public final EditText nameInput;
    public final EditText noteInput;
    public final TextView hintText;
    public final TextView priceText;
    public final TextView limitText;
    public final TextView rangeText;
    public final TextView statusText;
    public final TextView tipText;

    protected RebateFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ColorPressChangeButton confirmButton
        , ColorPressChangeButton cancelButton
        , EditText amountInput
        , EditText accountInput
        , EditText nameInput
        , EditText noteInput
        , TextView hintText
        , TextView priceText
        , TextView limitText
        , TextView rangeText
        , TextView statusText
        , TextView tipText
        ) {
        // localFieldCount sets how many observable registration slots ViewDataBinding keeps for
        // the subclass.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
        this.accountInput = accountInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.hintText = hintText;
        this.priceText = priceText;
        this.limitText = limitText;
        this.rangeText = rangeText;
        this.statusText = statusText;
        this.tipText = tipText;
    }
}
