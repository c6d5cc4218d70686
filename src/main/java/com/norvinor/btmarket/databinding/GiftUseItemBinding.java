/*
 * Binds one gift-use row. From a gift entity it derives the used count (total minus surplus), the
 * remaining count, whether a charge applies and whether a code exists, then sets texts,
 * visibilities and the button's enabled state. A GiftDetailViewModel handler provides the receive
 * command for the button and the detail command for the whole row. Setters set bit 0x1 (gift) or
 * 0x2 (handler), and invalidateAll sets 0x4. executeBindings takes and clears these bits under the
 * lock before writing the affected views. No observable fields are registered.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gift.fragment.GiftDetailViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class GiftUseItemBinding extends GiftUseItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view with id ll_content has no binding tag, so mapBindings finds it by id and stores
        // it at slot 12, after tagged slots 0 to 11; it becomes layoutLeft.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 12);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView mContentText;
    private final LinearLayout mLayoutRoot;
    private final LinearLayout mLayoutExtra;
    private final TextView mCodeText;
    private final TextView mSurplusText;
    private final LinearLayout mLayoutUsed;
    private final TextView mUseText;

    public GiftUseItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: tagged views 0 to 11 plus the id-only view at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GiftUseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ColorPressChangeButton) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // layoutLeft has no reset here, since it was found by id rather than by a binding tag.
        this.button.setTag(null);
        this.image.setTag(null);
        this.layoutRight.setTag(null);
        this.mCodeText = (TextView) bindings[10];
        this.mCodeText.setTag(null);
        this.mContentText = (TextView) bindings[11];
        this.mContentText.setTag(null);
        this.mLayoutExtra = (LinearLayout) bindings[9];
        this.mLayoutExtra.setTag(null);
        this.mLayoutRoot = (LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mLayoutUsed = (LinearLayout) bindings[6];
        this.mLayoutUsed.setTag(null);
        this.mSurplusText = (TextView) bindings[7];
        this.mSurplusText.setTag(null);
        this.mUseText = (TextView) bindings[8];
        this.mUseText.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both masks tested later (0x5 and 0x6), so every view is rewritten.
                mDirtyFlags = 0x4L;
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
        // Id 15 sets the gift and 20 the handler; other ids return false and change nothing.
        if (15 == variableId) {
            setGift((GiftEntity) variable);
        }
        else if (20 == variableId) {
            setHandler((GiftDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGift(GiftEntity Gift) {
        this.gift = Gift;
        synchronized(this) {
            // Bit 0x1 rewrites every gift-derived view but keeps the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHandler(GiftDetailViewModel Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 rebuilds only the two click commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GiftEntity gift = this.gift;
        GiftDetailViewModel handler = this.handler;
        boolean giftHasSurplus;
        String borderText;
        String buttonText;
        String giftName;
        int needMoneyVisibility;
        String useText;
        int extraVisibility;
        String giftCode;
        String giftIcon;
        String surplusText;
        int usedVisibility;
        String giftContent;
        // Runs for a new gift or a full invalidation; a null gift gives all counts 0, so the used
        // count is 0, the surplus text is "0" and the button is disabled.
        if ((dirtyFlags & 0x5L) != 0L) {
            int giftTotal;
            int giftSurplus;
            int giftNeedMoney;
            if (gift != null) {
                giftTotal = gift.getTotal();
                giftSurplus = gift.getSurplus();
                giftNeedMoney = gift.getNeedMoney();
                giftCode = gift.getGiftCode();
                giftIcon = gift.getIcon();
                giftContent = gift.getContent();
                giftName = gift.getName();
            } else {
                giftName = null;
                giftTotal = 0;
                giftSurplus = 0;
                giftNeedMoney = 0;
                giftCode = null;
                giftIcon = null;
                giftContent = null;
            }
            // Example: total 100 and surplus 30 give used 70 for the gift_use text, surplus text
            // "30" and an enabled button.
            int giftUsed = giftTotal - giftSurplus;
            surplusText = String.valueOf(giftSurplus);
            giftHasSurplus = giftSurplus != 0;
            // Only a strictly positive need-money value makes textTitle visible.
            boolean giftNeedsMoney = giftNeedMoney > 0;
            boolean giftCodeEmpty = FormatUtils.isEmpty(giftCode);
            if (giftHasSurplus) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if (giftNeedsMoney) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            if (giftCodeEmpty) {
                dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L;
            } else {
                dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
            }
            useText = mUseText.getResources().getString(R.string.gift_use, Integer.valueOf(giftUsed));
            borderText = giftHasSurplus ? "" : "";
            needMoneyVisibility = giftNeedsMoney ? View.VISIBLE : View.GONE;
            // A code shows the extra layout and hides the used-count layout. Without a code it is
            // the reverse, and the button shows receive instead of copy.
            extraVisibility = giftCodeEmpty ? View.GONE : View.VISIBLE;
            usedVisibility = giftCodeEmpty ? View.VISIBLE : View.GONE;
            buttonText = giftCodeEmpty ? button.getResources().getString(R.string.receive) : button.getResources().getString(R.string.copy);
        } else {
            giftCode = null;
            borderText = null;
            giftContent = null;
            usedVisibility = 0;
            buttonText = null;
            surplusText = null;
            useText = null;
            giftHasSurplus = false;
            giftIcon = null;
            extraVisibility = 0;
            needMoneyVisibility = 0;
            giftName = null;
        }
        // Commands are rebuilt for a new handler or a full invalidation; createDetailCommand gets
        // the root view's context, and a null handler leaves both clicks null.
        long handlerFlags = dirtyFlags & 0x6L;
        BindingCommand<Void> detailCommand;
        BindingCommand<Void> receiveCommand;
        if (handlerFlags != 0L && handler != null) {
            detailCommand = handler.createDetailCommand(getRoot().getContext());
            receiveCommand = handler.getReceiveCommand();
        } else {
            detailCommand = null;
            receiveCommand = null;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Any nonzero surplus enables the button; a surplus of 0 disables it.
            this.button.setEnabled(giftHasSurplus);
            TextViewBindingAdapter.setText(this.button, buttonText);
            ImageBinder.loadImage(this.image, giftIcon, 0, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            ViewBindings.setSelectedBorder(this.layoutRight, true, borderText, 20);
            // Unlike the gift item row, the code goes into the view as is, with no format string.
            TextViewBindingAdapter.setText(this.mCodeText, giftCode);
            TextViewBindingAdapter.setText(this.mContentText, giftContent);
            this.mLayoutUsed.setVisibility(usedVisibility);
            TextViewBindingAdapter.setText(this.mSurplusText, surplusText);
            TextViewBindingAdapter.setText(this.mUseText, useText);
            this.mLayoutExtra.setVisibility(extraVisibility);
            this.textTitle.setVisibility(needMoneyVisibility);
            TextViewBindingAdapter.setText(this.textSubtitle, giftName);
        }
        // Listeners are reassigned only under the handler mask, so a new gift keeps the existing
        // clicks.
        if (handlerFlags != 0L) {
            ViewBindings.setOnClick(this.button, receiveCommand, false);
            ViewBindings.setOnClick(this.mLayoutRoot, detailCommand, false);
        }
    }
}
