/*
 * Holds views and a view model for a data-binding class. The constructor hands the component, root
 * and slot count to ViewDataBinding and keeps five views as public final fields, while subclasses
 * keep the protected viewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.tradeDetail.UserTradeDetailViewModel;

/**
 * Base binding for user trade detail.
 */
public abstract class UserTradeDetailBindingBase extends ViewDataBinding {

    public final LinearLayout linearLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView offerRecyclerView;
    public final RecyclerView itemRecyclerView;
    public final TextView descriptionText;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores one.
     */
    protected UserTradeDetailViewModel viewModel;

    protected UserTradeDetailBindingBase(DataBindingComponent bindingComponent,
                                         View root,
                                         int bindingIndex,
                                         LinearLayout linearLayout,
                                         RelativeLayout relativeLayout,
                                         RecyclerView offerRecyclerView,
                                         RecyclerView itemRecyclerView,
                                         TextView descriptionText) {
        // bindingIndex goes to ViewDataBinding as the number of observable slots it tracks.
        super(bindingComponent, root, bindingIndex);
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.offerRecyclerView = offerRecyclerView;
        this.itemRecyclerView = itemRecyclerView;
        this.descriptionText = descriptionText;
    }
}
