/*
 * Base class for a filter-option item binding. It holds the FilterOptionViewModel and SelectEntity
 * variables for a subclass to store and bind, and declares no view references of its own.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.SelectEntity;
import com.norvinor.btmarket.ui.gameList.FilterOptionViewModel;

public abstract class AbstractSelectItemBinding extends ViewDataBinding {
    protected FilterOptionViewModel itemViewModel;
    protected SelectEntity selectEntity;

    protected AbstractSelectItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
