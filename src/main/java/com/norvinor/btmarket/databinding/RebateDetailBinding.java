/*
 * Holds a rebate detail screen's seven TextViews and its RebateDetailViewModel. The views are
 * final and are fixed by the constructor from the mapped view tree, so after construction only
 * mViewModel can change.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class RebateDetailBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView accountNameView;
    public final TextView postDateView;
    public final TextView dayPayView;
    public final TextView applyAmountView;
    public final TextView accountView;
    public final TextView remarkView;

    /**
     * Not final, unlike the view fields, so it can be replaced after construction.
     */
    protected com.norvinor.btmarket.ui.rebate.RebateDetailViewModel mViewModel;

    /**
     * localFieldCount is handed to ViewDataBinding to size its observer slots.
     */
    protected RebateDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView accountNameView
        , TextView postDateView
        , TextView dayPayView
        , TextView applyAmountView
        , TextView accountView
        , TextView remarkView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.accountNameView = accountNameView;
        this.postDateView = postDateView;
        this.dayPayView = dayPayView;
        this.applyAmountView = applyAmountView;
        this.accountView = accountView;
        this.remarkView = remarkView;
    }
}
