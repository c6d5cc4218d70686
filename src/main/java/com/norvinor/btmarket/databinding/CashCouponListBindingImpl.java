/*
 * Binds a list screen to a CashCouponListViewModel. The title layout included at slot 3 gets the
 * same view model. The RecyclerView gets the view model's adapter with a linear layout manager,
 * and the SmartRefreshLayout gets its refresh and load-more listeners. setViewModel and
 * invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings later takes those
 * bits, pushes values into the views and then runs the included title's own pending bindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashCouponListBindingImpl extends CashCouponListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root at index 0 includes view_common_title, and that layout's
        // binding is placed in slot 3 of the array mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"view_common_title"}
            , new int[] {3}
            , new int[] {R.layout.view_common_title});
        // No view is found by id alone, so every bound view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Binding of the included title layout; it is registered as contained so its rebind requests
     * go through this binding.
     */
    private final ViewModelActivityBinding includedTitle;

    // bit 0: view model, bit 1: initial full bind
    private long dirtyFlags = -1L;

    public CashCouponListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the slots by index: 0 root
        // LinearLayout, 1 SmartRefreshLayout, 2 RecyclerView, 3 included title binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CashCouponListBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Zero local field slots: no Observable is ever registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Leaves a full bind pending, so the first executeBindings fills the views even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only the full-bind bit, which also matches the 0x3
            // mask in executeBindings. The title is invalidated too so it rebinds in the same
            // pass.
            dirtyFlags = 0x2L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 selects the viewModel variable; any other id returns false so the caller knows this
        // layout has no such variable.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.cashCoupon.CashCouponListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.cashCoupon.CashCouponListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use, so a setter that
            // runs during binding sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.cashCoupon.CashCouponListViewModel viewModel = this.viewModel;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;

        // 0x3 covers a new view model (bit 0) or a full bind (bit 1). With a null view model, the
        // adapter and both listeners stay null and are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    viewModelAdapter = viewModel.getAdapter();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.includedTitle.setViewModel(viewModel);
            // A new LinearLayoutManager is built from the root's context each time this block
            // runs.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter,
                    com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, null, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(this.recyclerView.getContext()));
        }
        // Runs the title's pending bindings after the setViewModel call above, so the title binds
        // against the current view model.
        executeBindingsOn(includedTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
