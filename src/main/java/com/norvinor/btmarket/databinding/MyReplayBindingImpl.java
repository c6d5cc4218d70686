/*
 * Binds a MyReplayViewModel to a SmartRefreshLayout and RecyclerView pair. The RecyclerView gets a
 * vertical divider built from 15 dp, then the adapter with a linear layout manager, and the
 * refresh layout gets the view model's load-more and refresh listeners. dirtyFlags bit 0x1 marks a
 * new view model and bit 0x2 a full invalidation. executeBindings reads and clears the bits under
 * the lock and runs only the steps they select.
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
import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplayViewModel;
import com.norvinor.btmarket.util.DimensionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReplayBindingImpl extends AbstractMyReplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Leaves 0x2 as the only pending bit. Both 0x3 tests in executeBindings still pass, so the
     * divider, the adapter and the listeners are all applied.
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

    public MyReplayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: 0 is the SmartRefreshLayout and 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MyReplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
        );
        // Clears the tags used for lookup, links the binding to root, and schedules a full first
        // bind.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted; any other id returns false.
        if (41 == variableId) {
            setViewModel((MyReplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyReplayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so the following pass swaps the adapter and listeners but skips the
            // divider step.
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
        // Bits set by another thread during this pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyReplayViewModel viewModel = this.viewModel;
        // These are declared outside the flag test so the later block can use them; they stay null
        // when the view model is null.
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        BaseBindingAdapter viewModelAdapter = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnLoadMoreListener = viewModel.getOnLoadMoreListener();
                viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        // Runs on full invalidation only. Example: after invalidateAll the flags are 0x2, so the
        // divider is added and the 0x3 block below also runs; after setViewModel alone they are
        // 0x1 and this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(15.0F), 0, false));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new LinearLayoutManager is created on each pass that reaches this call.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
