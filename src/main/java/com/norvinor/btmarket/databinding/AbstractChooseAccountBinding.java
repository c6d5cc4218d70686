/*
 * Base binding that holds an AutoImageView and a LinearLayout container as public final views, and
 * passes the component, root and observed-field count straight to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountViewModel;
import com.norvinor.btmarket.widget.AutoImageView;

public abstract class AbstractChooseAccountBinding extends ViewDataBinding {

    public final AutoImageView imageView;
    public final LinearLayout container;

    /**
     * Left for subclasses to assign, since this class never writes or reads it after construction.
     */
    protected ChooseAccountViewModel viewModel;


    protected AbstractChooseAccountBinding(DataBindingComponent bindingComponent, View root,
                                           int localFieldCount, AutoImageView imageView,
                                           LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }


}
