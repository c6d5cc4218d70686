/*
 * Base for the course picture screen's binding: it declares no view fields and only holds the
 * RebateCoursePicViewModel that a subclass stores.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RebateCoursePicBinding extends ViewDataBinding {


    protected com.norvinor.btmarket.ui.rebate.RebateCoursePicViewModel mViewModel;

    protected RebateCoursePicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
