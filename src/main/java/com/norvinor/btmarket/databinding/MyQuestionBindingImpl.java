/*
 * Binds the question screen by mapping four slots from the inflated tree. The indicator in slot 1
 * is tied to the pager using the view model's titles, and the model is passed to the included
 * title bar. setViewModel and invalidateAll set the dirty mask, and executeBindings consumes it,
 * rebinding everything whenever either bit is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.myQuestion.MyQuestionViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class MyQuestionBindingImpl extends AbstractMyQuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    private final MagicIndicator mboundView2;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // The pager is located by its id and stored in slot 3; the title include fills slot 2.
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public MyQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager) bindings[3]
        );
        this.mboundView1 = (ViewModelActivityBinding) bindings[2];
        // Registers the included title binding as a child of this one.
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MagicIndicator) bindings[1];
        // Clears the tag that mapBindings used to find the indicator.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView1.invalidateAll();
        // The 0x2 bit makes the next executeBindings rebind every view, whether or not the model
        // changed.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            // Only id 41 is handled, and the value is cast to the question view model; an object
            // of another type throws ClassCastException.
            setViewModel((MyQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyQuestionViewModel viewModel) {
        this.mViewModel = viewModel;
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
            // Zeroing the mask inside the lock lets a concurrent setViewModel set a new bit that
            // the next pass will see.
            mDirtyFlags = 0;
        }
        MyQuestionViewModel viewModel = mViewModel;
        ArrayList titles = null;
        // For example, a mask of 0x1 from setViewModel gives 0x1 & 0x3 = 1, so titles are re-read;
        // a null model leaves titles null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.titles
                titles = viewModel.getTitles();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setViewModel(viewModel);
            IndicatorBindings.bindIndicator(this.mboundView2, this.viewPager, true, titles, 0, false, null, null, null, false, false);
        }
        // Runs after the title's setViewModel, so the included view binds against the same model.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
