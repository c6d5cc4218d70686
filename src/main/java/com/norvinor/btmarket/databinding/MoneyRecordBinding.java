/*
 * Binds a money-record list screen. It has an included title bar, a RecyclerView fed by the view
 * model's adapter with a linear layout manager, and a SmartRefreshLayout wired to the view model's
 * refresh and load-more listeners. Setting the view model marks bit 0x2 and full invalidation
 * marks 0x4; executeBindings then reads the adapter and listeners, applies them, and runs the
 * title binding's own pending work. Bit 0x1, set when local field 0 reports field ID 0, does not
 * meet the 0x6 mask, so it leads to no view update here.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.moneyrecord.MoneyViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyRecordBinding extends MoneyRecordBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        // Slot 3 of the four-slot array holds the included title binding; slot 2 is the list, slot
        // 1 the refresh layout and slot 0 the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3},
                new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public MoneyRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoneyRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores the title binding, list and refresh layout, and registers the
        // title as a contained binding itself.
        super(bindingComponent, root, 1,
                (ViewModelActivityBinding) bindings[3],
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the list and listeners are applied even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x6 mask, so a full invalidation reapplies the adapter, layout
            // manager and listeners.
            mDirtyFlags = 0x4L;
        }
        // The included title keeps its own flags and must be invalidated separately.
        viewCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts even when this binding's flags are clear.
        if (viewCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 41 is handled; other IDs return false.
        if (41 == variableId) {
            setViewModel((MoneyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MoneyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the adapter and both listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is cast to the title binding; only field ID 0 on it sets 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeViewCommonTitle((ViewModelActivityBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewCommonTitle(ViewModelActivityBinding ViewCommonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under one lock means changes made during this pass schedule
            // another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener ViewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener ViewModelRefreshListener = null;
        com.norvinor.btmarket.ui.moneyrecord.MoneyViewModel viewModel = this.viewModel;
        BaseBindingAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null view model, the adapter and both listeners stay null and are still
            // passed on below.
            if (viewModel != null) {
                // read viewModel.loadMoreListener
                ViewModelLoadMoreListener = viewModel.getLoadMoreListener();
                // read viewModel.refreshListener
                ViewModelRefreshListener = viewModel.getRefreshListener();
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.viewCommonTitle.setViewModel(viewModel);
            // A new linear layout manager is created from the root's context each time this block
            // runs, that is, on each view model change or full invalidation.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            // Load-more is bound before refresh; both go to the same refresh layout.
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, ViewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, ViewModelRefreshListener);
        }
        // Runs the title binding's pending updates after its view model was set above.
        executeBindingsOn(viewCommonTitle);
    }
}
