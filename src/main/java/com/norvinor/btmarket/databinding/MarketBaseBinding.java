/*
 * Abstract ViewDataBinding base that stores four public view references and a protected
 * MarketUIViewModel. MarketAppListBinding extends it and does all the binding work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.market.MarketUIViewModel;

public abstract class MarketBaseBinding extends ViewDataBinding {
    public final RecyclerView appList;
    public final LinearLayout container;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    /**
     * Stays null until a subclass's setViewModel assigns it, so subclasses null-check it before
     * every read.
     */
    protected MarketUIViewModel marketFragment;

    protected MarketBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView appList, LinearLayout container, RelativeLayout rootLayout, TextView titleView) {
        // localFieldCount must exceed every listener slot id the subclass passes to
        // updateRegistration; MarketAppListBinding passes 8 for ids 0 to 7.
        super(bindingComponent, root, localFieldCount);
        this.appList = appList;
        this.container = container;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
