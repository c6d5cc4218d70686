/*
 * Binds an OpenServerFragmentViewModel to a RecyclerView inside a SmartRefreshLayout. The view
 * model supplies the list adapter and the load-more and refresh listeners, and each pass also
 * builds a new linear layout manager. dirtyFlags records a new view model as 0x1 and a full
 * invalidation as 0x2, and both changes lead to the same full rebind in executeBindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.openServer.OpenServerFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenServerFragmentBindingImpl extends AbstractOpenServerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Sets the flags to 0x2 only, discarding a pending 0x1; because the bind tests 0x3, nothing is
     * lost.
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

    public OpenServerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 receives the SmartRefreshLayout and index 1 the RecyclerView,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OpenServerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
        );
        // Clears the tags the views were found by, ties the binding to root, and asks for a first
        // full bind.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is routed to setViewModel; other ids are reported as not set.
        if (41 == variableId) {
            setViewModel((OpenServerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed and results in null adapter and listeners on the next pass.
     */
    public void setViewModel(@Nullable OpenServerFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings also takes before clearing the
            // flags.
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
        // Reads and zeroes the shared flags atomically with respect to the setters, so concurrent
        // changes are not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OpenServerFragmentViewModel viewModel = this.viewModel;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so adapter,
        // layout manager and both listeners are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
            com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
            BaseBindingAdapter viewModelAdapter = null;
            if (viewModel != null) {
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                viewModelRefreshListener = viewModel.getRefreshListener();
                viewModelAdapter = viewModel.getAdapter();
            }

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
