/*
 * Base binding for the notice list screen. It holds a list view and its refresh container as
 * public final views, plus a protected notice view model for a subclass to fill.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.notice.NoticeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractNoticeBinding extends ViewDataBinding {


    // variables
    protected NoticeViewModel mViewModel;
    // views
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The list and the refresh container are stored in the order given, so a subclass must pass
     * views found in the inflated layout in that order.
     */
    protected AbstractNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
