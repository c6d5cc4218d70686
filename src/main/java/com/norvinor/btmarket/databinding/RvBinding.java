/*
 * Binds an RvViewModel to a RecyclerView inside a SmartRefreshLayout, with no included layouts,
 * id-only views or observed fields. setViewModel sets bit 0x1 and invalidateAll sets 0x2; either
 * one makes executeBindings read the adapter and a listener from the model and apply them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.CommentAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.RvViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RvBinding extends AbstractRvBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: view model, bit 1: initial bind
    private long mDirtyFlags = -1;

    public RvBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the refresh layout at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange always returns false and only setViewModel or
        // invalidateAll schedule work.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-bind bit remains, which the shared 0x3 mask in executeBindings
            // still matches.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RvViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RvViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 alone is enough for a full rebind, since the view-model and initial-bind
            // cases take the same path here.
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
        synchronized (this) {
            // Snapshot and reset under the lock; a change arriving mid-pass sets new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RvViewModel viewModel = this.viewModel;
        CommentAdapter viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;


        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                // The listener returned by getRefreshListener is the one installed as the
                // load-more listener below; no refresh listener is bound in this class.
                viewModelLoadMoreListener = viewModel.getRefreshListener();
                viewModelAdapter = viewModel.getAdapter();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {


            // Unlike CustomBinding, a new linear layout manager is paired with the adapter on
            // every model change, not only on the initial bind; a null model gives a null adapter.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
        }
    }
}
