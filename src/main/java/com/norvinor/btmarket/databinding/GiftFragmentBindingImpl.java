/*
 * Binds a GiftFragmentViewModel to a LinearLayout root holding a SmartRefreshLayout and its
 * RecyclerView. Setting the view model or invalidating sets a dirty bit and requests a rebind.
 * executeBindings then attaches the gift adapter with a linear layout manager and hands the
 * load-more and refresh listeners to the refresh layout. No observable fields are registered, so a
 * change inside the view model does not trigger a rebind here; only a new view model or
 * invalidateAll does.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftFragmentBindingImpl extends GiftFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 is a new view model and 0x2 a full rebind; -1 keeps hasPendingBindings true until
     * invalidateAll in the constructor sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public GiftFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the LinearLayout root, 1 the SmartRefreshLayout and 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GiftFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Id 41 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is ever registered, so no field change can arrive.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setViewModel during the pass set new bits
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreCommand = null;
        com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        BaseBindingAdapter viewModelGiftAdapter = null;

        // With a null view model all three values stay null, and null is passed to each binding
        // call.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelOnLoadMoreCommand = viewModel.getLoadMoreListener();
                    viewModelOnRefreshListener = viewModel.getRefreshListener();
                    viewModelGiftAdapter = viewModel.getGiftAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new LinearLayoutManager is created on every pass, including each one after
            // setViewModel.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelGiftAdapter, LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreCommand);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
        }
    }
}
