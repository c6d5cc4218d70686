/*
 * Holds the views and view model shared by the game list screen's binding. GameListBinding extends
 * it, passing the views it finds in the inflated layout to the constructor. The subclass fills the
 * protected view model in setViewModel and reads it in its own executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.gameList.GameListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractGameListBinding extends ViewDataBinding {

    public final ImageView filterIcon;
    public final DrawerLayout drawerLayout;
    public final FrameLayout frameLayout;
    public final LinearLayout topBar;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set by the subclass's setViewModel and read at the start of each binding pass; it stays null
     * until a view model is supplied.
     */
    protected GameListViewModel viewModel;

    /**
     * localFieldCount sizes the observable registration slots in ViewDataBinding; GameListBinding
     * passes 4, one per observable field it watches.
     */
    protected AbstractGameListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView filterIcon
        , DrawerLayout drawerLayout
        , FrameLayout frameLayout
        , LinearLayout topBar
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterIcon = filterIcon;
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
