/*
 * Binds a MyCommentViewModel to a root LinearLayout that holds an included title layout, a
 * SmartRefreshLayout and a RecyclerView. Setting the view model raises a dirty bit and requests a
 * rebind. executeBindings then clears the bits, reads the list adapter and the two refresh
 * listeners from the view model, and pushes them into the views and into the included title
 * binding. mDirtyFlags is the only state shared by the setters and the binding pass, and every
 * read or write of it is synchronized on this binding.
 */
package com.norvinor.btmarket.databinding;

import android.view.View;

public class CommentBindingImpl extends CommentBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes view_common_title, and that layout's binding is placed in
        // slot 3 of the four-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_title"},
            new int[] {3},
            new int[] { com.norvinor.btmarket.R.layout.view_common_title});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding includedTitle;

    public CommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 is the root, 1 the refresh layout, 2 the list and 3 the
        // included title binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.includedTitle = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.includedTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read these view tags to locate the views, so they are cleared
        // here.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are dropped. The remaining 0x2
                // still passes the 0x3 test in executeBindings, which gives a full rebind.
                mDirtyFlags = 0x2L;
        }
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
        // Only variable id 41 is accepted, and its value must be a MyCommentViewModel or the cast
        // throws. Any other id returns false and changes nothing.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass read the view model again. A null view model is allowed
            // and leaves the adapter and the listeners null.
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
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelCommentItems = null;
        com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel viewModel = mViewModel;

        // 0x3 covers both a view model change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read ViewModel.getLoadMoreListener()
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                // read ViewModel.getRefreshListener()
                viewModelRefreshListener = viewModel.getRefreshListener();
                // read ViewModel.getCommentItems()
                viewModelCommentItems = viewModel.getCommentItems();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The included title gets the same view model, and its own bindings run at the end of
            // this method.
            this.includedTitle.setViewModel(viewModel);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelCommentItems, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, null, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(this.recyclerView.getContext()));
        }
        // Runs the title binding's pending work after the values above have been set on it.
        executeBindingsOn(includedTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
