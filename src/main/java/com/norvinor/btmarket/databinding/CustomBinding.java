/*
 * Binds a CustomViewModel to a list screen with an included common title, a RecyclerView and a
 * SmartRefreshLayout. No observable fields are watched, so only setViewModel (bit 0x1) and the
 * initial bind (bit 0x2) mark work. executeBindings passes the model to the title, sets the
 * adapter and both refresh-layout listeners from it, and installs a linear layout manager only on
 * the initial bind; the title binding is invalidated, checked and executed alongside this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.MarketUIAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.custom.CustomViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomBinding extends AbstractCustomBinding {

    /**
     * Binding of the included title layout; it is given the same view model whenever the model or
     * initial bind is dirty.
     */
    private final ViewModelActivityBinding mboundView0;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView01;
    // bit 0: view model, bit 1: initial bind
    private long mDirtyFlags=-1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // the common title layout sits at binding index 3
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3}, new int[]{R.layout.view_common_title});
        // There are no id-only views, so mapBindings gets a null id map.
        sViewsWithIds = null;
    }

    public CustomBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, refresh layout, list and the included title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]);
        this.mboundView0 = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning replaces earlier bits; 0x2 alone matches both masks in
                // executeBindings, so the layout manager is installed as well as the adapter.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 41 routes to setViewModel; any other id returns false.
        if (41 == variableId) {
            setViewModel((CustomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CustomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 refreshes adapter, listeners and title, but not the layout manager.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomViewModel viewModel = this.viewModel;
        MarketUIAdapter viewModelAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;


        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                // With a null model all three stay null and are still applied below.
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                viewModelRefreshListener = viewModel.getRefreshListener();
                viewModelAdapter = viewModel.getAdapter();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {


            this.mboundView0.setViewModel(viewModel);

            this.recyclerView.setAdapter(viewModelAdapter);
            // Both listeners come from the view model and are set on the same refresh layout each
            // time the model changes.
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);

        }
        if ((dirtyFlags & 0x2L) != 0) {


            // A new linear layout manager is created only on the initial bind, so swapping the
            // model keeps the existing one.
            this.recyclerView.setLayoutManager(LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        executeBindingsOn(this.mboundView0);
    }
}
