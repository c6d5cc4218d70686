/*
 * Binds a MarketCustomMenuViewModel to a LinearLayout that holds one RecyclerView. Setters and
 * field callbacks only set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings later takes those bits, re-registers the adapter field, and pushes the adapter
 * and the item's splitters into the views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.CustomMenuEntity;
import com.norvinor.btmarket.entity.MarketUIEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuViewModel;

public class CustomMenuBinding2 extends ContainerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RecyclerView recyclerView;
    // give _all to force binding initialization on creation
    private long mDirtyFlags = -1L;

    public CustomMenuBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the layout's two bound views; the null tables mean no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, serves the adapter field; bindings[0] becomes the container.
        super(bindingComponent, root, 1, (LinearLayout)bindings[0]);
        this.container.setTag((Object)null);
        this.recyclerView = (RecyclerView)bindings[1];
        this.recyclerView.setTag((Object)null);
        setRootTag(root);
        // Replaces the initial -1 with the initial-bind bit and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing loses nothing, since every mask in executeBindings
            // includes bit 2.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 20 is handled; other ids return false.
        if (20 == variableId) {
            this.setViewModel((MarketCustomMenuViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(MarketCustomMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMenuList((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMenuList(ObservableField<BaseBindingAdapter<CustomMenuEntity>> field, int fieldId) {
        // Field id 0 is the whole-value change sent by ObservableField.set; other ids return false
        // without marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 0 tracks the adapter field, bit 1 the view model, bit 2 the initial bind.
        MarketCustomMenuViewModel viewModel = this.viewModel;
        // Example: a lone adapter change gives flags 1; 1 & 7 is non-zero, so the adapter is
        // re-read, but 1 & 6 is zero, so the margin is untouched.
        long viewModelFlags = dirtyFlags & 7L;
        MarketUIEntity entity = null;
        BaseBindingAdapter adapter;
        int splitters;
        if (viewModelFlags != 0L) {
            ObservableField<BaseBindingAdapter<CustomMenuEntity>> adapterField;
            if (viewModel != null) {
                adapterField = viewModel.getAdapter();
            } else {
                adapterField = null;
            }

            // Listens to the current adapter field in slot 0, replacing any earlier listener; a
            // null field removes it.
            this.updateRegistration(0, adapterField);
            adapter = adapterField != null ? adapterField.get() : null;
            // The item is a plain getter with no slot, so it is re-read only for a new view model
            // or the initial bind.
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    entity = viewModel.getItem();
                }

                // A null view model or item gives splitters 0.
                if (entity != null) {
                    splitters = entity.getSplitters();
                } else {
                    splitters = 0;
                }
            } else {
                splitters = 0;
            }
        } else {
            adapter = null;
            splitters = 0;
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindings.setMargins(this.container, splitters, 0, 0, 0);
        }

        if (viewModelFlags != 0L) {
            // A new layout manager with mode 0 is built on every pass that reaches here.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, adapter,
                    LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext(), 0));
        }

    }
}
