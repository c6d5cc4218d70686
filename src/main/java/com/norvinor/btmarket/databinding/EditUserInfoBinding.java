/*
 * Binds an edit-user dialog layout to an EditUserInfoViewModel in both directions. executeBindings
 * copies viewModel.verifyCodeInput into the EditText and connects the submit button to the view
 * model's submit command. inviteCodeListener writes typed text back into the same ObservableField.
 * Setters, observable callbacks and invalidateAll only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The bits are 0x1 for the observed verifyCodeInput, 0x2 for the view
 * model and 0x4 for a full refresh.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel;

public class EditUserInfoBinding extends InviteDialogBinding {

    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds sends the two
     * id-only views to slots 3 and 4 of the bindings array, which the private constructor passes
     * to the superclass.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.invite_area, 4);
    }
    // views
    private final android.widget.LinearLayout dialogLayout;
    private final android.widget.EditText inviteCodeInput;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton submitButton;
    // Writes the edited text back into viewModel.verifyCodeInput
    private android.databinding.InverseBindingListener inviteCodeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If viewModel or its verifyCodeInput is null, the typed text is dropped. Otherwise,
            // setting the field fires onFieldChange with local id 0 and marks 0x1, so the next
            // pass calls setText with the same string the EditText already holds.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inviteCodeInput);
            // viewModel
            EditUserInfoViewModel viewModel = EditUserInfoBinding.this.viewModel;
            // viewModel.verifyCodeInput != null
            boolean viewModelVerifyCodeInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCodeInput
            android.databinding.ObservableField<java.lang.String> viewModelVerifyCodeInput = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCodeInput = viewModel.getVerifyCodeInput();

                viewModelVerifyCodeInputJavaLangObjectNull = (viewModelVerifyCodeInput) != (null);
                if (viewModelVerifyCodeInputJavaLangObjectNull) {

                    viewModelVerifyCodeInput.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * With -1 every bit is set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public EditUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into five slots: 0-2 for the tagged views kept here and
        // 3-4 for the id-only views found through sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private EditUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot that executeBindings fills with
        // updateRegistration(0, ...).
        super(bindingComponent, view, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.dialogLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.dialogLayout.setTag(null);
        this.inviteCodeInput = (android.widget.EditText) bindings[1];
        this.inviteCodeInput.setTag(null);
        this.submitButton = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(view);
        // Schedules the first executeBindings with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR because 0x4 passes every mask in
                // executeBindings (0x7, 0x6 and 0x4), so older bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (41 == variableId) {
            setViewModel((EditUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EditUserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the text dirty (0x1) and returns true to request a rebind. Any other
     * field id returns false and causes no update.
     */
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> ObservableFieldString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter or field change that runs
        // while the views are being updated then sets fresh bits for the next pass, and those bits
        // are not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel viewModel = this.viewModel;
        java.lang.String verifyCodeInputGet = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand submitVerifyCodeCommand = null;
        android.databinding.ObservableField<java.lang.String> verifyCodeInput = null;

        if ((dirtyFlags & 0x7L) != 0L) {
            // The command is read only on 0x2 or 0x4. On a text-only change (0x1) it stays null,
            // and the setOnClick below is skipped under the same mask.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                // read viewModel.submitVerifyCodeCommand
                submitVerifyCodeCommand = viewModel.getSubmitVerifyCodeCommand();
            }


            if (viewModel != null) {
                // read viewModel.verifyCodeInput
                verifyCodeInput = viewModel.getVerifyCodeInput();
            }
            // Registration runs on any dirty bit, so replacing the view model moves the listener
            // to the new ObservableField. With a null view model, null is passed and the old
            // registration is dropped.
            updateRegistration(0, verifyCodeInput);


            if (verifyCodeInput != null) {
                // read viewModel.verifyCodeInput.get()
                verifyCodeInputGet = verifyCodeInput.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.inviteCodeInput, verifyCodeInputGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse watcher is installed only on 0x4. Ordinary text or view-model changes
            // leave the existing watcher in place.
            TextViewBindingAdapter.setTextWatcher(this.inviteCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inviteCodeListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on 0x2 or 0x4, so the click target follows the current view model. A null view
            // model passes a null command.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.submitButton, submitVerifyCodeCommand, false);
        }
    }

}
