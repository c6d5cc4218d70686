/*
 * Binds a HomeBaseViewModel to a layout made of a SmartRefreshLayout and a RecyclerView, copying
 * the view model's adapter and its load-more and refresh listeners onto those views. setViewModel
 * and invalidateAll record pending work as bits in dirtyFlags and schedule a rebind.
 * executeBindings later takes and clears those bits and runs only the steps they select. Bit 0x1
 * marks a new view model and bit 0x2 a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.MarketUIAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.home.fragment.market.HomeBaseViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBaseBindingImpl extends AbstractHomeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Overwrites any pending bits with 0x2 alone. That still reaches the view-model block, which
     * tests the mask 0x3, so one invalidation reapplies the adapter, the listeners and the layout
     * manager.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public HomeBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: index 0 holds the SmartRefreshLayout and index 1 the RecyclerView,
        // as the private constructor's casts expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (41 == variableId) {
            setViewModel((HomeBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted; the next pass then sets a null adapter and null listeners.
     */
    public void setViewModel(@Nullable HomeBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Snapshot and reset happen under one lock, so a bit set by another thread during this
        // pass survives into the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeBaseViewModel viewModel = this.viewModel;
        // Example: after setViewModel alone the flags are 0x1. Since 0x1 & 0x3 is nonzero, this
        // block runs; since 0x1 & 0x2 is zero, the layout manager is not replaced.
        if ((dirtyFlags & 0x3L) != 0) {
            com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
            com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
            MarketUIAdapter viewModelAdapter = null;
            if (viewModel != null) {
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                viewModelRefreshListener = viewModel.getRefreshListener();
                viewModelAdapter = viewModel.getAdapter();
            }

            this.recyclerView.setAdapter(viewModelAdapter);
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.recyclerView.setLayoutManager(LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
