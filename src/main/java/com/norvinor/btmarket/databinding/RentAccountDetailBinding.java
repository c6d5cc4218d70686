/*
 * Binds a rent account detail screen whose only data binding is forwarding the view model to an
 * included common title binding. The frame layout is exposed through the base class. setViewModel
 * and invalidateAll set a bit and request a rebind, and executeBindings passes the view model on
 * and then runs the included binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;

public class RentAccountDetailBinding extends AbstractRentAccountDetailBinding {

    /**
     * Three slots: 0 the root LinearLayout, 1 the included title binding, 2 the frame layout found
     * by its id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{1}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    private final android.widget.LinearLayout mboundView0;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView1;

    public RentAccountDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RentAccountDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView1 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[1];
        this.setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the initial-binding bit 0x2, which the 0x3 mask in executeBindings
                // includes.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rentAccount.RentAccountDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.rentAccount.RentAccountDetailActivityViewModel ViewModel) {
        // Marks bit 0x1 and requests a rebind; a null view model is passed on to the title binding
        // unchanged.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.rentAccount.RentAccountDetailActivityViewModel viewModel = mViewModel;
        // 0x3 means view model or initial. The title binding gets the current view model, which
        // may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel((viewModel));
        }
        // Executes the included binding so the view model it just received reaches its views in
        // the same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
