/*
 * Abstract base that holds the MissionViewModel for a binding and passes the component, the root
 * view and the observable slot count to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.mission.MissionViewModel;

public abstract class MissionBaseBinding extends ViewDataBinding {

    protected MissionViewModel viewModel;

    protected MissionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
