/*
 * Base binding type for the rent account list screen, holding four views as public final fields
 * that are assigned once in the constructor, plus a protected view model slot that
 * RentAccountListBinding fills through setViewModel and reads when rebinding. The slot count
 * handed to ViewDataBinding is the number of observables a subclass may register through
 * updateRegistration.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.rentAccount.RentAccountListViewModel;

public abstract class AbstractRentAccountListBinding extends ViewDataBinding {

    protected RentAccountListViewModel viewModel;
    public final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final TextView titleText;
    protected AbstractRentAccountListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.support.v7.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

}
