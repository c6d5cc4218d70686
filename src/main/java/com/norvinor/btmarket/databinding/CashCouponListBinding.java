/*
 * Binds a MyCashCouponListViewModel to a RecyclerView inside a SmartRefreshLayout. There are no
 * observable fields, so only setViewModel and invalidateAll mark it dirty, and executeBindings
 * then pushes the view model's adapter, a new linear layout manager and the load-more and refresh
 * listeners into the views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashCouponListBinding extends MyCashCouponListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No includes and no id-only views: the two-slot array holds just the refresh layout at 0 and
     * the list at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means a new view model and bit 2 a full rebind; -1 keeps every bit set until the
     * constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public CashCouponListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CashCouponListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up reserves no observable slots, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]
        );

        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 2, which both masks in executeBindings include.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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

    /**
     * Only id 41 is taken, as a MyCashCouponListViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((MyCashCouponListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 falls inside the mask 3, so the next pass re-reads the adapter and both listeners from
     * the new view model.
     */
    public void setViewModel(MyCashCouponListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Copies and clears the bits under the lock; with a null view model, a null adapter and null
     * listeners are passed on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        BaseBindingAdapter viewModelAdapter = null;
        MyCashCouponListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 3) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoadMoreListener()
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.getRefreshListener()
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.getAdapter()
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // Only on a full rebind is the adapter cleared first; since bit 2 also matches the mask 3
        // block below, the same pass then installs the view model's adapter with a second new
        // LinearLayoutManager.
        if ((dirtyFlags & 2) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, null, LayoutManagerFactory.createLinearLayoutManager(this.recyclerView.getContext()));
        }
        if ((dirtyFlags & 3) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
}
