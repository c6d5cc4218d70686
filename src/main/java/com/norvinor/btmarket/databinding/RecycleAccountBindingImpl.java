/*
 * Connects a RecycleAccountViewModel to a layout that holds a SmartRefreshLayout, a RecyclerView
 * and an included common title binding. setViewModel and invalidateAll record bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits under the lock,
 * clears them, and pushes the view model's game adapter, its refresh listener and the view model
 * itself into the views and the included binding. The binding watches no observable fields, so a
 * rebind happens only for a new view model or a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleAccountBindingImpl extends RecycleAccountFragmentBindingBase {

    /**
     * Sized to the four binding slots that mapBindings fills; slot 3 receives the included
     * view_common_title binding declared in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;
    /**
     * Binding of the included title layout. It is registered as a contained binding and is handed
     * the same view model in executeBindings.
     */
    private final ViewModelActivityBinding mboundView1;

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public RecycleAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecycleAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding registers no observables, which is also
        // why onFieldChange always returns false. Slots 2 and 1 are the RecyclerView and the
        // refresh layout stored by the base class.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView1 = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are captured.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties this binding to its root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings pass sets every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A full invalidation replaces any pending bits,
                // including the all-ones initial value, with bit 1 alone. Bit 1 lies inside both
                // masks that executeBindings tests (0x3 and 0x2).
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
        // The included title binding counts as pending too, since executeBindings runs it at the
        // end.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((RecycleAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RecycleAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0, so the next pass rebinds the adapter and the refresh listener but
            // skips the nested-scrolling call that needs bit 1.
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
            // Taking a snapshot and clearing it under the lock means a change flagged while
            // binding runs sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.adapter.BaseBindingAdapter<com.norvinor.btmarket.entity.RecycleGameEntity> viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        RecycleAccountViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the adapter and the listener stay null, and those nulls
                // are still passed to the views below.
                if (viewModel != null) {
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    viewModelAdapter = viewModel.getGameAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setViewModel(viewModel);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 1));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after invalidateAll the snapshot is 0x2, so both the 0x3 block and this
            // block run. After setViewModel it is 0x1, so only the 0x3 block runs.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
        }
        // Runs the included binding's pending work after its view model was set above.
        executeBindingsOn(mboundView1);
    }
    // bit 0 (0x1L): viewModel, bit 1 (0x2L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
