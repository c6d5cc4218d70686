/*
 * Binds the reply list screen by mapping the inflated tree into four slots. Each pass gives the
 * view model's adapter, load-more listener and refresh listener to the list and refresh container,
 * and forwards the model to the included title bar. Only a full invalidation adds a divider, built
 * with 15 dp converted to pixels as its first argument. setViewModel and invalidateAll set the
 * dirty bits, and executeBindings consumes them.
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
import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplyViewModel;
import com.norvinor.btmarket.util.DimensionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class MyReplyBindingImpl extends AbstractMyReplyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title include fills slot 3 and no views are mapped by id; slot 1 is the refresh
        // container and slot 2 the list.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public MyReplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.mboundView1 = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags are cleared once mapBindings has found the views.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, because it touches mboundView1 and requests a
        // rebind.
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
        // Pending work in the included title makes the whole screen report pending work.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            // Only id 41 is handled; any other id returns false with no effect.
            setViewModel((MyReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyReplyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A model change sets bit 0 only, so it never triggers the divider step below.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing the mask under the lock gives each pass its own snapshot
            // of the bits.
            mDirtyFlags = 0;
        }
        MyReplyViewModel viewModel = mViewModel;
        com.norvinor.btmarket.adapter.BaseBindingAdapter adapter = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener onLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener = null;

        // With a null model all three values stay null and are still passed to the list and the
        // refresh container.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLoadMoreListener
                    onLoadMoreListener = viewModel.getOnLoadMoreListener();
                    // read viewModel.onRefreshListener
                    onRefreshListener = viewModel.getOnRefreshListener();
                    // read viewModel.adapter
                    adapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, adapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, onLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, onRefreshListener);
        }
        // For example, invalidateAll leaves 0x2, and 0x2 & 0x2 is nonzero, so the divider is
        // added. setViewModel leaves 0x1, and 0x1 & 0x2 is 0, so the divider is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(15.0F), 0, false));
        }
        // Runs the title's own pass after it has received the current model.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field can mark this binding dirty.
        return false;
    }
}
