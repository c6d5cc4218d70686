/*
 * Binds the phone-binding screen to a BindPhoneViewModel in both directions: executeBindings
 * copies the phone number, verification code, bind state and two click commands into the views,
 * while two inverse listeners copy user edits back into the model's observable fields. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes those bits and refreshes only the views whose masks they hit. An included title layout
 * gets the same view model, and it is invalidated, checked and executed together with this
 * binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.bindPhone.BindPhoneViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class BindPhoneBindingImpl extends BindPhoneBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 0x1 phone field, 0x2 isBind for the button text, 0x4 isBind for the
     * phone field's enabled state, 0x8 code field, 0x10 view model replaced, 0x20 full
     * invalidation. The constructor's invalidateAll replaces the initial -1 with 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * Inverse listener for phoneEdit: it stores the typed text in the view model's phone field,
     * and drops the edit when the model or that field is null. It reads this.viewModel at each
     * change, so it keeps working after the model is swapped and never needs reinstalling.
     */
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // push the edited text back into viewModel.phoneNumber
            java.lang.String textString = TextViewBindingAdapter.getTextString(phoneEdit);
            // viewModel.phoneNumber
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BindPhoneViewModel viewModel = BindPhoneBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumb();

                if (viewModelPhoneNumber != null) {
                    // Setting the field fires its change callback, which sets bit 0x1 and makes
                    // the next pass push the same text back into phoneEdit.
                    viewModelPhoneNumber.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    /**
     * Same pattern for codeEdit and the view model's verification-code field; a stored edit comes
     * back through bit 0x8.
     */
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // push the edited text back into viewModel.vCode
            java.lang.String textString = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel.vCode
            android.databinding.ObservableField<java.lang.String> viewModelVCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BindPhoneViewModel viewModel = BindPhoneBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVCode = viewModel.getVCode();

                if (viewModelVCode != null) {
                    viewModelVCode.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    // views
    private final ViewModelActivityBinding includedTitle;
    private final LinearLayout container;
    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final ColorPressChangeButton bindButton;

    static {
        // Six mapped slots; the root container at index 0 includes view_common_title, whose
        // binding is placed in slot 5 instead of a plain view. No views are looked up by id alone,
        // hence the null id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_common_title"},
                new int[]{5},
                new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    /**
     * Slots from mapBindings: 0 container, 1 phoneEdit, 2 codeEdit, 3 the button handed to the
     * superclass, 4 bindButton, 5 the title binding. The 4 passed to super is the count of
     * observable slots used by updateRegistration: 0 phone, 1 and 2 isBind, 3 code.
     */
    private BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[3]
        );
        this.button.setTag(null);
        this.includedTitle = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[5];
        // Registers the title binding as a child of this one; executeBindings later runs its
        // pending work via executeBindingsOn.
        setContainedBinding(this.includedTitle);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.container.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.codeEdit = (android.widget.EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.bindButton = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[4];
        this.bindButton.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass binds every view and installs the text watchers.
        invalidateAll();
    }

    public BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Public entry point: mapBindings walks the inflated root, fills six slots and uses
        // sIncludes to create the title binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Resets the flags to 0x20 alone. No pending work is lost, because every mask in
     * executeBindings includes 0x20. It also invalidates the included title before scheduling a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while any bit is set here or while the included title still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 41 is accepted, and it is routed to setViewModel; any other id returns
     * false so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.bindPhone.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets 0x10 and requests a rebind. The next pass re-reads every field of the
     * model, but since 0x20 is not set it leaves the text watchers as they are.
     */
    public void setViewModel(BindPhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Maps the slot numbers given to updateRegistration to their handlers. A true result means a
     * bit was set and a rebind is due; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoneField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBindState((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEditState((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeCodeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks the field
     * dirty; other ids leave the flags untouched.
     */
    private boolean onChangePhoneField(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 watches isBind for the bind button's text and maps to bit 0x2.
     */
    private boolean onChangeBindState(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsBind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 watches the same isBind field again under bit 0x4, so the phone field's enabled state
     * refreshes on its own mask.
     */
    private boolean onChangeEditState(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsBind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, the verification-code field, maps to bit 0x8.
     */
    private boolean onChangeCodeField(android.databinding.ObservableField<java.lang.String> ViewModelVCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        // Changes that arrive while this pass runs set fresh bits and request another pass, so
        // they are not lost.
        long dirtyFlags;
        synchronized(this) {
            // take and clear the pending flags under the lock
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        BindPhoneViewModel viewModel = this.viewModel;
        // viewModel.phoneNumber
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        // viewModel.sendCodeCommand
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelSendCodeCommand = null;
        // viewModel.bindCommand
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelBindCommand = null;
        // viewModel.vCode
        android.databinding.ObservableField<java.lang.String> viewModelVCode = null;
        // viewModel.isBind
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsBind = null;
        // viewModel.isBind.get()
        boolean viewModelIsBindBoolean = false;
        // viewModel.phoneNumber.get()
        java.lang.String viewModelPhoneNumberGet = null;
        // viewModel.isBind.get() ? R.string.bind : R.string.unbind
        java.lang.String bindButtonText = null;
        // viewModel.isBind.get()
        java.lang.Boolean viewModelIsBindBolean = null;
        // viewModel.isBind.get() ? R.string.bind : R.string.unbind
        int viewModelIsBindBooleanR1R2 = 0;
        // viewModel.vCode.get()
        java.lang.String viewModelVCodeGet = null;
        // viewModel.isBind, registered again to drive the phone field's enabled state
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsBindForEdit = null;
        // enabled state of the phone field
        boolean phoneEditEnabled = false;


        // Each mask below joins one source bit with 0x10 and 0x20, so a replaced model or a full
        // invalidation refreshes everything. For example, after the user edits the code field only
        // 0x8 is set, and only the 0x38 blocks run.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumb();
                        }
                        // updateRegistration moves the slot-0 listener to the current field, or
                        // drops it when the field is null, so a replaced model's field stops
                        // reaching this binding.
                        updateRegistration(0, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.get()
                            viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isBind
                            viewModelIsBind = viewModel.isBind();
                        }
                        updateRegistration(1, viewModelIsBind);


                        if (viewModelIsBind != null) {
                            // read viewModel.isBind.get()
                            viewModelIsBindBolean = viewModelIsBind.get();
                        }


                        // safeUnbox turns a missing model, field or value into false, and the
                        // button then shows the R.string.unbind text.
                        viewModelIsBindBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelIsBindBolean);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelIsBindBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }



                        // read viewModel.isBind.get() ? R.string.bind : R.string.unbind
                        viewModelIsBindBooleanR1R2 = ((viewModelIsBindBoolean) ? (R.string.bind) : (R.string.unbind));
                        // Resolved through bindButton's resources; with isBind true the text comes
                        // from R.string.bind.
                        bindButtonText = bindButton.getResources().getString(viewModelIsBindBooleanR1R2);
                }
                if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isBind
                            viewModelIsBindForEdit = viewModel.isBind();
                        }
                        updateRegistration(2, viewModelIsBindForEdit);


                        // The phone field is enabled exactly when isBind holds true; a null model,
                        // field or value disables it.
                        phoneEditEnabled = android.databinding.ViewDataBinding.safeUnbox(viewModelIsBindForEdit != null ? viewModelIsBindForEdit.get() : null);
                }
                // The commands change only with the view model itself, so they are read under 0x10
                // or 0x20 and stay null when there is no model.
                if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeCommand
                        viewModelSendCodeCommand = viewModel.getSendCodeCommand();
                        // read viewModel.bindCommand
                        viewModelBindCommand = viewModel.getBindCommand();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.vCode
                            viewModelVCode = viewModel.getVCode();
                        }
                        updateRegistration(3, viewModelVCode);


                        if (viewModelVCode != null) {
                            // read viewModel.vCode.get()
                            viewModelVCodeGet = viewModelVCode.get();
                        }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The slot-3 button gets the send-code command and bindButton the bind command; the
            // included title receives the same model in between.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.button, viewModelSendCodeCommand, false);
            this.includedTitle.setViewModel(viewModel);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.bindButton, viewModelBindCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.phoneEdit.setEnabled(phoneEditEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // pushing back text the user just typed does not disturb the field.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneNumberGet);
        }
        // Installed only on full invalidation. The listeners read this.viewModel at change time,
        // so a model swap does not require installing them again.
        if ((dirtyFlags & 0x20L) != 0) {
            // two-way binding: watch both edit fields for user input

            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeTextWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.codeEdit, viewModelVCodeGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.bindButton, bindButtonText);
        }
        // Runs the title binding's pending work after its model was set above, so both refresh in
        // the same pass.
        executeBindingsOn(this.includedTitle);
    }
}
