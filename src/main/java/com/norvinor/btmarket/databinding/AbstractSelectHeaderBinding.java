/*
 * Base class for a filter-section header binding. It holds only the FilterSectionViewModel and
 * SelectEntity variables, which a subclass stores in its setters and reads when it rebinds its
 * views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.SelectEntity;
import com.norvinor.btmarket.ui.gameList.FilterSectionViewModel;

public abstract class AbstractSelectHeaderBinding extends ViewDataBinding {
    protected FilterSectionViewModel listViewModel;
    protected SelectEntity selectEntity;

    protected AbstractSelectHeaderBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
