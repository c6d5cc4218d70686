/*
 * Holds the three views and two variables that AppDownloadBinding reads. The views come from the
 * mapped array and are fixed once the binding is built, while presenter and app are replaced
 * through the subclass setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameCardViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class AppDownloadBindingBase extends ViewDataBinding {

    public final ImageView icon;

    public final ProgressButtonColor actionButton;

    public final TextView titleText;


    /**
     * Written by setPresenter and read once per pass in executeBindings.
     */
    protected GameCardViewModel presenter;

    protected AppEntity app;

    protected AppDownloadBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , ProgressButtonColor actionButton
        , TextView titleText
    ) {
        // localFieldCount sizes the observable slots; AppDownloadBinding passes 3.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

}
