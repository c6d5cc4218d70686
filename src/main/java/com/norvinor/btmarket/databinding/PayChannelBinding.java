/*
 * Finds the payment-channel layout's views and hands them to PayChannelBaseBinding, but binds no
 * data to them. executeBindings only clears the dirty flags, and setViewModel just stores the
 * RebateViewModel. invalidateAll still requests a rebind, and that pass does nothing beyond
 * resetting mDirtyFlags, so the views keep whatever state the layout or other callers give them.
 */
package com.norvinor.btmarket.databinding;

import android.view.View;

import com.norvinor.btmarket.R;

public class PayChannelBinding extends PayChannelBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ten id-only views fill slots 1-10 and the tagged root takes slot 0, for 11 slots in
        // all.
        sViewsWithIds.put(R.id.alipay_area, 1);
        sViewsWithIds.put(R.id.alipay, 2);
        sViewsWithIds.put(R.id.alipay_icon, 3);
        sViewsWithIds.put(R.id.wxpay_area, 4);
        sViewsWithIds.put(R.id.wxpay, 5);
        sViewsWithIds.put(R.id.weixin_icon, 6);
        sViewsWithIds.put(R.id.split_view, 7);
        sViewsWithIds.put(R.id.aiwupay_area, 8);
        sViewsWithIds.put(R.id.aiwupay, 9);
        sViewsWithIds.put(R.id.aiwu_icon, 10);
    }
    // views
    private final android.widget.LinearLayout root;

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, which matches
     * executeBindings reading nothing from the view model.
     */
    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    private long mDirtyFlags = -1L;
    public PayChannelBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private PayChannelBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 10 becomes aiwuIcon
        // and slot 4 becomes wxpayArea.
        super(bindingComponent, view, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks the binding pending until the next executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 41 is the only accepted variable. Any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits makes hasPendingBindings return false afterwards. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
