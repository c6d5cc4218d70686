/*
 * Binds the point-record list. On a new view model or a full invalidate, it hands the view model
 * to the included title bar and puts the view model's adapter on the RecyclerView with a fresh
 * linear layout manager. Bits 0x1 (setViewModel) and 0x2 (invalidateAll) are the only dirty flags.
 * No view-model field is observed, so changing the adapter inside an existing view model does not
 * rebind the list.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointRecordViewModel;

public class WelfarePointRecordBindingImpl extends WelfarePointRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots are used: the root at 0, the RecyclerView at 1 found by tag, the included
        // view_common_title at 2, and refresh_layout at 3 found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {2}, new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    // views
    private final LinearLayout mboundView0;
    private final ViewModelActivityBinding includedTitle;
    private long mDirtyFlags = -1;

    public WelfarePointRecordBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private WelfarePointRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are reserved, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[2];
        // Registers the title binding as a child, so invalidateAll and hasPendingBindings below
        // also account for it.
        setContainedBinding(includedTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 sets the view model; other ids return false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.welfarepoint.WelfarePointRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.welfarepoint.WelfarePointRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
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
        // The flags are copied and cleared together under the lock, so a setViewModel arriving
        // mid-pass leaves its bit for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseBindingAdapter viewModelAdapter = null;
        WelfarePointRecordViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }

        // Either bit does the same work, so both setViewModel and invalidateAll reattach the
        // adapter. A null view model passes a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                this.includedTitle.setViewModel(viewModel);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        // The included title binding runs last, after it may have received the new view model.
        executeBindingsOn(includedTitle);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all
    flag mapping end*/
}
