/*
 * Abstract base for the rebate detail binding. It holds the layout's views as public final fields
 * and the two bound variables, rebate and viewModel, which the generated subclass sets in its
 * setters and reads during binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class RebateInfoBaseBinding extends ViewDataBinding {

    public final ColorPressChangeButton submitButton;
    public final TextView remarksView;
    public final TextView accountNameView;
    public final TextView rebateDateView;
    public final TextView infoView;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView postDateView;
    /**
     * Protected so the subclass's inverse listeners and executeBindings can read the current
     * values when they run.
     */
    protected RebateEntity rebate;
    protected RebateViewModel2 viewModel;

    protected RebateInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ColorPressChangeButton submitButton
            , TextView remarksView
            , TextView accountNameView
            , TextView rebateDateView
            , TextView infoView
            , TextView titleView
            , TextView statusView
            , TextView postDateView
    ) {
        // localFieldCount sizes the base class's table of observable registrations;
        // RebateInfoBinding passes 2.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.remarksView = remarksView;
        this.accountNameView = accountNameView;
        this.rebateDateView = rebateDateView;
        this.infoView = infoView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.postDateView = postDateView;
    }
}
