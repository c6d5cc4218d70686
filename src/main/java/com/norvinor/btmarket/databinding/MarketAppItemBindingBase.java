/*
 * Holds the public icon view of a market app tile, plus the protected app and viewModel fields
 * that subclass setters assign and executeBindings reads; the constructor passes the observable
 * slot count to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameDetailViewModel2;

public abstract class MarketAppItemBindingBase extends ViewDataBinding {
    public final ImageView iconView;

    protected AppEntity app;

    protected GameDetailViewModel2 viewModel;

    protected MarketAppItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

}
