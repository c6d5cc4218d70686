/*
 * Holds the views of a goods list row, located by view id, and keeps a goods entity that callers
 * can read back through the inherited field. Pending work is tracked in mDirtyFlags, yet
 * executeBindings only clears those flags and writes no view values, so the views show whatever
 * the layout or outside code gives them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.GoodsEntity;

public class GoodsItemBinding extends AbstractGoodsItemBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child view is found by id into slots 1 to 8; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_area, 1);
        sViewsWithIds.put(R.id.goods_pic, 2);
        sViewsWithIds.put(R.id.goods_title, 3);
        sViewsWithIds.put(R.id.goodGold, 4);
        sViewsWithIds.put(R.id.discountPrice, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.back_cover, 7);
        sViewsWithIds.put(R.id.sale_out, 8);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public GoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: back cover 7, discount price 5, gold icon 4,
        // picture 2, title 3, image area 1, price 6, sale-out 8.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 only marks a pending pass, so hasPendingBindings stays true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;

        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 38 is the only variable this layout accepts; any other id returns false.
            case 38:
                setGoods((GoodsEntity) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the entity only; no dirty bit is set and no rebind is requested.
     */
    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
