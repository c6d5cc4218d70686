/*
 * Connects a notice screen's views to a NoticeViewModel: a recycler list, a refresh layout and an
 * included common title. Setting the view model marks a dirty bit and asks for a rebind.
 * executeBindings then reads the adapter and the refresh and load-more listeners from the model,
 * and hands them, with a new linear layout manager, to the list and refresh helpers. The included
 * title gets the same view model and is bound in the same pass. No observable fields are watched,
 * so later changes inside the model reach the views only through another setViewModel or
 * invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.notice.NoticeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeBinding extends AbstractNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots. Index 0 is the root layout, and the view_common_title
        // include under it is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_common_title"},
                new int[]{3},
                new int[]{R.layout.view_common_title});
        // Null means no extra views are found by id alone; the constructor reads only slots 0 to
        // 3.
        sViewsWithIds = null;
    }

    private final ViewModelActivityBinding includedTitle;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. Starting at -1 keeps every bit
     * set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NoticeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private NoticeBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Declares 0 local fields because nothing observable is registered, and passes slot 2 as
        // the list and slot 1 as the refresh layout.
        super(bindingComponent, view, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[3];
        // Registers the title include as a child of this binding, so it is managed together with
        // it.
        this.setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        // Schedules the first bind, so the views get their adapter and listeners even before any
        // setViewModel call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already passes the 0x3 masks in
                // executeBindings and refreshes everything.
                mDirtyFlags = 0x2L;
        }
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // 41 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows it was ignored.
        if (41 == variableId) {
            setViewModel((NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.notice.NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 41 that setVariable accepts.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A flag set while binding runs lands in the now empty
        // field and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.notice.NoticeViewModel ViewModel = this.mViewModel;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the adapter and both listeners stay null and are still
                // passed on below.
                if (ViewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = ViewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = ViewModel.getRefreshListener();
                    // read viewModel.adapter
                    viewModelAdapter = ViewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.includedTitle.setViewModel(ViewModel);
            // A new LinearLayoutManager is built from the root's context each time this block
            // runs.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        // Runs after setViewModel above, so the title binds with the new model in this same pass.
        executeBindingsOn(this.includedTitle);
    }




    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so no field change is ever accepted.
        return false;
    }


}
