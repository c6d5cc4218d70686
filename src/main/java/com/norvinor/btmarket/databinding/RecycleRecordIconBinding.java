/*
 * Abstract base that holds an icon ImageView and two protected variables, a record entity and an
 * item view model, for a subclass to set and read when it binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.RecycleRecordListEntity;
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordItemViewModel;

public abstract class RecycleRecordIconBinding extends ViewDataBinding {
    public final ImageView iconView;

    // variable values
    protected RecycleRecordListEntity.RecycleRecordEntity recordEntity;
    protected RecycleRecordItemViewModel viewModel;

    protected RecycleRecordIconBinding(android.databinding.DataBindingComponent bindingComponent, View root,
    int localFieldCount,
                ImageView iconView) {
        // Passes localFieldCount through unchanged, and the icon view arrives already resolved by
        // the caller.
        super(bindingComponent, root, localFieldCount);
                this.iconView = iconView;
    }
}
