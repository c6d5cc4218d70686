/*
 * Holds the view references shared by the game detail header bindings. A subclass passes its root,
 * its count of observed fields and seven views it has already looked up, and this constructor
 * keeps them in final public fields. The view model field is left for the subclass to assign and
 * to read when it binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class GameDetailBaseBinding extends ViewDataBinding {
    /**
     * Set by the subclass and read on each rebind, so it stays null until a view model is
     * supplied.
     */
    protected GameDetailViewModel viewModel;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView actionView;
    public final BorderTextView tagView;
    public final TextView playCountView;
    public final TextView questionView;
    public final TextView commentStarView;

    protected GameDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, ImageView actionView, BorderTextView tagView, TextView playCountView, TextView questionView, TextView commentStarView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.tagView = tagView;
        this.playCountView = playCountView;
        this.questionView = questionView;
        this.commentStarView = commentStarView;
    }
}
