/*
 * Binds a RankFragmentViewModel to a RecyclerView inside a RelativeLayout root. setViewModel and
 * invalidateAll only set bits and request a rebind. executeBindings then attaches the model's
 * adapter with a new linear layout manager; on a full invalidation it also adds a vertical divider
 * and turns nested scrolling on. No observable fields are watched, so only replacing the view
 * model or invalidating causes an update.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.ui.userranklist.fragment.RankFragmentViewModel;

public class RankFragmentBindingImpl extends RankFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a replaced view model and 0x2 a full invalidation; the constructor's
     * invalidateAll turns the initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RankFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 of the mapped array is the RelativeLayout root and slot 1 the RecyclerView. Zero
     * observable slots are requested because nothing is watched.
     */
    private RankFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted and handed to setViewModel; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.userranklist.fragment.RankFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RankFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Always false: nothing is registered as observable, so no field change can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized(this) {
            // take and clear the pending flags under the lock
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        RankFragmentViewModel viewModel = this.viewModel;
        // viewModel.adapter
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;




        // With no view model the adapter stays null, and it is still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // Runs only for bit 0x2, so a later setViewModel, which sets 0x1 alone, swaps the adapter
        // without repeating the divider and scrolling setup.
        if ((dirtyFlags & 0x2L) != 0) {
            // static list setup, applied once on full invalidation

            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.addDivider(this.recyclerView, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createVerticalDivider(10, 0, false));
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. For example, setViewModel leaves flags 0x1, and 0x1 & 0x3 is
            // nonzero, so the adapter is reattached with a freshly created linear layout manager.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }
}
