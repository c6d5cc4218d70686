/*
 * Binds a rebate record list screen to a RebateRecordViewModel. Each pass gives the view model's
 * adapter to the RecyclerView along with a new linear layout manager, and gives its refresh and
 * load-more listeners to the SmartRefreshLayout. No observable field is watched, so views update
 * only after setViewModel() or invalidateAll() set bits in dirtyFlags. An included title layout
 * receives the same view model and runs its own pending bindings at the end of each pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.rebate.RebateRecordViewModel;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class RebateRecordBinding extends RebateRecordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ViewModelActivityBinding titleBinding;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means a view model was set and bit 0x2 a full rebind; starting at -1 makes the first
     * pass dirty.
     */
    private long dirtyFlags = -1L;

    static {
        // Four slots: root layout 0, refresh layout 1, recycler view 2 and the title binding 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0,
                new String[] {"view_common_title"},
                new int[] {3},
                new int[] {R.layout.view_common_title});
        viewsWithIds = null;
    }

    public RebateRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private RebateRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange() has nothing to dispatch.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.titleBinding = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit. The mask 0x3 in executeBindings() includes this bit.
            dirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting value -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts, since executeBindings() runs it last.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false and changes nothing.
        if (41 == variableId) {
            setViewModel((RebateRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RebateRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone matches mask 0x3, so setting a view model redoes everything a full
            // rebind does.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is registered, so there is never an observable change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a change during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelGetOnLoadMore = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelGetOnRefresh = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelGetRebateAdapter = null;
        com.norvinor.btmarket.ui.rebate.RebateRecordViewModel viewModel = this.viewModel;

        // With a null view model the three values stay null and are still passed to the binding
        // helpers below.
        if ((((dirtyFlags & 0x3L) != 0)) && (viewModel != null)) {


                // read viewModel.getLoadMoreListener()
                viewModelGetOnLoadMore = viewModel.getLoadMoreListener();

                // read viewModel.getRefreshListener()
                viewModelGetOnRefresh = viewModel.getRefreshListener();

                // read viewModel.getAdapter()
                viewModelGetRebateAdapter = viewModel.getAdapter();
        }
        if (((dirtyFlags & 0x3L) != 0)) {

                // The title binding receives the view model even when it is null.
                this.titleBinding.setViewModel(viewModel);
                // A new linear layout manager is built from the root view's context on every
                // matching pass.
                com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelGetRebateAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
                RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelGetOnLoadMore);
                RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelGetOnRefresh);
        }
        executeBindingsOn(this.titleBinding);
    }

}
