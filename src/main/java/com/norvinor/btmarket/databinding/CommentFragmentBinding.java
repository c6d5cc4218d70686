/*
 * Binds a MyCommentFragmentViewModel to a RecyclerView and its SmartRefreshLayout. The binding
 * watches no observable fields, so it rebinds only after setViewModel or invalidateAll;
 * executeBindings then takes the adapter from getCommentItems along with the load-more and refresh
 * listeners.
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
import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragmentBinding extends AbstractCommentFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null because the layout has no includes and no id-only views, so mapBindings
     * fills two slots: 0 for the refresh layout and 1 for the list.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks a replaced view model and bit 2 a full rebind; the initial -1 counts as pending
     * until invalidateAll in the constructor sets exactly 2.
     */
    private long mDirtyFlags = -1;

    public CommentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]
        );

        // The tags that located the views are cleared, the root is linked to this binding, and
        // invalidateAll schedules the first pass.
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs; nothing is lost because bit 2 matches both masks that
     * executeBindings uses.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 41; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((MyCommentFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting bit 1 makes the next pass read getCommentItems and both listeners from the new view
     * model; passing null leads to a null adapter and null listeners.
     */
    public void setViewModel(MyCommentFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Every localFieldId returns false, as this binding registers no observables.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and clears the bits under the lock before touching any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        BaseBindingAdapter viewModelCommentItems = null;
        MyCommentFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 3) != 0) {



            if (viewModel != null) {
                // read viewModel.getLoadMoreListener()
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                // read viewModel.getRefreshListener()
                viewModelRefreshListener = viewModel.getRefreshListener();
                // read viewModel.getCommentItems()
                viewModelCommentItems = viewModel.getCommentItems();
            }
        }
        // Example: the first pass after construction has bit 2, so this clears the adapter, and
        // because 2 & 3 is nonzero the next block installs getCommentItems with another new
        // LinearLayoutManager; a later setViewModel, with bit 1 only, skips the clearing.
        if ((dirtyFlags & 2) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, null, LayoutManagerFactory.createLinearLayoutManager(this.recyclerView.getContext()));
        }
        if ((dirtyFlags & 3) != 0) {

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelCommentItems, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
}
