/*
 * Holds the KeyWordItemViewModel presenter and the GameEntity that a search-item binding subclass
 * stores in its setters and reads while binding. It has no view fields of its own.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.ui.search.KeyWordItemViewModel;

public abstract class SearchGameBaseBinding extends ViewDataBinding {
    protected SearchGameBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
       ) {
        super(bindingComponent, root, localFieldCount);
    }

    protected KeyWordItemViewModel presenter;
    protected GameEntity game;

}
