/*
 * Abstract data-binding base for a refreshable list screen: the constructor takes the RecyclerView
 * and SmartRefreshLayout once and exposes them as public final fields, while a protected slot
 * holds the list view model.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.cashCoupon.CashCouponListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CashCouponListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The constructor never sets this, so it stays null until code in a subclass or in this
     * package assigns it.
     */
    protected CashCouponListViewModel viewModel;

    protected CashCouponListBinding2(
            DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
