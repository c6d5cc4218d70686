/*
 * Abstract base for the rent account detail binding, holding its frame layout and view model.
 * RentAccountDetailBinding finds the frame layout by id into slot 2 and sets mViewModel in
 * setViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractRentAccountDetailBinding extends ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;
    protected com.norvinor.btmarket.ui.rentAccount.RentAccountDetailActivityViewModel mViewModel;

    protected AbstractRentAccountDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
