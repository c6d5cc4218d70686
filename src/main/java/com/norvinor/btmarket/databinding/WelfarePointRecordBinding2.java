/*
 * Binds a welfare point record row. From a WelfarePointDetailEntity it shows the explanation, the
 * post date normalized by DateUtils2, and an amount whose color depends on its sign; the
 * WelfarePointDetailViewModel turns that amount into the amount text. setEntity sets dirty bit
 * 0x1, setViewModel 0x2 and invalidateAll 0x4. executeBindings copies and clears the bits under
 * the lock, refreshes date, explanation and color under mask 0x5, and refreshes the amount text
 * under 0x7.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.WelfarePointDetailEntity;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;

public class WelfarePointRecordBinding2 extends WelfarePointRecordBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout rootLayout;

    private final TextView explainText;
    private final TextView amountText;
    private final TextView dateText;

    private long mDirtyFlags = -1L;
    public WelfarePointRecordBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, explanation at 1, date at 2 and amount at 3; none needs an id
        // lookup, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WelfarePointRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange below has nothing to route and always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.explainText = (TextView) bindings[1];
        this.explainText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 44 goes to setEntity and id 20 to setViewModel; anything else returns false.
        if (44 == variableId) {
            setEntity((WelfarePointDetailEntity) variable);
        }
        else if (20 == variableId) {
            setViewModel((WelfarePointDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(WelfarePointDetailEntity _entity) {
        this.entity = _entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setViewModel(WelfarePointDetailViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelfarePointDetailEntity entity = this.entity;
        WelfarePointDetailViewModel viewModel = this.viewModel;
        String postDate = null;
        int amount = 0;
        String amountString = null;
        String explain = null;
        String formattedDate = null;

        int amountColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null entity leaves postDate and explain null; the null date is still passed to
            // normalizeDateTime.
            if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    postDate = entity.getPostDate();
                    explain = entity.getExplain();
                }
                // read DateUtils2.normalizeDateTime(entity.postDate)
                formattedDate = DateUtils2.normalizeDateTime(postDate);
            }
            // Read outside the 0x5 block so that a view-model-only change still passes the
            // entity's current amount to getType.
            if (entity != null) {
                amount = entity.getAmount();
            }
            boolean localVip = false;
            if ((dirtyFlags & 0x5L) != 0) {
                // Example: an amount of -30 is negative and takes text_title; 0 or 50 take
                // welfare_point_gold.
                localVip = amount < 0;

                if ((dirtyFlags & 0x5L) != 0) {
                    if (localVip) {
                        // Bits 0x10 and 0x8 record the chosen color branch in the local copy only;
                        // mDirtyFlags is not changed.
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                amountColor = getColorFromResource(this.amountText, localVip ? R.color.text_title : R.color.welfare_point_gold);
            }
                // With no view model, amountString stays null and the amount text is cleared on
                // this pass.
                if (viewModel != null) {
                // read viewModel.getType(entity.amount)
                amountString = viewModel.getType(amount);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, formattedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.explainText, explain);
            // Color and text are applied under different masks, so a view-model-only change
            // rewrites the amount text but keeps the color from the last entity pass.
            this.amountText.setTextColor(amountColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
