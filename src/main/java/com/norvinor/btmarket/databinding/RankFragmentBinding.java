/*
 * Holds the RecyclerView found in the inflated layout and a protected RankFragmentViewModel field.
 * The concrete binding passes the view to this constructor and sets the model through its setter.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.userranklist.fragment.RankFragmentViewModel;

public abstract class RankFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected RankFragmentViewModel viewModel;

    protected RankFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
