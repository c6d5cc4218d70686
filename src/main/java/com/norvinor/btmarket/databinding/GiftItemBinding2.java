/*
 * Binds one gift row. A gift entity fills the icon, name, remaining-amount progress and
 * percentage, content text and an optional code line, and a GiftDetailViewModel handler supplies
 * the row click and the action click. Setters set bit 0x1 (gift) or 0x2 (handler) in mDirtyFlags,
 * and invalidateAll sets 0x4. executeBindings clears the flags under the lock and writes only the
 * views whose source changed. No observable fields are watched, so changes inside a gift already
 * set appear only after setGift or invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progress.ProgressBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.content.res.Resources;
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
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.CustomProgressBar;

public class GiftItemBinding2 extends GiftItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mLayoutRoot;
    private final TextView mContentText;
    private final TextView mNameText;
    private final CustomProgressBar mProgress;
    private final TextView mCodeText;
    private final TextView mSurplusText;

    public GiftItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 8 tagged views; the private constructor reads them by fixed
        // slot, with the icon at 1 and the action at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GiftItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means updateRegistration is never called, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (BorderTextView) bindings[7]
            );
        this.mContentText = (TextView) bindings[5];
        this.mContentText.setTag(null);
        this.mLayoutRoot = (LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mCodeText = (TextView) bindings[6];
        this.mCodeText.setTag(null);
        this.action.setTag(null);
        this.icon.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mProgress = (CustomProgressBar) bindings[3];
        this.mProgress.setTag(null);
        this.mSurplusText = (TextView) bindings[4];
        this.mSurplusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks in executeBindings (0x5 and 0x6), so it forces
                // every view to be rewritten.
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
            // Bit 0x1 rewrites all gift-derived views and leaves the click listeners as they are.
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
        int giftTotal;
        int giftSurplus;
        String giftName;
        String codeText;
        String actionText;
        String giftIcon;
        int codeVisibility;
        String giftContent;
        // Runs for a new gift or a full invalidation; a null gift yields zero counts and null
        // strings, which still go through the code check below.
        if ((dirtyFlags & 0x5L) != 0L) {
            String giftCode;
            if (gift != null) {
                giftTotal = gift.getTotal();
                giftSurplus = gift.getSurplus();
                giftCode = gift.getGiftCode();
                giftIcon = gift.getIcon();
                giftContent = gift.getContent();
                giftName = gift.getName();
            } else {
                giftName = null;
                giftTotal = 0;
                giftSurplus = 0;
                giftCode = null;
                giftIcon = null;
                giftContent = null;
            }
            boolean giftCodeEmpty = FormatUtils.isEmpty(giftCode);
            // The code line is formatted even when the code is empty, but in that case
            // codeVisibility hides it.
            codeText = mCodeText.getResources().getString(R.string.gift_code, giftCode);
            if (giftCodeEmpty) {
                dirtyFlags = dirtyFlags | 0x10L | 0x40L;
            } else {
                dirtyFlags = dirtyFlags | 0x8L | 0x20L;
            }
            // Example: a gift with a code gets a VISIBLE code line; one whose code
            // FormatUtils.isEmpty reports empty gets GONE.
            codeVisibility = giftCodeEmpty ? View.GONE : View.VISIBLE;
            // without a code the action receives the gift, otherwise it copies the code
            Resources resources = action.getResources();
            actionText = resources.getString(giftCodeEmpty ? R.string.receive : R.string.copy);
        } else {
            giftName = null;
            giftContent = null;
            codeVisibility = 0;
            actionText = null;
            giftTotal = 0;
            codeText = null;
            giftSurplus = 0;
            giftIcon = null;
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
            receiveCommand = null;
            detailCommand = null;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageBinder.loadImage(this.icon, giftIcon, 0, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mNameText, giftName);
            // Surplus and total go unchanged to both the progress bar and the percentage text;
            // with a null gift both are 0.
            ProgressBinder.setProgress(this.mProgress, giftSurplus, giftTotal);
            ReplyContentAdapter.setRemainingPercent(this.mSurplusText, giftSurplus, giftTotal);
            TextViewBindingAdapter.setText(this.mContentText, giftContent);
            TextViewBindingAdapter.setText(this.mCodeText, codeText);
            this.mCodeText.setVisibility(codeVisibility);
            TextViewBindingAdapter.setText(this.action, actionText);
        }
        // Listeners are reassigned only under the handler mask, so a new gift keeps the existing
        // clicks.
        if (handlerFlags != 0L) {
            ViewBindings.setOnClick(this.mLayoutRoot, detailCommand, false);
            ViewBindings.setOnClick(this.action, receiveCommand, false);
        }
    }
}
