/*
 * Binds a RedeemFragmentCommon view model to a RecyclerView inside a SmartRefreshLayout. With no
 * observable fields, rebinding follows only setViewModel and invalidateAll, and each pass installs
 * the view model's adapter with a new linear layout manager and hands its load-more and refresh
 * listeners to the refresh layout.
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
import com.norvinor.btmarket.ui.shop.fragment.RedeemFragmentCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedeemFragmentBinding extends AbstractRedeemFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No includes and no id-only views; the two slots are the refresh layout at 0 and the list at
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means the view model was replaced and bit 2 a full rebind; -1 stays until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    public RedeemFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RedeemFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up reserves no observable slots.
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
     * Sets the bits to 2 instead of OR-ing, which the mask 3 below still catches.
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
     * Accepts only id 41; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RedeemFragmentCommon) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 reaches the mask 3, so the next pass re-reads the adapter and listeners; a null view
     * model yields nulls for all three.
     */
    public void setViewModel(RedeemFragmentCommon viewModel) {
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
     * Bits are copied and cleared under the lock first.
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
        RedeemFragmentCommon viewModel = this.viewModel;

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
        // Unlike CashCouponListBinding and CommentFragmentBinding, a full rebind here does not
        // clear the adapter first: both bits lead to this single block, which sets the view
        // model's adapter, or null, with a fresh LinearLayoutManager each time.
        if ((dirtyFlags & 3) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
}
