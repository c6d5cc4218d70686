/*
 * Binds the comment list screen by mapping the inflated tree into four slots. Each pass hands the
 * view model's adapter, load-more listener and refresh listener to the list and its refresh
 * container, and forwards the model to the included title bar. A divider is added only on a full
 * invalidation. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class MyCommentBindingImpl extends AbstractMyCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title include at root index 0 fills slot 3. No views are mapped by id; slot 1 holds
        // the refresh container and slot 2 the list.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public MyCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        // Slot 3 holds the included title binding, which is registered as a child of this one on
        // the next line.
        this.mboundView1 = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs last so that every field above is set before the first full rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 41 leaves the binding unchanged and returns false.
        if (41 == variableId) {
            setViewModel((MyCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyCommentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(41) informs listeners, and requestRebind schedules executeBindings
        // to apply bit 0.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the mask under the lock means each pass owns exactly the bits
            // that were set before it started.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyCommentViewModel viewModel = mViewModel;
        com.norvinor.btmarket.adapter.BaseBindingAdapter commentItems = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = null;

        // All three values are read together when either bit is set; with a null model each one is
        // passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    loadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    refreshListener = viewModel.getRefreshListener();
                    // read viewModel.commentItems
                    commentItems = viewModel.getCommentItems();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, commentItems, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, loadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
        }
        // Only bit 1 adds the divider. After setViewModel alone the mask is 0x1, and 0x1 & 0x2 is
        // 0, so repeated model changes do not stack more dividers.
        if ((dirtyFlags & 0x2L) != 0) {

            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(0, 0, false));
        }
        // Runs after the title received the model, so the title binds against the current one.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field changes are tracked and this returns false.
        return false;
    }
}
