/*
 * Declares the views and variables shared by the offer-row binding: four public final views that
 * the subclass constructor passes in, plus offerEntity and tradeDetailViewModel, which the
 * subclass setters assign and its executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.tradeDetail.ModifyOfferViewModel;

public abstract class OfferItemBindingBase extends ViewDataBinding {







    /**
     * The offer entity.
     */
    protected TradeEntity.OfferEntity offerEntity;


    /**
     * The avatar view.
     */
    public final ImageView avatarView;


    /**
     * The offer money view.
     */
    public final TextView offerMoneyView;


    /**
     * The title view.
     */
    public final TextView titleView;

    /**
     * The price view.
     */
    public final TextView priceView;

    /**
     * The trade detail viewModel.
     */
    protected ModifyOfferViewModel tradeDetailViewModel;




    /**
     * The views are assigned once, in the parameter order avatar, offer money, title, price; the
     * caller chooses which slot feeds each parameter, so swapping two arguments would bind the
     * wrong views.
     */
    protected OfferItemBindingBase(DataBindingComponent e, View view, int localFieldCount, ImageView avatarView_, TextView offerMoneyView_, TextView titleView_, TextView priceView_) {
        super(e, view, localFieldCount);
        this.avatarView = avatarView_;
        this.offerMoneyView = offerMoneyView_;
        this.titleView = titleView_;
        this.priceView = priceView_;
    }



}
