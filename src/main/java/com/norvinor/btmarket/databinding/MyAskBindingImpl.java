/*
 * Binds the asked-questions list to a MyAskViewModel: an adapter and linear layout manager on the
 * RecyclerView, refresh and load-more listeners on the SmartRefreshLayout, and a list divider. The
 * setters only mark bits and request a rebind. executeBindings swaps the bits for zero under the
 * lock, reads the model's adapter and listeners when either bit is set, and applies them. Because
 * nothing observable is registered, values changed inside the model reach the views only through
 * setViewModel or invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.myQuestion.ask.MyAskViewModel;

/**
 * This has the same layout and flags as the answers binding, where 0x1 is the view model and 0x2
 * is a full rebind. Only the third argument given to createVerticalDivider differs.
 */
public class MyAskBindingImpl extends MyAskBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Dirty flags
    private  long dirtyFlags = -1L;
    public MyAskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two entries here, with index 0 being the root refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MyAskBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        super(bindingComponent, root_, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root_);
        // Schedules the first bind so the divider and adapter are set without waiting for a setter
        // call.
        invalidateAll();
    }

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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id but the view model's, telling the caller that this layout has
        // no such variable.
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((MyAskViewModel) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MyAskViewModel viewModel) {
        this.viewModel = viewModel;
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
        // Takes and clears the bits in one locked step, so bits set by a setter while this pass
        // runs are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.myQuestion.ask.MyAskViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {




                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // Skipped when only the model changed, so swapping models does not add a second divider.
        if ((dirtyFlags & 0x2L) != 0) {

            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.addDivider(this.recyclerView, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createVerticalDivider(10, 0, false));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for a new model or a full rebind; adapter, layout manager and both listeners
            // are set together, including null ones when the model is null.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
