/*
 * Abstract data-binding base that keeps a RebateEntity and a RebateViewModel2 for a subclass and
 * exposes three views that the constructor stores as final fields: a BorderTextView action button
 * and two text views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class AbstractRebateDetailBinding extends ViewDataBinding {

    /**
     * Protected and left null here; RebateRecordBinding2's setters assign them and then request a
     * rebind.
     */
    protected RebateEntity rebate;
    protected RebateViewModel2 viewModel;
    public final BorderTextView actionButton;
    public final TextView dateView;
    public final TextView stateView;

    protected AbstractRebateDetailBinding(DataBindingComponent bindingComponent, View root, int
        localFieldCount, BorderTextView actionButton, TextView dateView, TextView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.dateView = dateView;
        this.stateView = stateView;
    }
}
