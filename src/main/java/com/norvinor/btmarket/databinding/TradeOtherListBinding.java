/*
 * Binds an AiWuTradeOtherListViewModel to a layout with a SmartRefreshLayout around a
 * RecyclerView. It observes no fields, so its only inputs are the view model reference and full
 * invalidation: setViewModel sets bit 0 and invalidateAll sets bit 1. executeBindings then passes
 * the adapter, a linear layout manager and both refresh listeners to the views, and adds the list
 * divider only on full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeOtherListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class TradeOtherListBinding extends AbstractTradeOtherListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views have ids outside the bindings, so mapBindings fills all three slots from bound
     * views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    // Bit 0: view model, bit 1: invalidate all
    private long dirtyFlags = -1L;

    public TradeOtherListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TradeOtherListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because this binding never calls updateRegistration.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Bit 1 matches both masks in executeBindings, so the first pass adds the divider and also
        // binds the adapter and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 41; any other id returns false.
        if (41 == variableId) {
            setViewModel((AiWuTradeOtherListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AiWuTradeOtherListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 re-binds the adapter and listeners through mask 3 but skips the divider, which
            // needs bit 1.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a setViewModel call made during binding queued for the
            // next pass.
            this.dirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        BaseBindingAdapter viewModelTradeAdapter = null;
        AiWuTradeOtherListViewModel viewModel = this.viewModel;


        // With a null view model, all three values stay null and are still passed to the views
        // below.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                viewModelOnLoadMoreListener = viewModel.getLoadMoreListener();
            }

            if (viewModel != null) {
                viewModelOnRefreshListener = viewModel.getRefreshListener();
            }

            if (viewModel != null) {
                viewModelTradeAdapter = viewModel.getTradeAdapter();
            }

        }
        if ((dirtyFlags & 2L) != 0) {
            // Runs only when bit 1 is set, that is at construction and on invalidateAll calls.
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(10, 0, false));

        }
        if ((dirtyFlags & 3L) != 0) {
            // Each pass through here builds a new LinearLayoutManager from the root's context.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelTradeAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
        }
    }
}
