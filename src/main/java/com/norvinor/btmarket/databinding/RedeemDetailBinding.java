/*
 * Abstract data-binding base for a redeem-detail layout: it stores seven views that a subclass
 * takes from the inflated layout, plus the view model that subclass binds. The constructor
 * forwards the binding component, root and observable slot count to ViewDataBinding, then keeps
 * each view in a public final field so callers reach the views directly.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.shop.RedeemDetaiViewModel;

public abstract class RedeemDetailBinding extends ViewDataBinding { 
    protected RedeemDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout rootLayout
            , LinearLayout contentLayout
            , ImageView imageView
            , TextView priceText
            , TextView nameText
            , TextView descText
            , TextView statusText
    ) {
        // localFieldCount sets how many observable slots the base class tracks for change
        // registration.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.priceText = priceText;
        this.nameText = nameText;
        this.descText = descText;
        this.statusText = statusText;
    }
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final TextView priceText;
    public final TextView nameText;
    public final TextView descText;
    public final TextView statusText;
    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    protected RedeemDetaiViewModel viewModel;
}
