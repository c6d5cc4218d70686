/*
 * Binds a list screen's RecyclerView to a MissionViewModel's task adapter. setViewModel marks bit
 * 0x1 and invalidateAll bit 0x2, and executeBindings takes and clears them under the lock. It
 * passes false to ViewBindings.setVisible for the list only on a full invalidation, and on either
 * bit sets the adapter with a new linear layout manager. No observable fields are registered, so
 * changes inside the view model reach the views only through another setViewModel or
 * invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.mission.MissionViewModel;

public class MissionBinding extends MissionBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views, so both slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public MissionBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MissionBinding(DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // Zero local fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);

        this.setRootTag(root);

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
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((MissionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit sends the next pass through the adapter block but not the setVisible block.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BaseBindingAdapter taskAdapterViewModelTaskAdapter = null;
        MissionViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.taskAdapter
                taskAdapterViewModelTaskAdapter = viewModel.getTaskAdapter();
            }
        }
        // This runs only on a full invalidation; setViewModel alone does not repeat the call.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindings.setVisible(this.recyclerView, false);
        }
        // Example: a setViewModel after construction leaves only 0x1, so the adapter is set again
        // with a LinearLayoutManager newly created from the root context. With a null view model
        // the adapter passed is null.
        if ((dirtyFlags & 0x3L) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, taskAdapterViewModelTaskAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }
}
