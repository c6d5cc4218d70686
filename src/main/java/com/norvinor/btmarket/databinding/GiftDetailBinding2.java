/*
 * Binds one gift detail row: the gift entity drives texts, icon, counts, border colour, row
 * visibility and the button label, while a GiftItemViewModel drives two click commands and the
 * divider. Setters store a variable, OR a dirty bit into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears the bits under the lock and updates only the view groups
 * whose bits are set. Bit 0x1 marks the gift, 0x2 the handler and 0x4 a full refresh, so mask 0x5
 * selects the gift work and 0x6 the handler work.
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
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class GiftDetailBinding2 extends AbstractGiftDetailBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_content is located by id, into slot 13; the other slots come from mapBindings' tag
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_content, 13);
    }

    private final LinearLayout innerLayout;
    private final TextView codeView;
    private final TextView contentView;
    private final View dividerView;
    private final LinearLayout rewardLayout;
    private final LinearLayout codeLayout;
    private final TextView surplusCountView;
    private final TextView useHintView;
    private final LinearLayout tipLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GiftDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps the root into a 14-slot array, one slot per view index 0 to 13, then hands it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GiftDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 3 is the receive button, 1 the icon, 13 the content layout, 5 the
        // need-money tag and 4 the name, matching the base constructor's parameters.
        super(bindingComponent, root, 0
                , (ColorPressChangeButton) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.receiveButton.setTag(null);
        this.giftIconView.setTag(null);
        this.innerLayout = (LinearLayout) bindings[0];
        this.innerLayout.setTag(null);
        this.codeView = (TextView) bindings[10];
        this.codeView.setTag(null);
        this.contentView = (TextView) bindings[11];
        this.contentView.setTag(null);
        this.dividerView = (View) bindings[12];
        this.dividerView.setTag(null);
        this.rewardLayout = (LinearLayout) bindings[2];
        this.rewardLayout.setTag(null);
        this.codeLayout = (LinearLayout) bindings[6];
        this.codeLayout.setTag(null);
        this.surplusCountView = (TextView) bindings[7];
        this.surplusCountView.setTag(null);
        this.useHintView = (TextView) bindings[8];
        this.useHintView.setTag(null);
        this.tipLayout = (LinearLayout) bindings[9];
        this.tipLayout.setTag(null);
        this.needMoneyTag.setTag(null);
        this.nameView.setTag(null);
        // setRootTag records this binding on the root; invalidateAll then forces a first full pass
        // even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks 0x5 and 0x6, so the next pass rebinds every view; the
            // plain assignment drops single-variable bits, which 0x4 covers anyway.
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
        // Ids 15 and 20 route to setGift and setGiftHandler; any other id returns false, telling
        // the caller this layout lacks that variable.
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
        // No observable fields are registered (local field count 0), so no field change ever marks
        // the binding dirty.
        return false;
    }

    /**
     * Each call, even with the same gift, sets bit 0x1, notifies id 15 and requests a rebind;
     * several setter calls before a pass merge into one executeBindings.
     */
    public void setGift(GiftEntity gift) {
        this.gift = gift;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x2 and id 20; a null handler is accepted and leads executeBindings to
     * bind null click commands and show the divider.
     */
    public void setGiftHandler(GiftItemViewModel giftHandler) {
        this.giftHandler = giftHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called while binding adds its bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftEntity gift = this.gift;
        GiftItemViewModel giftHandler = this.giftHandler;

        String useHintText = null;
        String borderColor = null;
        int needMoneyVisibility = 0;
        int tipVisibility = 0;
        String buttonText = null;
        String name = null;
        boolean hasSurplus = false;
        int codeVisibility = 0;
        String giftIcon = null;
        String giftCode = null;
        String content = null;
        String surplusText = null;
        BindingCommand<Void> createPositionCommand = null;
        BindingCommand<Void> selectCommand = null;
        int dividerVisibility = 0;

        // Gift group runs on bit 0x1 or 0x4. With a null gift all counts stay 0 and strings null,
        // so surplus text is "0", the use hint gets 0 and the button is disabled.
        if ((dirtyFlags & 0x5L) != 0) {
                int giftTotal = 0;
                int giftSurplus = 0;
                int giftNeedMoney = 0;

                if (gift != null) {
                    // read gift.Total
                    giftTotal = gift.getTotal();
                    // read gift.Surplus
                    giftSurplus = gift.getSurplus();
                    // read gift.NeedMoney
                    giftNeedMoney = gift.getNeedMoney();
                    // read gift.GiftIcon
                    giftIcon = gift.getGiftIcon();
                    // read gift.GiftCode
                    giftCode = gift.getGiftCode();
                    // read gift.Content
                    content = gift.getContent();
                    // read gift.Name
                    name = gift.getName();
                }

                // Example: total 10 and surplus 3 give usedCount 7, surplusText "3" and hasSurplus
                // true; any nonzero surplus, negative included, counts as having stock.
                int usedCount = giftTotal - giftSurplus;
                surplusText = String.valueOf(giftSurplus);
                hasSurplus = giftSurplus != 0;
                boolean needMoney = giftNeedMoney > 0;
                boolean isEmptyGiftCode = com.norvinor.btmarket.util.FormatUtils.isEmpty(giftCode);
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasSurplus) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (needMoney) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isEmptyGiftCode) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // The gift_use string is formatted with usedCount; hasSurplus picks between two
                // border colour strings, and the need-money tag shows only when getNeedMoney is
                // above 0.
                useHintText = this.useHintView.getResources().getString(R.string.gift_use, usedCount);
                borderColor = hasSurplus ? "#8A38C299" : "#17000000";
                needMoneyVisibility = needMoney ? View.VISIBLE : View.GONE;
                // without a gift code the code row is shown and the tip row is hidden
                tipVisibility = isEmptyGiftCode ? View.GONE : View.VISIBLE;
                codeVisibility = isEmptyGiftCode ? View.VISIBLE : View.GONE;
                // The label follows the same code test as the rows: the receive text when the code
                // is empty, the copy text otherwise.
                buttonText = isEmptyGiftCode
                        ? this.receiveButton.getResources().getString(R.string.receive)
                        : this.receiveButton.getResources().getString(R.string.copy);
        }
        // Handler group runs on bit 0x2 or 0x4; createPositionCommand is called afresh with the
        // root's context on every such pass.
        if ((dirtyFlags & 0x6L) != 0) {
                boolean isLastItem = false;

                if (giftHandler != null) {
                    // read giftHandler.createPositionCommand(getRoot().getContext())
                    createPositionCommand = giftHandler.createPositionCommand(getRoot().getContext());
                    // read giftHandler.getSelectCommand()
                    selectCommand = giftHandler.getSelectCommand();
                    // read giftHandler.isLastItem()
                    isLastItem = giftHandler.isLastItem();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isLastItem) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
                // The last item hides the divider; a null handler leaves isLastItem false, so the
                // divider shows.
                dividerVisibility = isLastItem ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {


            // Enabled state depends only on hasSurplus; the label below is set either way.
            this.receiveButton.setEnabled(hasSurplus);

            TextViewBindingAdapter.setText(this.receiveButton, buttonText);

            ImageBinder.loadImage(this.giftIconView, giftIcon, 0, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.codeView, giftCode);

            TextViewBindingAdapter.setText(this.contentView, content);

            ViewBindings.setSelectedBorder(this.rewardLayout,
                    true, borderColor, 20);

            this.codeLayout.setVisibility(codeVisibility);

            TextViewBindingAdapter.setText(this.surplusCountView, surplusText);

            TextViewBindingAdapter.setText(this.useHintView, useHintText);

            this.tipLayout.setVisibility(tipVisibility);

            this.needMoneyTag.setVisibility(needMoneyVisibility);

            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // The receive button fires the select command and the inner layout fires the
                // position command; both commands are null when no handler is set.
                ViewBindings.setOnClick(this.receiveButton, selectCommand, false);

                ViewBindings.setOnClick(this.innerLayout, createPositionCommand, false);

                this.dividerView.setVisibility(dividerVisibility);
        }

    }
}
