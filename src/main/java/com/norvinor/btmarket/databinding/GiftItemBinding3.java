/*
 * Binds a compact gift row: name, content, a progress bar and a remaining-share text come from the
 * gift, and two click commands come from the handler. The gift, handler and action fields are
 * inherited from GiftDetailItemBaseBinding and written by the setters here. Setters OR in bit 0x1
 * or 0x2, bit 0x4 stands for a full refresh, and executeBindings clears the flags under the lock
 * before updating only the matching groups.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.progress.ProgressBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.CustomProgressBar;

public class GiftItemBinding3 extends GiftDetailItemBaseBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_icon is found by id, into slot 6; it becomes the image handed to the parent
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 6);
    }

    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final CustomProgressBar progressBar;
    private final TextView surplusView;
    private final TextView contentView;
    private long mDirtyFlags = -1L;

    public GiftItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 the root layout, 1 to 5 the name, progress bar, surplus text, content and
        // action, 6 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GiftItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (BorderTextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.surplusView = (TextView) bindings[3];
        this.surplusView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        // action comes from slot 5 through the parent constructor, so its tag is cleared here
        // along with the rest.
        this.action.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks 0x5 and 0x6, so the first pass binds every view.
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
        switch (variableId) {
            case 15:
                setGift((GiftEntity) variable);
                return true;
            case 20:
                setGiftHandler((GiftItemViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setGiftHandler(GiftItemViewModel giftHandler) {
        // Stores into the inherited handler field; bit 0x2 then reruns only the click wiring.
        this.handler = giftHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step keeps a bit set by a setter during the
        // pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftEntity gift = this.gift;
        GiftItemViewModel handler = this.handler;

        String giftName = null;
        String giftContent = null;
        int giftTotal = 0;
        int giftSurplus = 0;
        BindingCommand<Void> positionCommandOfHandler = null;
        BindingCommand<Void> selectCommandOfHandler = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null gift leaves total and surplus at 0 and both texts null.
                if (gift != null) {
                    // read gift.Total
                    giftTotal = gift.getTotal();
                    // read gift.Surplus
                    giftSurplus = gift.getSurplus();
                    // read gift.Content
                    giftContent = gift.getContent();
                    // read gift.Name
                    giftName = gift.getName();
                }
        }
        // Handler group: a new position command is built from the root's context and both
        // listeners are rebound, with null commands when the handler is null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (handler != null) {
                    // read handler.createPositionCommand(getRoot().getContext())
                    positionCommandOfHandler = handler.createPositionCommand(getRoot().getContext());
                    // read handler.getSelectCommand()
                    selectCommandOfHandler = handler.getSelectCommand();
                }


                ViewBindings.setOnClick(this.rootLayout, positionCommandOfHandler, false);
                ViewBindings.setOnClick(this.action, selectCommandOfHandler, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {


            TextViewBindingAdapter.setText(this.nameView, giftName);

            // Progress and remaining text get the same pair, surplus first then total; a gift with
            // 3 of 10 left passes 3 and 10 to both.
            ProgressBinder.setProgress(progressBar, giftSurplus, giftTotal);
            ReplyContentAdapter.setRemainingPercent(this.surplusView, giftSurplus, giftTotal);

            TextViewBindingAdapter.setText(this.contentView, giftContent);
        }

    }
}
