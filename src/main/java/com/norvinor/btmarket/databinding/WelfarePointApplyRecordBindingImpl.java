/*
 * Binds the apply-record list screen. The view model's adapter goes onto the RecyclerView with a
 * fresh linear layout manager, the same view model goes to the included title bar, and a vertical
 * divider is added on a full invalidate. setViewModel sets bit 0x1 and invalidateAll sets 0x2;
 * executeBindings takes and clears those bits, then runs the title binding's pending work. Nothing
 * in the view model is observed, so a new adapter only reaches the list when setViewModel is
 * called again.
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
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointApplyRecordViewModel;
import com.norvinor.btmarket.util.DimensionUtils;

public class WelfarePointApplyRecordBindingImpl extends WelfarePointApplyRecordBinding {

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

    public WelfarePointApplyRecordBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private WelfarePointApplyRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are reserved, so onFieldChange has nothing to handle. The RecyclerView
        // comes from slot 1 and the refresh layout from slot 3.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[2];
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
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.welfarepoint.WelfarePointApplyRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.welfarepoint.WelfarePointApplyRecordViewModel ViewModel) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseBindingAdapter viewModelAdapter = null;
        WelfarePointApplyRecordViewModel viewModel = this.viewModel;

        // Either bit re-reads the adapter. With a null view model the adapter stays null and is
        // still passed to the RecyclerView below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                this.includedTitle.setViewModel(viewModel);
            // A new layout manager is built from the root's context on every such pass rather than
            // reused.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        // Only the all bit reaches here, so a later setViewModel (0x1 & 0x2 == 0) does not add
        // another divider. The spacing is 15 dp converted to pixels.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(15.0f), 0));
        }
        // The included title's bindings execute last, after it has received the view model.
        executeBindingsOn(includedTitle);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all
    flag mapping end*/
}
