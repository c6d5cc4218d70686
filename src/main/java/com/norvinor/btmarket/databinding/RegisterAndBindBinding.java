/*
 * Binds a register-and-bind screen built around a phone number field. Three observable fields of
 * the view model drive the field's selected state, a container's visibility and the field's text.
 * A send-code command is wired to a button, and the view model is forwarded to an included title
 * binding. Each field change, a new view model or invalidateAll sets its own bit in mDirtyFlags,
 * and executeBindings re-reads only the fields whose masks match. The phone number is two-way:
 * editTextListener writes typed text back into viewModel.phoneNum, which triggers a rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class RegisterAndBindBinding extends AbstractRegisterAndBindBinding {

    /**
     * Seven slots: 0 root, 1 the container whose visibility follows codeSending, 2 the input
     * field, 3 the send-code button, 4 the included title, and 5 and 6 the icon and agreement
     * views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{4}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 5);
        sViewsWithIds.put(R.id.agreementView, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView4;
    private final android.widget.LinearLayout mboundView1;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton mboundView3;

    public RegisterAndBindBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RegisterAndBindBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 agreeChecked, 1 codeSending, 2 phoneNum, matching the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView4 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[4];
        this.setContainedBinding(this.mboundView4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[3];
        this.mboundView3.setTag(null);
        this.inputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit 0x10, which every mask below includes, so each
                // part rebinds and the text watcher is attached.
                mDirtyFlags = 0x10L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.login.RegisterAndBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.login.RegisterAndBindViewModel ViewModel) {
        // Stores the view model and marks bit 0x8. All three fields hang off the view model, so
        // each one is re-read and re-registered on the next pass.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeAgreed((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeInputText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreed(ObservableField<Boolean> ViewModelAgreed, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the notification an ObservableField sends on set; only that id marks
            // the bit.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInputText(ObservableField<String> ViewModelInputText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelSendCodeCommand = null;
        java.lang.Boolean viewModelLoadingGet = null;
        com.norvinor.btmarket.ui.login.RegisterAndBindViewModel viewModel = mViewModel;
        java.lang.String viewModelInputTextGet = null;
        int viewModelLoadingGetJavaLangBoolean = 0;
        java.lang.Boolean viewModelAgreedGet1 = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelAgreed = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        android.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelAgreedGet = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;

        // 0x1f is any of the five lower bits. The 0x20 and 0x40 bits are only written into the
        // local copy below.
        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x19 means agreeChecked, view model or initial. A null view model or a null value
            // unboxes to false, so the input field is bound as not selected.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreeChecked
                        viewModelAgreed = viewModel.getAgreeChecked();
                    }
                    updateRegistration(0, viewModelAgreed);


                    if (viewModelAgreed != null) {
                        // read viewModel.agreeChecked.get()
                        viewModelAgreedGet1 = viewModelAgreed.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.agreeChecked.get())
                    androidDatabindingViewDataBindingSafeUnboxViewModelAgreedGet = ViewDataBinding.safeUnbox(viewModelAgreedGet1);
            }
            // 0x1a means codeSending, view model or initial. A true value makes the slot 1
            // container VISIBLE; false or null makes it GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeSending
                        viewModelLoading = viewModel.getCodeSending();
                    }
                    // Re-registering slot 1 moves the listener to the current codeSending field.
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.codeSending.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.codeSending.get())
                    androidDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            // Records which branch of the visibility choice was taken, in the local flag copy
            // only; mDirtyFlags is not changed.
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.codeSending.get()) ? View.VISIBLE : View.GONE
                viewModelLoadingGetJavaLangBoolean = ((androidDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c means phoneNum, view model or initial. A null view model or null field leaves
            // the text null.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        viewModelInputText = viewModel.getPhoneNum();
                    }
                    updateRegistration(2, viewModelInputText);


                    if (viewModelInputText != null) {
                        // read viewModel.phoneNum.get()
                        viewModelInputTextGet = viewModelInputText.get();
                    }
            }
            // 0x18 means view model or initial only. sendCodeCommand is called with the root
            // view's context on each such pass, not on field changes.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeCommand(context)
                        viewModelSendCodeCommand = viewModel.sendCodeCommand(getRoot().getContext());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView4.setViewModel((viewModel));
            // The send-code command goes on the button from slot 3.
            ViewBindings.setOnClick(this.mboundView3, viewModelSendCodeCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(viewModelLoadingGetJavaLangBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Typing triggers editTextListener, which sets phoneNum; that marks 0x4 and comes back
            // here with the same text. The library setText adapter skips text equal to the current
            // contents, so the user's edit and cursor are not overwritten.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The input field's selected state follows agreeChecked.
            ViewBindings.setSelected(this.inputEdit, androidDatabindingViewDataBindingSafeUnboxViewModelAgreedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the initial pass (0x10), so setViewModel alone does not add another
            // watcher. Only the after-text-changed slot is used, with editTextListener.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
        }
        executeBindingsOn(mboundView4);
    }
    // writes the edited text back into viewModel.phoneNum
    private android.databinding.InverseBindingListener editTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text first. If the view model or its phoneNum field is null, the
            // edit is dropped without error.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            com.norvinor.btmarket.ui.login.RegisterAndBindViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                android.databinding.ObservableField<java.lang.String> viewModelInputText = viewModel.getPhoneNum();
                if (viewModelInputText != null) {
                    viewModelInputText.set(callbackArg0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agreeChecked
        flag 1 (0x2L): viewModel.codeSending
        flag 2 (0x4L): viewModel.phoneNum
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
        flag 5 (0x20L): ViewDataBinding.safeUnbox(viewModel.codeSending.get()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewDataBinding.safeUnbox(viewModel.codeSending.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
