/*
 * Declares the icon and title views and the presenter and app variables used by AppItemBinding,
 * which fills them from its mapped view array and its setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameDetailViewModel2;

public abstract class AppItemBindingBase extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;


    protected GameDetailViewModel2 presenter;

    protected AppEntity app;

    protected AppItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView title
    ) {
        // AppItemBinding passes 0 as localFieldCount because it watches no observables.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

}
