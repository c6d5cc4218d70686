/*
 * Holds a monthly-card view model reference and eleven views: an image, a container, a divider and
 * eight text views, all given by a subclass's constructor and exposed as public finals. The
 * constructor only passes the binding component, root and local field count to ViewDataBinding and
 * stores each view; it sets no tags, registers no child bindings and starts no bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardViewModel;

public abstract class MonthlyCardBindingBase extends ViewDataBinding {


    /**
     * Protected so a subclass can set it and read it in its bindings; nothing here assigns it, so
     * it is null until a subclass does.
     */
    protected MonthlyCardViewModel viewModel;
    public final ImageView imageView;
    public final LinearLayout container;
    public final View divider;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView amountView;
    public final TextView remarkView;
    public final TextView countView;
    public final TextView tipView;

    protected MonthlyCardBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     ImageView imageView, LinearLayout container, View divider, TextView titleView, TextView priceView, TextView dateView, TextView statusView, TextView amountView, TextView remarkView,
                                     TextView countView, TextView tipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.remarkView = remarkView;
        this.countView = countView;
        this.tipView = tipView;
    }
}
