/*
 * Holds the views that a trade row binding exposes (icon, content layout, title and time) as
 * public final fields, plus protected trade and viewModel fields that subclass setters write and
 * executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public abstract class TradeItemBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView timeText;

    protected TradeEntity trade;

    protected TradeItemViewModel viewModel;

    /**
     * The local field count is the number of observable slots the subclass registers; the four
     * views come from the subclass's mapped bindings array.
     */
    protected TradeItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , LinearLayout contentLayout
            , TextView titleText
            , TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.timeText = timeText;
    }

}
