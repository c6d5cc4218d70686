/*
 * Binds a RecycleRecordViewModel to a record list screen: a refreshable RecyclerView with
 * load-more support, two text views showing the record total and total money, two bordered rows
 * and an included common title. Besides reacting to a new view model or a full invalidation, it
 * watches the view model's ObservableField of RecycleRecordListEntity in registration slot 0, and
 * onFieldChange maps a change there to bit 0 of mDirtyFlags. executeBindings takes a snapshot of
 * the bits, clears them, refreshes only the groups of views whose bits are set, and finally runs
 * the included title binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RecycleRecordListEntity;
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleRecordBindingImpl extends RecycleRecordBinding {

    /**
     * Eight binding slots: 0 is the root, 1 the refresh layout, 2 to 5 the bordered rows and their
     * text views, 6 the RecyclerView and 7 the included title.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final ViewModelActivityBinding mboundView7;

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{7}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public RecycleRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecycleRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView7 = (ViewModelActivityBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone lies inside every mask that executeBindings tests (0x7, 0x6 and
                // 0x4), so a full invalidation runs every block.
                mDirtyFlags = 0x4L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((RecycleRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RecycleRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 falls inside 0x7 and 0x6 but not 0x4, so a new view model re-reads the data
            // and listeners without repeating the border and divider setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the record list field registered in executeBindings; changes in any other slot
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDataField((ObservableField<RecycleRecordListEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataField(ObservableField<RecycleRecordListEntity> DataField, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass start a new pass
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String dataFieldTotalMoneyAndroidStringOfInt = null;
        java.lang.String dataFieldTotalAndroidStringOfInt = null;
        int dataFieldTotalMoney = 0;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        android.databinding.ObservableField<com.norvinor.btmarket.entity.RecycleRecordListEntity> dataField = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter<com.norvinor.btmarket.entity.RecycleRecordListEntity.RecycleRecordEntity> viewModelAdapter = null;
        com.norvinor.btmarket.ui.recycleRecord.RecycleRecordViewModel viewModel = mViewModel;
        com.norvinor.btmarket.entity.RecycleRecordListEntity dataFieldEntity = null;
        int dataFieldTotal = 0;

        // Entered for any of the three bits. The totals are recomputed every time, because a new
        // view model or a full invalidation can also change which list is shown.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    dataField = viewModel.getRecordList();
                }
                // Registering before reading makes later set calls on this field reach
                // onFieldChange with slot 0. Passing null when there is no view model drops the
                // earlier registration.
                updateRegistration(0, dataField);

                if (dataField != null) {
                    dataFieldEntity = dataField.get();
                }

                // With no view model, no field or no entity, both totals stay 0 and the text views
                // show "0".
                if (dataFieldEntity != null) {
                    dataFieldTotalMoney = dataFieldEntity.getTotalMoney();
                    dataFieldTotal = dataFieldEntity.getTotal();
                }

                // Example: an entity with total 12 and totalMoney 3400 yields "12" for mboundView3
                // and "3400" for mboundView5. String.valueOf applies no further formatting.
                dataFieldTotalMoneyAndroidStringOfInt = java.lang.String.valueOf(dataFieldTotalMoney);
                dataFieldTotalAndroidStringOfInt = java.lang.String.valueOf(dataFieldTotal);
            // The listeners and the adapter are re-read only for a new view model or a full
            // invalidation. A record data change alone (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                        viewModelRefreshListener = viewModel.getRefreshListener();
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView7.setViewModel(viewModel);
            // createLinearLayoutManager is called again on every pass that reaches this block.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            // Both listeners are rebound together with the adapter, so a null view model passes
            // null for each of them.
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Border and divider setup depend on no data, so they run only on a full invalidation.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mboundView2, true, "", 10);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mboundView4, true, "", 10);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.addDivider(this.recyclerView, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createVerticalDivider(0, 0));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataFieldTotalAndroidStringOfInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataFieldTotalMoneyAndroidStringOfInt);
        }
        // Runs the included title binding's pending work after its view model was set above.
        executeBindingsOn(mboundView7);
    }
    // bit 0 (0x1L): viewModel record data, bit 1 (0x2L): viewModel, bit 2 (0x4L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
