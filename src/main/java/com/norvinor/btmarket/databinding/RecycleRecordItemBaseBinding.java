/*
 * Abstract base for a record row binding. It exposes the game icon, two side layouts and the
 * account-name view as public fields, and it keeps the row's entity and view model as protected
 * values that a subclass's setters and executeBindings use.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RecycleRecordListEntity;
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordItemViewModel;

public abstract class RecycleRecordItemBaseBinding extends ViewDataBinding {
    public final ImageView gameIconView;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;
    public final TextView accountNameView;

    // variable values
    protected RecycleRecordListEntity.RecycleRecordEntity item;
    protected RecycleRecordItemViewModel viewModel;

    /**
     * The views come already resolved from the subclass's binding array, and this constructor only
     * stores them.
     */
    protected RecycleRecordItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
    int localFieldCount,
                ImageView gameIconView,             LinearLayout layoutLeft,             LinearLayout layoutRight,             TextView accountNameView) {
        super(bindingComponent, root, localFieldCount);
                this.gameIconView = gameIconView;
                this.layoutLeft = layoutLeft;
                this.layoutRight = layoutRight;
                this.accountNameView = accountNameView;
    }
}
