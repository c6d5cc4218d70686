/*
 * Abstract binding with no view fields for a welfare point record row. It holds a
 * WelfarePointDetailEntity slot and a view model slot, and its constructor only passes its
 * arguments to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.WelfarePointDetailEntity;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointDetailViewModel;

public abstract class WelfarePointRecordBaseBinding extends ViewDataBinding {


    protected WelfarePointRecordBaseBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
            ) {
            super(bindingComponent, view, localFieldCount);
    }


    protected WelfarePointDetailEntity entity;
    protected WelfarePointDetailViewModel viewModel;

}
