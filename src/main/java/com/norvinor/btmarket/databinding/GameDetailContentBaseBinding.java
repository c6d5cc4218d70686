/*
 * Holds the view references for a game detail content layout, among them a list, a separator and
 * name, size and version labels. Every concrete subclass must implement setViewModel. The
 * constructor passes only the root and the observed-field count to the library base class and
 * keeps the given views; it binds no data itself.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;

public abstract class GameDetailContentBaseBinding extends ViewDataBinding {
    protected GameDetailViewModel viewModel;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView actionView;
    public final RecyclerView recyclerView;
    public final View separatorView;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView versionText;

    protected GameDetailContentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, ImageView actionView, RecyclerView recyclerView, View separatorView, TextView nameText, TextView sizeText, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.versionText = versionText;
    }

    /**
     * Abstract, so each subclass decides how a model is stored and when a rebind is scheduled.
     */
    public abstract void setViewModel(GameDetailViewModel viewModel);
}
