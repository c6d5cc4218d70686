/*
 * Binds a layout whose only mapped view is its ScrollView root to a GiftFragmentViewModel, yet no
 * view property is applied. invalidateAll sets flag 2 and requests a rebind, so hasPendingBindings
 * reports true until executeBindings clears the flags. setViewModel only stores the reference, so
 * setting a model marks nothing dirty and triggers no pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;

public class GiftFragmentBinding4 extends AbstractGiftBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;
    private final ScrollView scrollView;

    public GiftFragmentBinding4(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped: index 0, the ScrollView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private GiftFragmentBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange
        // returns false for every id.
        super(bindingComponent, root, 0);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((GiftFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested, so hasPendingBindings is unaffected by this
     * call.
     */
    public void setViewModel(GiftFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }
}
