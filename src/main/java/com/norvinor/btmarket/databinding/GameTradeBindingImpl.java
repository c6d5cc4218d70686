/*
 * Binds a GameTradeViewModel to a layout whose root is a SmartRefreshLayout holding one
 * RecyclerView. setViewModel or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes the view model's
 * trade adapter, a linear layout manager and the load-more listener into the views. No observable
 * fields are watched, so only a new view model or a full invalidation causes work.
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
import com.norvinor.btmarket.ui.gameDetail.fragment.gameTradeFragment.GameTradeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameTradeBindingImpl extends AbstractGameTradeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means a new view model and 0x2 means a full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public GameTradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: index 0 is the root SmartRefreshLayout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GameTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false, so the caller knows the
        // value was not applied.
        if (41 == variableId) {
            setViewModel((GameTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GameTradeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only 0x1 is added here, so the 0x2-guarded layout manager call in executeBindings is
            // not repeated for a new view model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreCommand = null;
        BaseBindingAdapter viewModelTradeAdapter = null;
        GameTradeViewModel viewModel = this.viewModel;

        // A null view model leaves both values null, so a null adapter and a null load-more
        // listener are passed on.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelOnLoadMoreCommand = viewModel.getLoadMoreListener();
                    viewModelTradeAdapter = viewModel.getTradeAdapter();
                }
        }
        // On the first pass both this call and the 0x3-guarded one run, in that order, so the call
        // carrying the view model's adapter runs last.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, null, LayoutManagerFactory.createLinearLayoutManager(this.recyclerView.getContext()));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelTradeAdapter, LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreCommand);
        }
    }
}
