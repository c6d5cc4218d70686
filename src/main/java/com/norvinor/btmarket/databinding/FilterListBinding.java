/*
 * Binds a filter screen: a root LinearLayout holding an included common title layout and a
 * RecyclerView. A FilterViewModel set through setViewModel goes to the included title binding and
 * supplies the list adapter. Invalidation, pending-binding checks and each binding pass are all
 * passed on to the title binding so the two update together. No observable fields are registered,
 * so only setViewModel and invalidateAll trigger rebinding.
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

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.gameList.FilterViewModel;

public class FilterListBinding extends AbstractFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * 筛选列表
     */
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * 标题
     */
    @NonNull
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding titleBinding;

    static {
        // The view_common_title layout nested in the view at slot 0 lands at slot 2 of the
        // three-slot array. mapBindings stores its binding object there, which the constructor
        // casts to ViewModelActivityBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public FilterListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.titleBinding = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[2];
        // Registering the include as a contained binding ties it to this binding, so its rebind
        // requests go through this parent.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit and setViewModel uses 0x1; executeBindings checks both
            // with the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts too, even when this binding's own flags are
        // clear.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelSelectAdapter = null;
        FilterViewModel viewModel = this.viewModel;

        viewModelSelectAdapter = ((dirtyFlags & 0x3L) != 0) ? ((viewModel != null) ? (viewModel.getSelectAdapter()) : null) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The title binding gets the same view model; when it is null, null is also forwarded
            // here and set as the list adapter.
            this.titleBinding.setViewModel(viewModel);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView1, viewModelSelectAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 1));
        }
        // Runs the title binding's pending work now, on every pass, so the title never lags behind
        // this binding's own updates.
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
