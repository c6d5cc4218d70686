/*
 * Base binding type that exposes the gift list's RecyclerView and its SmartRefreshLayout as public
 * fields. It keeps the MyGiftFragmentViewModel from which MyGiftFragmentBindingImpl takes the gift
 * adapter and the refresh listeners.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.gift.fragment.MyGiftFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractMyGiftFragmentBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final SmartRefreshLayout refreshLayout;
    protected MyGiftFragmentViewModel viewModel;

    /**
     * The subclass passes in the views it pulled from the layout, and each final field is assigned
     * once after super.
     */
    protected AbstractMyGiftFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView  recyclerView
            , SmartRefreshLayout  refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
