/*
 * Binds the cover name of a UserInfoViewModel, read through getCoverName, to a header text view
 * and tracks its changes. Dirty bit 0x1 means that field changed, 0x2 a new view model and 0x4 a
 * full invalidation, and mask 0x7 lets any of them through. Each pass reads the field again,
 * points observation slot 0 at it and writes the current value. A later set on the field calls
 * back through onFieldChange and queues another pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;

public class UserInfoCoverBinding extends UserInfoCoverBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_bg is mapped by id, into slot 2; the root and name text are located from layout
     * tags.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.iv_bg, 2);
    }

    private final RelativeLayout rootLayout;
    // Bits of bindings that still have to be executed
    private long dirtyFlags = -1L;

    public UserInfoCoverBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViews));
    }

    private UserInfoCoverBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Passing 1 gives the binding one observation slot, used for the cover name field.
        super(bindingComponent, view, 1
                , (ImageView) objects[2]
                , (TextView) objects[1]
        );
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        // Full invalidation on construction makes the first pass register the field and set the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 alone passes mask 0x7, so everything is recomputed on the next pass.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 41 is routed to setViewModel; every other id returns false.
        if (41 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so only it can report a change.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        // Field id 0, which ObservableField uses for a set, marks bit 0x1 and returns true to
        // request a rebind; other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel ViewModel = this.viewModel;
        String nameGet = null;
        ObservableField<String> name = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                // Reads the cover name field rather than the plain name field.
                name = ViewModel.getCoverName();
            }
            // Runs even with a null field, which releases any earlier subscription in slot 0 so a
            // previous view model stops updating this view.
            updateRegistration(0, name);

            if (name != null) {
                nameGet = name.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Writes null when the view model, the field or its value is missing.
            TextViewBindingAdapter.setText(this.nameText, nameGet);
        }
    }
}
