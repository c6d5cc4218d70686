/*
 * Abstract data-binding base for the recycle-account header-and-list layout. It stores the image
 * button, linear layout, recycler view and refresh layout passed by a subclass, and holds the
 * RecycleAccountViewModel field. RecycleAccountLayoutBinding fills that field and binds these
 * views from it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecycleAccountLayoutBindingBase extends ViewDataBinding {
    protected RecycleAccountViewModel viewModel;
    public final ImageButton imageButton;
    /**
     * Exposed for callers. RecycleAccountLayoutBinding maps it by id and never binds or clears a
     * tag on it.
     */
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected RecycleAccountLayoutBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount, ImageButton imageButton, LinearLayout linearLayout,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
