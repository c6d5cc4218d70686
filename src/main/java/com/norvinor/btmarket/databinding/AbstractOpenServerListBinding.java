/*
 * Base binding type exposing one ViewPager as a public field, plus the OpenServerListViewModel
 * whose tab titles the subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.openServer.OpenServerListViewModel;

public abstract class AbstractOpenServerListBinding extends ViewDataBinding {

    @Nullable
    public final ViewPager viewPager;
    /**
     * Set by the subclass setter and read when the indicator is rebound.
     */
    protected OpenServerListViewModel viewModel;

    protected AbstractOpenServerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ViewPager  viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

}
