/*
 * Abstract data-binding base that keeps a RebateEntity and a RebateViewModel2 for a subclass and
 * stores two resolved views, an icon ImageView and a date TextView, as final fields.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;

public abstract class AbstractRebateRecordBinding extends ViewDataBinding {

    protected RebateEntity rebate;
    protected RebateViewModel2 viewModel;
    public final ImageView iconView;
    public final TextView dateView;

    /**
     * RebateStatusBinding passes 1 as localFieldCount, which is its single observable slot.
     */
    protected AbstractRebateRecordBinding(DataBindingComponent bindingComponent, View root, int
        localFieldCount, ImageView iconView, TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.dateView = dateView;
    }
}
