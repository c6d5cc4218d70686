/*
 * Binds the trade record screen to a TradeRecordViewModel: the view model goes to the included
 * common title binding, and its titles list drives the MagicIndicator linked to the view pager.
 * Changes arrive through setViewModel or invalidateAll as bits in mDirtyFlags. executeBindings
 * reads and clears the bits, applies both bindings when either bit is set, and then runs the title
 * binding's own pending work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

public class TradeRecordBindingImpl extends TradeRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mRootLayout;
    private final MagicIndicator mIndicator;
    private final ViewModelActivityBinding mCommonTitle;

    static {
        // Four slots: 0 is the root layout, 1 the indicator, 2 the included title, and 3 the view
        // pager, which is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0
            ,new String[] {"view_common_title"}
            ,new int[] {2}
            ,new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public TradeRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TradeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so nothing in the view model is watched; the indicator is re-bound
        // only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mCommonTitle = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mCommonTitle);;
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIndicator = (MagicIndicator) bindings[1];
        this.mIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // binding variable id of the view model
            case 41 :
                setViewModel((TradeRecordViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    public void setViewModel(TradeRecordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed; 0x2 alone passes the 0x3 test, so a full pass re-binds both the
            // title and the indicator.
            mDirtyFlags = 0x2L;
        }
        mCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCommonTitle.hasPendingBindings()) {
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
        java.util.ArrayList viewModelTitles = null;
        com.norvinor.btmarket.ui.tradeRecord.TradeRecordViewModel viewModel = mViewModel;

        // With a null view model the titles stay null and are still passed to bindIndicator.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitles = viewModel.getTitles();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.mCommonTitle.setViewModel(viewModel);
            // The pager comes from the base type and the indicator from this class, so this call
            // links the two using the view model's titles.
            com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings.bindIndicator(this.mIndicator, this.mViewPager, true, viewModelTitles, 0, false, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, false);
        }
        // Called on every pass, even when this binding has no dirty bits of its own, so the title
        // binding's pending changes are applied.
        executeBindingsOn(mCommonTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // 0x1: viewModel, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
