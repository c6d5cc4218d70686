/*
 * Base binding for a rebate application layout. It stores a submit button, four text inputs and
 * five labels, handed in by a subclass, as public final fields. It also holds the
 * RebateApplyViewModel that a subclass sets for binding. It does no binding work itself; the
 * constructor stores each reference in the order given and passes the observable slot count to
 * ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinor.btmarket.ui.rebate.RebateApplyViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class RebateApplyBinding extends ViewDataBinding {

    public final ColorPressChangeButton submitButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    protected RebateApplyViewModel viewModel;

    /**
     * The inputs and labels are passed by position and share types, so a subclass must follow this
     * order; a swapped pair would still compile but would attach each field to the wrong view.
     */
    protected RebateApplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ColorPressChangeButton submitButton
            , EditText firstInput
            , EditText secondInput
            , EditText thirdInput
            , EditText fourthInput
            , TextView firstLabel
            , TextView secondLabel
            , TextView thirdLabel
            , TextView fourthLabel
            , TextView fifthLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }
}
