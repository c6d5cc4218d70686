/*
 * Binds the SMS code step to a SmsLoginCodeViewModel. The view model's tip text goes to two text
 * views, its send-enabled flag drives codeInput through ViewBindings.setVisible, and the view
 * model is handed to the included common title binding. The two observable fields sit in slots 0
 * and 1; their callbacks and setViewModel OR bits into mDirtyFlags, and executeBindings refreshes
 * only the views those bits reach before running the title binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.login.fragment.SmsLoginCodeViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class SmsLoginCodeBinding extends AbstractSmsLoginCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;
    static {
        // The common title layout is included inside view 0 with its binding stored at index 4; no
        // views are located by id alone, so the id table is null.
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {4}, new int[] {com.norvinor.btmarket.R.layout.view_common_title});
        sViewsWithIds = null;
    }
    // views
    private final ViewModelActivityBinding commonTitleBinding;
    // this includes the bindings for the variable in this scope
    private final android.widget.LinearLayout formLayout;
    private final android.widget.TextView phoneHintText;
    // one bit per observable field or variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;

    public SmsLoginCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SmsLoginCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for send-enabled and 1 for the tip text.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.norvinor.btmarket.widget.VerifyCodeView) bindings[2]
            );
        this.commonTitleBinding = (ViewModelActivityBinding) bindings[4];
        // Contained, so the title binding's rebind requests go through this binding.
        setContainedBinding(this.commonTitleBinding);
        this.formLayout = (android.widget.LinearLayout) bindings[0];
        this.formLayout.setTag(null);
        this.phoneHintText = (android.widget.TextView) bindings[1];
        this.phoneHintText.setTag(null);
        this.sendCodeText.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x8 is in every mask used in executeBindings (0xf, 0xd, 0xe, 0xc), so a full pass re-reads
     * both fields and resets the title binding's view model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        commonTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((SmsLoginCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new view model re-reads both fields, moves both
     * registrations and updates the title binding.
     */
    public void setViewModel(SmsLoginCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Slot 0 is the send-enabled field and slot 1 the tip text; a true return schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCodeChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<java.lang.Boolean> Loading, int fieldId) {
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
    /**
     * Bit 0x2 reaches only the 0xe block, so a tip text change rewrites the two text views and
     * leaves codeInput and the title binding untouched.
     */
    private boolean onCodeChanged(ObservableField<java.lang.String> Code, int fieldId) {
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

    /**
     * Example: when only send-enabled changes, bit 0x1 passes 0xd but not 0xe or 0xc, so that
     * field is re-read and codeInput updated while the texts and title binding are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsLoginCodeViewModel viewModel = this.viewModel;
        boolean loading = false;
        java.lang.String code = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getSendEnabled() : null
                    ObservableField<java.lang.Boolean> loadingViewModelG = null;
                    if (viewModel != null) {
                        loadingViewModelG = viewModel.getSendEnabled();
                    }
                    // Re-registering follows the current view model's field, or stops listening
                    // when there is none.
                    updateRegistration(0, loadingViewModelG);


                    // read viewModel.getSendEnabled().get()
                    loading = safeUnbox(loadingViewModelG != null ? loadingViewModelG.get() : null);

            }
            if ((dirtyFlags & 0xeL) != 0) {

        // read viewModel != null ? viewModel.getTipText() : null
        ObservableField<java.lang.String> codeViewModelA = null;
                if (viewModel != null) {
                    codeViewModelA = viewModel.getTipText();
                }
                updateRegistration(1, codeViewModelA);


                if (codeViewModelA != null) {
                    // read viewModel.getTipText().get()
                    code = codeViewModelA.get();
                }
            }
        }
        // The title binding gets a new view model only on setViewModel or a full pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.commonTitleBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.phoneHintText, code);
            TextViewBindingAdapter.setText(this.sendCodeText, code);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The soft keyboard on the code input follows the send-enabled flag, and a missing flag
            // counts as false.
            ViewBindings.setVisible(this.codeInput, loading);
        }
        // Executes the title binding after this one, so the view model passed above takes effect
        // in the same pass.
        executeBindingsOn(commonTitleBinding);
    }
}
