/*
 * Base type for the rent account detail screen binding. It keeps six views captured from the
 * layout as public final fields: three LinearLayouts, a RelativeLayout, a RecyclerView and a
 * TextView. It also declares protected mViewModel and mTrade variables for a binding
 * implementation to assign.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.rentAccount.RentAccountDetailFragmentViewModel;

public abstract class RentAccountDetailBinding2 extends ViewDataBinding {
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutBody;
    public final LinearLayout layoutFooter;
    public final RelativeLayout layoutEmpty;
    public final RecyclerView recyclerView;
    public final TextView textView;

    protected RentAccountDetailFragmentViewModel mViewModel;
    protected TradeEntity mTrade;

    protected RentAccountDetailBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutHeader
        , LinearLayout layoutBody
        , LinearLayout layoutFooter
        , RelativeLayout layoutEmpty
        , RecyclerView recyclerView
        , TextView textView
    ) {
        // The constructor only stores the views and sets neither variable, so mViewModel and
        // mTrade stay null until something assigns them.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
