/*
 * Abstract base holding the container, list, side bar and hint views of a game-list layout, plus a
 * view-model reference for a concrete binding to fill.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameViewModel;
import com.norvinor.btmarket.widget.SideBar;

public abstract class MonthlyCardSupportGameBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SideBar sideBar;
    public final TextView hintText;
    /**
     * Nothing in this class assigns it; it is left for subclasses.
     */
    protected MonthlyCardSupportGameViewModel mViewModel;

    /**
     * Passes the listener-slot count on to ViewDataBinding and keeps the four views as public
     * fields.
     */
    protected MonthlyCardSupportGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, RecyclerView recyclerView, SideBar sideBar, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.hintText = hintText;
    }
}
