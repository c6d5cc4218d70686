/*
 * Abstract binding that exposes only a root RelativeLayout and a CommentWallSectionViewModel slot.
 * Its constructor passes the component, root and observable field count to ViewDataBinding before
 * storing the root view.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.ui.home.fragment.market.CommentWallSectionViewModel;

public abstract class MarketFragmentBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    protected MarketFragmentBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , RelativeLayout rootLayout
            ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
    }

    protected CommentWallSectionViewModel viewModel;
}
