/*
 * Binds a UserFollowGameViewModel to a SmartRefreshLayout root holding a RecyclerView.
 * setViewModel and invalidateAll only set a bit and request a rebind. executeBindings then reads
 * the model's list adapter, refresh listener and load-more listener, and attaches all three at
 * once. Nothing observable is registered, so only a model swap or an invalidation updates the
 * views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.userInfo.UserFollowGameViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class UserFollowGameBindingImpl extends UserFollowGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 marks a replaced view model and 0x2 a full invalidation; the constructor's invalidateAll
     * turns the initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UserFollowGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The mapped array has two slots: 0 is the SmartRefreshLayout root and 1 the RecyclerView.
     * Zero observable slots are requested.
     */
    private UserFollowGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]
        );
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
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
        // Accepts only variable id 41, forwarding it to setViewModel; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.userInfo.UserFollowGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1 only, yet it has the same effect as a full invalidation because executeBindings
     * tests just the 0x3 mask.
     */
    public void setViewModel(UserFollowGameViewModel viewModel) {
        this.viewModel = viewModel;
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

        long dirtyFlags;
        synchronized(this) {
            // take and clear the pending flags under the lock
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.loadMoreListener
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        // viewModel.refreshListener
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        // viewModel
        UserFollowGameViewModel viewModel = this.viewModel;
        // viewModel.adapter
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;




        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the adapter and both listeners null, and they are still
                // passed to the views below.
                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // For example, after setViewModel the flags are 0x1, 0x1 & 0x3 is nonzero, and the
        // adapter, a new linear layout manager and both listeners are all reapplied.
        if ((dirtyFlags & 0x3L) != 0) {

            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
}
