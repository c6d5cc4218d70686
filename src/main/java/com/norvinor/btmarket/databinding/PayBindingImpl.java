/*
 * Binds the payment-screen layout by collecting its views into a 32-slot array and handing them to
 * PayBinding in the order its constructor expects. The static table maps each resource id to an
 * array slot, mapBindings fills the slots from the inflated tree, and the private constructor
 * casts each slot to its view type. The layout binds no variables or observables, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears a
 * single bit.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;

public class PayBindingImpl extends PayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so mapBindings only needs the id table.
        sIncludes = null;
        // Each entry sends a view found by id to a fixed slot of the bindings array. Slot 0 is
        // left out because the root is found by its layout tag, and slots 1 to 31 must stay in
        // step with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_head, 1);
        sViewsWithIds.put(R.id.titleContent, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.needShadow1, 4);
        sViewsWithIds.put(R.id.userAccountInfo, 5);
        sViewsWithIds.put(R.id.recharge_money, 6);
        sViewsWithIds.put(R.id.aiwu_sdk_line1, 7);
        sViewsWithIds.put(R.id.rl_voucher_parent, 8);
        sViewsWithIds.put(R.id.tv_no_voucher_hint, 9);
        sViewsWithIds.put(R.id.rl_voucher, 10);
        sViewsWithIds.put(R.id.tv_voucher_hint, 11);
        sViewsWithIds.put(R.id.tv_voucher_money, 12);
        sViewsWithIds.put(R.id.v_arrow, 13);
        sViewsWithIds.put(R.id.aiwu_sdk_line2, 14);
        sViewsWithIds.put(R.id.ll_all_money, 15);
        sViewsWithIds.put(R.id.tv_all_money, 16);
        sViewsWithIds.put(R.id.tv_original_price, 17);
        sViewsWithIds.put(R.id.recharge_name, 18);
        sViewsWithIds.put(R.id.needShadow2, 19);
        sViewsWithIds.put(R.id.alipay_area, 20);
        sViewsWithIds.put(R.id.alipay, 21);
        sViewsWithIds.put(R.id.alipay_icon, 22);
        sViewsWithIds.put(R.id.splitLine1, 23);
        sViewsWithIds.put(R.id.wxpay_area, 24);
        sViewsWithIds.put(R.id.wxpay, 25);
        sViewsWithIds.put(R.id.weixin_icon, 26);
        sViewsWithIds.put(R.id.splitLine2, 27);
        sViewsWithIds.put(R.id.aiwupay_area, 28);
        sViewsWithIds.put(R.id.aiwupay, 29);
        sViewsWithIds.put(R.id.aiwu_icon, 30);
        sViewsWithIds.put(R.id.aixinPayTip, 31);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single all bit.
     */
    private long mDirtyFlags = -1;

    public PayBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 32 is the array size: the root at slot 0 plus the 31 id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }
    private PayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. The casts that follow reorder slots
        // into field order; for example, slot 30 (R.id.aiwu_icon) becomes walletIcon and slot 29
        // (R.id.aiwupay) becomes walletPayButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view's tag is free again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because the layout has no included child
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so a concurrent invalidateAll sets bits for
     * the next pass instead of being lost. With no expressions to apply, clearing them is all this
     * pass does.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
