/*
 * Binds a rebate course screen: the view model's title list and observable selected index drive a
 * MagicIndicator paired with a ViewPager, and the included title layout gets the same view model.
 * setViewModel and the selected-index callback only set dirty bits and request a rebind.
 * executeBindings takes and clears those bits, then redoes the indicator binding and, if the model
 * changed, the include.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class RebateCourseBindingImpl extends RebateCourseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, indicator 1, the title include 2 and the ViewPager 3, which has no
        // binding expression and is found by its id through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"view_common_title"}
            , new int[] {2}
            , new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    private final LinearLayout mboundView0;
    // Include
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView1;

    public RebateCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RebateCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked, local id 0, for the selected index.
        super(bindingComponent, root, 1
            , (MagicIndicator) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.indicator.setTag(null);
        this.mboundView1 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and is part of both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the titles and selected index and hand the model
            // to the title include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedIndex((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedIndex(android.databinding.ObservableField<java.lang.Integer> ViewModelSelectedIndex, int fieldId) {
        // fieldId 0 means the value changed; bit 0x1 then rebinds the indicator with the new
        // index.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.courseTitles
        java.util.ArrayList<android.databinding.ObservableField<com.norvinor.btmarket.entity.IndicatorTitleEntity>> viewModelCourseTitles = null;
        // viewModel.selectedIndex
        android.databinding.ObservableField<java.lang.Integer> viewModelSelectedIndex = null;
        // ViewDataBinding.safeUnbox(viewModel.selectedIndex.get())
        int viewModelSelectedIndexGet = 0;
        // viewModel
        com.norvinor.btmarket.ui.rebate.RebateCourseViewModel viewModel = mViewModel;

        // Any of the three bits re-reads both titles and index, because the indicator binding
        // needs both.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.courseTitles
                        viewModelCourseTitles = viewModel.getTitles();
                        // read viewModel.selectedIndex
                        viewModelSelectedIndex = viewModel.getSelectedTab();
                    }
                    // With no model this registers null, which drops the listener on the previous
                    // model's field.
                    updateRegistration(0, viewModelSelectedIndex);


                    // read ViewDataBinding.safeUnbox(viewModel.selectedIndex.get())
                    viewModelSelectedIndexGet = ViewDataBinding.safeUnbox(viewModelSelectedIndex != null ? viewModelSelectedIndex.get() : null);
        }
        // Any bit rebinds the indicator in full, a selected-index change alone included; a null
        // model, field or value reaches it as index 0 through safeUnbox, i.e. the first tab.
        if ((dirtyFlags & 0x7L) != 0) {

            IndicatorBindings.bindIndicator(this.indicator, this.viewPager, true, viewModelCourseTitles, viewModelSelectedIndexGet, false, (Integer) null, (Integer) null, (Integer) null, false, false);
        }
        // The include needs only the model, so a pass with bit 0x1 alone skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setViewModel(viewModel);
        }
        // Runs the included title binding's pending work in this same pass.
        executeBindingsOn(mboundView1);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedIndex
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
