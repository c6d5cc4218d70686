/*
 * Binds a RelativeLayout root and its RecyclerView to a GamerankViewModel. setViewModel sets dirty
 * bit 1 and invalidateAll sets bit 2, and each then requests a rebind. executeBindings takes and
 * clears the flags under the lock. It adds the divider and nested scrolling only on a full
 * invalidation, and sets the adapter with a new linear layout manager when either bit is set. No
 * observable field is registered, so onFieldChange returns false for any id.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankViewModel;

public class GamerankBinding extends GamerankBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public GamerankBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped from the view tags: index 0 is the root layout and index 1 is the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private GamerankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        // The binding tags used by mapBindings are cleared once the views are held in fields.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is known here, and any other id returns false so the caller can tell
        // the variable was not accepted.
        if (41 == variableId) {
            setViewModel((GamerankViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GamerankViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseBindingAdapter viewModelAdapterGet = null;
        GamerankViewModel viewModel = this.viewModel;

        // Mask 3 covers both bits. When the view model is null, the adapter stays null and is
        // still passed on below.
        if ((dirtyFlags & 3L) != 0) {

            if (viewModel != null) {
                viewModelAdapterGet = viewModel.getAdapter();
            }
        }
        // For example, right after construction the flags are 2, so 2 & 2 adds the divider. A
        // later setViewModel leaves only bit 1, and 1 & 2 is 0, so no second divider is added.
        if ((dirtyFlags & 2L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.recyclerView,
                    LayoutManagerFactory
                            .createVerticalDivider(10, 0, false));
            RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, true);
        }
        if ((dirtyFlags & 3L) != 0) {
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapterGet,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
