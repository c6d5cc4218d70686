/*
 * Binds the single TextView of a gift list title row. The text comes from a title string, and the
 * text and background colors come from the position of a StringItemViewModel. Each setter records
 * its input as a bit in mDirtyFlags (0x1 gift, 0x2 title, 0x4 everything) and asks for a rebind.
 * executeBindings later copies and clears those bits under the lock and touches only the
 * properties whose inputs changed.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.StringItemViewModel;

public class GiftTitleBinding extends GiftItemBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public GiftTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GiftTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so changes arrive only through the two setters; the
        // root view itself is the TextView at bindings index 0.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.textView.setTag(null);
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
        // Id 20 goes to setGift and id 18 to setTitle; any other id returns false and leaves the
        // binding unchanged.
        if (20 == variableId) {
            setGift((StringItemViewModel) variable);
        }
        else if (18 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGift(StringItemViewModel _giftViewModel) {
        this.giftViewModel = _giftViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setTitle(String _title) {
        this.title = _title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StringItemViewModel giftViewModel = this.giftViewModel;
        String title = this.title;

        int color1_5 = 0;
        int color5 = 0;
        // Mask 0x5 is the gift bit plus the invalidate-all bit, so a title-only change skips the
        // color work entirely.
        boolean colorFlags = (dirtyFlags & 0x5L) != 0;
        if (colorFlags) {
            int rank = 0;
            if (giftViewModel != null){
                rank = giftViewModel.getPosition();
            }
            boolean localVip = false;
            // Example: position 0 gives rank < 2 and mod4 0, so text_title on grayNormal; position
            // 2 gives text_main on white; position 5 gives mod4 1, so text_main on grayNormal. A
            // null view model counts as position 0, and a negative position keeps a negative
            // remainder, which is at most 1.
            final int mod4 = rank % 4;

            localVip = rank < 2;

            if ((dirtyFlags & 0x5L) != 0) {
                if (localVip) {
                    // Bits 0x8 to 0x40 only mark the branches taken in this local copy;
                    // mDirtyFlags was already cleared and never receives them.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            color1_5 = getColorFromResource(this.textView, localVip ? R.color.text_title : R.color.text_main);

            if ((dirtyFlags & 0x5L) != 0) {
                if (mod4 <= 1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            color5 = getColorFromResource(this.textView, mod4 <= 1 ? R.color.grayNormal : R.color.white);
        }
        // Mask 0x6 is the title bit plus invalidate-all; a null title clears the text.
        if ((0x6L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.textView.setTextColor(color1_5);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.textView,
                    android.databinding.adapters.Converters.convertColorToDrawable(color5));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
