/*
 * Holds the card view, the AdBannerViewModel presenter and the AdEntity that an ad-item binding
 * subclass stores in its setters and reads while binding. The constructor passes the root and
 * field count on to ViewDataBinding and keeps the card.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.AdEntity;
import com.norvinor.btmarket.ui.home.fragment.market.AdBannerViewModel;

public abstract class AdBaseBinding extends ViewDataBinding {
    protected AdBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.CardView cardView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

    protected AdBannerViewModel presenter;
    public final android.support.v7.widget.CardView cardView;
    protected AdEntity ad;

}
