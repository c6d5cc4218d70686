/*
 * Base binding for the welfare-point screen, holding final references to two LinearLayouts and the
 * view model field that the subclass setter assigns and its executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.welfarepoint.WelfarePointViewModel;

public abstract class WelfarePointBinding extends ViewDataBinding {

    public final LinearLayout llContent;
    public final LinearLayout llExplain;

    protected WelfarePointViewModel viewModel;

    protected WelfarePointBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llContent
        , LinearLayout llExplain
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llContent = llContent;
        this.llExplain = llExplain;
    }
}
