/*
 * Abstract base for the bill check binding, holding the game name text view and the view model.
 * RentAccountCheckBillBinding passes bindings slot 4 as the text view and fills mViewModel in
 * setViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractRentAccountCheckBillBinding extends ViewDataBinding {
    public final android.widget.TextView gameNameText;
    protected com.norvinor.btmarket.ui.rentAccount.RentAccountCheckBillViewModel mViewModel;

    protected AbstractRentAccountCheckBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView gameNameText) {
        super(bindingComponent, root, localFieldCount);
        this.gameNameText = gameNameText;
    }
}
