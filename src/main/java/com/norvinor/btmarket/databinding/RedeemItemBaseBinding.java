/*
 * Abstract base for redeem-item bindings. It keeps the exchange button taken from the bindings
 * array, and declares the view-model and redeem-entity fields that the generated setters write and
 * executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.RedeemEntity;
import com.norvinor.btmarket.ui.shop.fragment.RedeemItemViewModel;

public abstract class RedeemItemBaseBinding extends
    ViewDataBinding {
        
    public final com.norvinor.btmarket.widget.ProgressButtonColor exchangeButton;
    protected RedeemItemViewModel shopFragment;
    protected RedeemEntity redeem;
    protected RedeemItemBaseBinding(DataBindingComponent bindingComponent, View root
        , int localFieldCount
        , com.norvinor.btmarket.widget.ProgressButtonColor exchangeButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.exchangeButton = exchangeButton;
    }
}
