/*
 * Binds a JifenViewModel to a root LinearLayout that holds an included title, a first area, a
 * SmartRefreshLayout and a RecyclerView. Three dirty bits are kept: 0x1 for the included title
 * binding, 0x2 for the view model and 0x4 for a full invalidation. When 0x2 or 0x4 is set,
 * executeBindings reads the adapter and the refresh listeners from the view model and hands the
 * view model to the title binding. It then always runs the title's own pending bindings.
 */
package com.norvinor.btmarket.databinding;

import android.view.View;

import com.norvinor.btmarket.R;

public class JifenBindingImpl extends JifenBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes view_common_title into slot 3, and first_area is found by id
        // into slot 4, for five slots in all.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_title"},
            new int[] {3},
            new int[] { com.norvinor.btmarket.R.layout.view_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_area, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public JifenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JifenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field slot 0, which onFieldChange maps to the included title
        // binding.
        super(bindingComponent, root, 1
            , (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set. The 0x6 mask in executeBindings includes it, so the first pass
                // binds the view model's values.
                mDirtyFlags = 0x4L;
        }
        // The included title is invalidated as well, so its own bindings run again.
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 41 is the only accepted id, and any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.jifenrecord.JifenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.jifenrecord.JifenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads the adapter and the
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedTitle((com.norvinor.btmarket.databinding.ViewModelActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedTitle(com.norvinor.btmarket.databinding.ViewModelActivityBinding IncludedTitle, int fieldId) {
        // Only fieldId 0 counts, and it sets bit 0x1. That bit is outside the 0x6 mask, so the
        // pass it causes reads nothing from the view model and only runs the title's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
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
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.norvinor.btmarket.ui.jifenrecord.JifenViewModel viewModel = mViewModel;

        // 0x6 is view model (0x2) + invalidate (0x4), and bit 0x1 is left out.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read ViewModel.getLoadMoreListener()
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                // read ViewModel.getRefreshListener()
                viewModelRefreshListener = viewModel.getRefreshListener();
                // read ViewModel.getAdapter()
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.includedTitle.setViewModel(viewModel);
            // With a null view model the adapter passed here is null. Each pass builds a new
            // linear layout manager from the root context.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        // This runs on every pass, whichever bits were set.
        executeBindingsOn(includedTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
