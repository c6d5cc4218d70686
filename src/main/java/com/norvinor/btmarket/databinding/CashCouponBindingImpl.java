/*
 * Binds the cash coupon screen by mapping the inflated tree into four slots. It ties the tab
 * indicator to the pager using the view model's tab titles, and forwards the model to the included
 * title bar. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later consumes those bits and does the actual work.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.cashCoupon.MyCashCouponViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;

public class CashCouponBindingImpl extends AbstractCashCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    private final MagicIndicator mboundView2;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include at root index 0 goes into slot 2, so the constructor reads the title binding
        // from bindings[2]; the pager is found by id and placed in slot 3.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public CashCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        // After mapping, the slots are: 0 root layout, 1 indicator, 2 title binding, 3 pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CashCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager) bindings[3]
        );
        this.mboundView1 = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MagicIndicator) bindings[1];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2 so the first pass binds everything, even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included title is invalidated along with this binding; otherwise a full rebind would
        // leave it stale.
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
        // Id 41 is the only accepted variable; any other id returns false.
        if (41 == variableId) {
            setViewModel((MyCashCouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyCashCouponViewModel viewModel) {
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
            // The mask is copied and cleared in one locked step, so a setViewModel during this
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyCashCouponViewModel viewModel = mViewModel;
        ArrayList tabTitles = null;
        // After setViewModel the mask is 0x1 and after invalidateAll it is 0x2, and both pass this
        // test. A null model leaves tabTitles null, and it is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.tabTitles
                tabTitles = viewModel.getTabTitles();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setViewModel(viewModel);
            IndicatorBindings.bindIndicator(this.mboundView2, this.viewPager, true, tabTitles, 0, false, null, null, null, false, false);
        }
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
