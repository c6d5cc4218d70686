/*
 * Holds eight views found in the inflated layout (two LinearLayouts, a RelativeLayout, two
 * RecyclerViews and three TextViews), plus a protected UserTradeDetailViewModel field. The
 * constructor only passes the root and observable slot count to ViewDataBinding and stores each
 * view; binding logic and the model setter are left to a subclass.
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

public abstract class UserTradeDetailBinding extends ViewDataBinding {
    public final LinearLayout tradeInfoLayout;
    public final LinearLayout tradeDetailLayout;
    public final RelativeLayout headerLayout;
    public final RecyclerView buyRecyclerView;
    public final RecyclerView sellRecyclerView;
    public final TextView priceText;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * Protected so a subclass can set it and read it while binding; it stays null until set.
     */
    protected UserTradeDetailViewModel viewModel;

    /**
     * The views arrive already cast and in a fixed order, which a subclass constructor has to
     * match.
     */
    protected UserTradeDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout tradeInfoLayout
        , LinearLayout tradeDetailLayout
        , RelativeLayout headerLayout
        , RecyclerView buyRecyclerView
        , RecyclerView sellRecyclerView
        , TextView priceText
        , TextView timeText
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tradeInfoLayout = tradeInfoLayout;
        this.tradeDetailLayout = tradeDetailLayout;
        this.headerLayout = headerLayout;
        this.buyRecyclerView = buyRecyclerView;
        this.sellRecyclerView = sellRecyclerView;
        this.priceText = priceText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
