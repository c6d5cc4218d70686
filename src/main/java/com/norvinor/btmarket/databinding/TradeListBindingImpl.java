/*
 * Binds a trade list screen to a TradeListViewModel. The view model's adapter goes on the list
 * with a linear layout manager, and its refresh and load-more listeners go on the refresh layout.
 * setViewModel and invalidateAll only set flag bits and request a rebind, and executeBindings
 * applies all three bindings whenever either bit is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.tradeRecord.TradeListViewModel;

public class TradeListBindingImpl extends TradeListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no id-only views: mapBindings finds the two bound views, the
        // refresh layout at index 0 and the list at index 1, through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TradeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TradeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no field of the view model is watched, so later changes inside it
        // reach the views only through a new setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.mRecyclerView.setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of the view model
            case 41 :
                setViewModel((TradeListViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    /**
     * A null view model is accepted; the next pass then binds a null adapter and null listeners.
     */
    public void setViewModel(TradeListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which alone satisfies both 0x3 tests in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        com.norvinor.btmarket.ui.tradeRecord.TradeListViewModel viewModel = mViewModel;

        // Example: after setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the adapter
        // and listeners are fetched and applied; a pass with no bits set changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelOnLoadMoreListener = viewModel.getOnLoadMoreListener();
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new LinearLayoutManager is created on every pass that reaches this line.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mRecyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.mRefreshLayout, viewModelOnLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.mRefreshLayout, viewModelOnRefreshListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // 0x1: viewModel, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
