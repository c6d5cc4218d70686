/*
 * Binds a PrivacyPolicyViewModel to a layout whose RelativeLayout click runs the view model's
 * agree command, which is held in an ObservableField. Besides the view model, the binding observes
 * that field as local field 0, so replacing the command inside it triggers a rebind without
 * another setViewModel call. dirtyFlags uses 0x1 for a change inside the field, 0x2 for a new view
 * model and 0x4 for a full invalidation. executeBindings consumes the bits under the lock and
 * re-registers the observer before reading the command.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.agreement.PrivacyPolicyViewModel;
import com.tencent.smtt.sdk.WebView;

public class PrivacyPolicyBindingImpl extends AbstractPrivacyPolicyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The status bar, back button and web view are found by id into slots 2, 3 and 4; slots 0
        // and 1 hold the LinearLayout root and the RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final RelativeLayout relativeLayout;

    /**
     * Uses 0x4, the full-invalidation bit here, which the 0x7 mask in executeBindings covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the agree command field.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (View) bindings[2]
            , (WebView) bindings[4]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted; other ids return false.
        if (41 == variableId) {
            setViewModel((PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PrivacyPolicyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is used here, not 0x1, because 0x1 belongs to the observed field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the agree command field; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommand((ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommand(ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> ViewModelCommand, int fieldId) {
        // Only a BR._all notification counts and marks bit 0x1. Returning true tells the base
        // class a rebind is needed; other field ids are reported as no change.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand<java.lang.Void> viewModelAgreeCommandObserver = null;
        PrivacyPolicyViewModel viewModel = this.viewModel;
        ObservableField<BindingCommand<java.lang.Void>> viewModelAgreeCommand = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelAgreeCommand = viewModel.getAgreeCommand();
            }
            // Moves the observation in slot 0 to the field the current view model returns, or
            // drops it when that is null, so later updates to the field come back through
            // onFieldChange.
            updateRegistration(0, viewModelAgreeCommand);
            if (viewModelAgreeCommand != null) {
                // The command may be null, and it is null whenever the view model or the field is
                // null.
                viewModelAgreeCommandObserver = viewModelAgreeCommand.get();
            }
        }
        // Example: after the field's value is replaced the flags are 0x1, and 0x1 & 0x7 is
        // nonzero, so the new command is read and attached to the RelativeLayout's click.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setOnClick(this.relativeLayout, viewModelAgreeCommandObserver, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agreeCommand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
