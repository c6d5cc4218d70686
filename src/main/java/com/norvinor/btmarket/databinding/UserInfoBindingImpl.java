/*
 * Shows a text from a UserInfoViewModel's observable field in infoText and keeps it current.
 * setViewModel and the field callback set dirty bits and request a rebind. executeBindings then
 * re-reads the field, re-registers its listener and writes the text. The background image is held
 * only as a view handle.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

/**
 * Binds the view model's observable coverName (the favourites tab title) into infoText. Dirty bits: 0x1 name field changed, 0x2
 * view model replaced, 0x4 full invalidate.
 */
public class UserInfoBindingImpl extends UserInfoBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The background is found by its view id into slot 2. The root layout (slot 0) and
        // infoText (slot 1) come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, used for the view model's observable name field.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 41 is the only one accepted here; any other id returns false.
        if (41 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Field id 0 is the whole-value change ObservableField reports on set. Returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel ViewModel = this.mViewModel;
        ObservableField<String> ViewModelName = null;
        String viewModelNameGet = null;

        // Mask 0x7 covers every bit, so any change reruns the whole read-and-set. Worked case: the
        // field is set to a new string, dirtyFlags becomes 0x1, and infoText receives the string
        // on the next pass.
        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    ViewModelName = ViewModel.getCoverName();
                }
                // Re-registers slot 0 on the current view model's field, or drops the listener
                // when the view model is null.
                updateRegistration(0, ViewModelName);

                if (ViewModelName != null) {
                    viewModelNameGet = ViewModelName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or field leaves viewModelNameGet null, so the text is set to null.
            TextViewBindingAdapter.setText(this.infoText, viewModelNameGet);
        }
    }
}
