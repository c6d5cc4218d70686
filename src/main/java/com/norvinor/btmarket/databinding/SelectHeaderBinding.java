/*
 * Binds a filter-section header. The SelectEntity's name fills a text view, and the
 * FilterSectionViewModel's observable adapter field feeds a RecyclerView with a grid layout.
 * Setters and the adapter-field callback mark dirty bits (0x1 adapter value, 0x2 view model, 0x4
 * entity, 0x8 full refresh) and request a rebind. executeBindings then reads only the inputs whose
 * bits are set and applies them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.SelectEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.gameList.FilterSectionViewModel;

public class SelectHeaderBinding extends AbstractSelectHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final RecyclerView recyclerView;
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SelectHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SelectHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // One observable slot, used for the view model's adapter field.
        super(bindingComponent, view, 1);
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        nameView = (TextView) os[1];
        nameView.setTag(null);
        recyclerView = (RecyclerView) os[2];
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 goes to setViewModel and 11 to setSelectEntity; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((FilterSectionViewModel) variable);
        } else if (11 == variableId) {
            setSelectEntity((SelectEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterSectionViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setSelectEntity(SelectEntity selectEntity) {
        this.selectEntity = selectEntity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableField<BaseBindingAdapter<SelectEntity>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-value change (fieldId 0) marks 0x1, and the new adapter is read on the next
     * pass.
     */
    private boolean onChangeItems(ObservableField<BaseBindingAdapter<SelectEntity>> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes made during this pass
        // schedule another.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<BaseBindingAdapter<SelectEntity>> listViewModelAdapterField = null;
        FilterSectionViewModel listViewModel = this.listViewModel;
        String selectEntityName = null;
        BaseBindingAdapter<SelectEntity> listViewModelAdapterFieldGet = null;
        SelectEntity selectEntity = this.selectEntity;
        // 0xb is an adapter change, a view-model change or a full refresh. Registration runs even
        // when the view model is null, which drops any listener on a previous model's field.
        if ((dirtyFlags & 0xbL) != 0) {
            // read listViewModel.adapterField
            if (listViewModel != null) {
                listViewModelAdapterField = listViewModel.getAdapterField();
            }
            updateRegistration(0, listViewModelAdapterField);

            if (listViewModelAdapterField != null) {
                // read listViewModel.adapterField.get()
                listViewModelAdapterFieldGet = listViewModelAdapterField.get();
            }
        }
        // 0xc is an entity change or a full refresh; a null entity leaves the name null, and that
        // null is written to the text view.
        if ((dirtyFlags & 0xcL) != 0 && selectEntity != null) {
            // read selectEntity != null ? selectEntity.getName() : null
            selectEntityName = selectEntity.getName();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(nameView, selectEntityName);
        }
        // A new layout manager is built and set each time this block runs, together with the
        // current adapter, which may be null. Example: setSelectEntity alone gives 0x4, which
        // misses 0xb, so the list is not touched.
        if ((dirtyFlags & 0xbL) != 0) {
            // three-column grid
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(recyclerView, listViewModelAdapterFieldGet,
                    LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 3));
        }
    }

}
