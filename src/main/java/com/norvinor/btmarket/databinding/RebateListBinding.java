/*
 * Base for the rebate list binding: it keeps two views, normalView and contentView, that a
 * subclass locates by id, and the RebateViewModel reference that the subclass sets.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RebateListBinding extends ViewDataBinding {

    public final RelativeLayout normalView;
    public final TextView contentView;

    protected com.norvinor.btmarket.ui.rebate.RebateViewModel mViewModel;

    protected RebateListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout normalView
        , TextView contentView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.normalView = normalView;
        this.contentView = contentView;
    }
}
