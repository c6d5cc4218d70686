/*
 * Abstract data-binding base that holds a RecycleAccountEntity and a RecycleAccountItemViewModel
 * in protected fields, null until a subclass sets them, and stores two views from the constructor:
 * a root LinearLayout and a label TextView.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RecycleAccountEntity;
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountItemViewModel;

public abstract class AbstractRecycleAccountBinding extends ViewDataBinding {

    protected RecycleAccountEntity account;
    protected RecycleAccountItemViewModel viewModel;
    public final LinearLayout rootLayout;
    public final TextView labelView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which uses it to size its table of
     * observable registrations.
     */
    protected AbstractRecycleAccountBinding(DataBindingComponent bindingComponent, View root, int
        localFieldCount, LinearLayout rootLayout, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }
}
