/*
 * Abstract base holding the EditUserInfoViewModel and the two id-only views of the dialog layout.
 * A subclass such as EditUserInfoBinding supplies the views and the observable slot count to the
 * constructor, and assigns viewModel in its setter.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel;

public abstract class InviteDialogBinding extends ViewDataBinding {
    protected EditUserInfoViewModel viewModel;
    public final TextView dialogTitle;
    public final LinearLayout inviteArea;

    protected InviteDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView dialogTitle
        , LinearLayout inviteArea
        ) {
        // localFieldCount sets how many observable registrations ViewDataBinding keeps for the
        // subclass.
        super(bindingComponent, root, localFieldCount);
        this.dialogTitle = dialogTitle;
        this.inviteArea = inviteArea;
    }
}
