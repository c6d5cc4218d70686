/*
 * Binds the trade trend screen to a TradeTrendViewModel. The view model goes to the included
 * common title binding, its adapter goes on the list with a linear layout manager, and its refresh
 * and load-more listeners go on the refresh layout. setViewModel sets bit 0x1 and invalidateAll
 * sets 0x2, and each requests a rebind. executeBindings takes and clears the bits, applies the
 * view-model bindings for either bit, adds a list divider only for 0x2, and finally runs the title
 * binding's pending work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.tradeTrend.TradeTrendViewModel;

public class TradeTrendBindingImpl extends TradeTrendBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mRootLayout;
    private final ViewModelActivityBinding mCommonTitle;

    static {
        // Four slots: 0 is the root layout, 1 the refresh layout, 2 the list, and 3 the included
        // title; there are no id-only views, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0
            ,new String[] {"view_common_title"}
            ,new int[] {3}
            ,new int[] {R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public TradeTrendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TradeTrendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the list and listeners are re-bound only after setViewModel or
        // invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mCommonTitle = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.mCommonTitle);;
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        // The first pass is a full one (0x2), so the divider is added once when the binding is
        // created.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of the view model
            case 41 :
                setViewModel((TradeTrendViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    public void setViewModel(TradeTrendViewModel viewModel) {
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
            // Assigned, not ORed, so any pending 0x1 is folded into the full pass, which covers
            // its work anyway.
            mDirtyFlags = 0x2L;
        }
        mCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCommonTitle.hasPendingBindings()) {
            return true;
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
        com.norvinor.btmarket.ui.tradeTrend.TradeTrendViewModel viewModel = mViewModel;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;

        // A null view model leaves the adapter and both listeners null, and they are bound as null
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelOnLoadMoreListener = viewModel.getOnLoadMoreListener();
                    viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                    viewModelAdapter = viewModel.getAdapter();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.mCommonTitle.setViewModel(viewModel);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mRecyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.mRefreshLayout, viewModelOnLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.mRefreshLayout, viewModelOnRefreshListener);
        }
        // Example: a later setViewModel leaves dirtyFlags at 0x1, and 0x1 & 0x2 is zero, so no
        // further divider is added; only invalidateAll or the first pass reaches this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // The divider is given 15.0F passed through DimensionUtils.dpToPx, plus 0 as its
            // second argument.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.addDivider(this.mRecyclerView, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createVerticalDivider(com.norvinor.btmarket.util.DimensionUtils.dpToPx(15.0F), 0));
        }
        // Runs on every pass, so the included title binding applies its own pending changes after
        // it has received the view model.
        executeBindingsOn(mCommonTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // 0x1: viewModel, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
