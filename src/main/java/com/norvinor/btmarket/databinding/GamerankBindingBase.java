/*
 * Abstract data-binding base for the game-rank layout. It stores the RecyclerView passed by a
 * subclass and holds the GamerankViewModel field that GamerankBinding fills and reads when it
 * binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankViewModel;

public abstract class GamerankBindingBase extends ViewDataBinding {
    protected GamerankViewModel viewModel;
    public final RecyclerView recyclerView;

    protected GamerankBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
