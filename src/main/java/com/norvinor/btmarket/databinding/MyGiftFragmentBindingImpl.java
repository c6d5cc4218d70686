/*
 * Binds a MyGiftFragmentViewModel to a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. It hands the gift adapter and the load-more and refresh listeners to helper
 * binding methods. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2 in dirtyFlags, and
 * each schedules a rebind. executeBindings then consumes the bits under the object's lock and
 * reapplies everything whenever either bit is present.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.gift.fragment.MyGiftFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGiftFragmentBindingImpl extends AbstractMyGiftFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root view, kept so its binding tag can be cleared in the constructor; no binding step writes
     * to it.
     */
    @NonNull
    private final LinearLayout linearLayout;

    /**
     * Resets the flags to 0x2 alone, dropping any pending 0x1. Because executeBindings tests 0x3,
     * the view-model steps still run.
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

    public MyGiftFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the LinearLayout root, 1 the SmartRefreshLayout and 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyGiftFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with 0x2 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 reaches setViewModel; any other id reports false.
        if (41 == variableId) {
            setViewModel((MyGiftFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and leads the next pass to pass a null adapter and null listeners.
     */
    public void setViewModel(@Nullable MyGiftFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means bits set during this pass wait for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyGiftFragmentViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
            com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
            BaseBindingAdapter viewModelGiftAdapter = null;
            if (viewModel != null) {
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                viewModelRefreshListener = viewModel.getRefreshListener();
                viewModelGiftAdapter = viewModel.getGiftAdapter();
            }

            // A new LinearLayoutManager is built on every pass that gets here, including one
            // triggered only by setViewModel with flags 0x1. It is passed to the helper together
            // with the gift adapter.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelGiftAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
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
