/*
 * Keeps the title and number views and the observable indicator field that IndicatorBinding
 * registers and reads; the views are set once from the mapped array.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.IndicatorTitleEntity;

public abstract class IndicatorBindingBase extends ViewDataBinding {

    public final TextView titleText;

    public final TextView numberText;


    /**
     * Set by setIndicator only after the field has been registered in slot 0.
     */
    protected ObservableField<IndicatorTitleEntity> indicator;

    protected IndicatorBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView numberText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.numberText = numberText;
    }

}
