/*
 * Binds the redeem screen by mapping the inflated tree into four slots. The superclass's indicator
 * is tied to the pager using the view model's indicator list, and the model is forwarded to the
 * included title bar. setViewModel and invalidateAll set bits in mDirtyFlags, and executeBindings
 * checks those bits to decide whether that binding runs.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.shop.MyRedeemViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class MyRedeemBindingImpl extends AbstractMyRedeemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title include fills slot 2, and the pager, found by id, fills slot 3.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{com.norvinor.btmarket.R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.norvinor.btmarket.R.id.view_pager, 3);
    }

    public MyRedeemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyRedeemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the indicator and slot 3 the pager, passed in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
                , (MagicIndicator) bindings[1]
                , (ViewPager) bindings[3]
        );
        // Clears the tag that mapBindings used to locate the indicator.
        this.indicator.setTag(null);
        this.mboundView1 = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a full first pass once every field above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included title as well, so both bind fully on the next pass.
        this.mboundView1.invalidateAll();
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
        // Id 41 is the only variable handled; other ids return false and change nothing.
        if (41 == variableId) {
            setViewModel((MyRedeemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyRedeemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps any earlier bit, so a pending full rebind is not downgraded to a
            // model-only one.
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
            // The lock makes the copy and the reset a single step; a bit set afterwards waits for
            // the next pass.
            mDirtyFlags = 0;
        }
        MyRedeemViewModel viewModel = mViewModel;
        ArrayList indicators = null;
        // Both 0x1 and 0x2 pass this mask. With a null model the indicator list stays null and is
        // still handed to bindIndicator.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.indicators
                indicators = viewModel.getIndicators();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            IndicatorBindings.bindIndicator(this.indicator, this.viewPager, true, indicators, 0, false, null, null, null, false, false);
            this.mboundView1.setViewModel(viewModel);
        }
        // The title's own pass runs last, after it has received the model above.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
