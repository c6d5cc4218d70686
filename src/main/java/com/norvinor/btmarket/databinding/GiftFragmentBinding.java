/*
 * Abstract binding base for a list page with pull-to-refresh. It holds the RecyclerView, the
 * SmartRefreshLayout around it and the GiftFragmentViewModel variable, which
 * GiftFragmentBindingImpl fills in and binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 普通礼包页面的DataBinding的抽象类
 */
public abstract class GiftFragmentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    // variables
    protected GiftFragmentViewModel viewModel;

    /**
     * The subclass supplies the views it mapped; it passes 0 as localFieldCount because no
     * observable fields are watched.
     */
    protected GiftFragmentBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
