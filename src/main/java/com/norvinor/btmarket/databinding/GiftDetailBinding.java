/*
 * Fills a gift detail layout from a GiftEntity and an AppEntity and attaches two BindingCommand
 * click handlers. Each of the four setters stores its value, ORs its own bit into mDirtyFlags (0x1
 * viewModel, 0x2 gift, 0x4 app, 0x8 baseViewModel) and requests a rebind; invalidateAll sets 0x10.
 * executeBindings reads the gift only when 0x2 or 0x10 is set, derives display strings,
 * visibilities and a border color from it, and updates only the view groups whose masks match. No
 * observable fields are registered, so changes made inside an entity appear only after its setter
 * or invalidateAll runs again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;

public class GiftDetailBinding extends GiftDetailBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only tv_tip is mapped by id, to slot 17. The other views are found through binding tags
        // in slots 0-16.
        sViewsWithIds.put(R.id.tv_tip, 17);
    }
    // views
    private final com.norvinor.btmarket.widget.ColorRelativeLayout rootLayout;
    private final android.widget.TextView validDateText;
    private final android.widget.TextView tipText;
    private final android.widget.TextView totalText;
    private final android.widget.LinearLayout contentLayout;

    private long mDirtyFlags = -1L;
    public GiftDetailBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 18 slots, indexes 0 to 17.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }
    private GiftDetailBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount is 0 because this layout observes nothing, which matches onFieldChange
        // returning false.
        super(bindingComponent, view, 0
            , (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        // The base-class views are already assigned by the super call, so their tags are cleared
        // here through the inherited fields.
        this.copyButton.setTag(null);
        this.appIcon.setTag(null);
        this.needMoneyLayout.setTag(null);
        this.rootLayout = (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.validDateText = (android.widget.TextView) bindings[11];
        this.validDateText.setTag(null);
        this.tipText = (android.widget.TextView) bindings[13];
        this.tipText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[3];
        this.totalText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.payEndDateText.setTag(null);
        this.needMoneyText.setTag(null);
        this.payStartDateText.setTag(null);
        this.contentText.setTag(null);
        this.actionText.setTag(null);
        this.manualsText.setTag(null);
        this.surplusText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask in executeBindings (0x12, 0x14, 0x11 and 0x18), so
                // this one bit refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Ids 27, 15, 6 and 13 select the four setters. Ids 27 and 13 both take a BindingCommand:
        // 27 drives copyButton's click and 13 drives actionText's click.
        if (27 == variableId) {
            setViewModel((com.norvinor.btmarket.mvvm.command.BindingCommand) variable);
        }
        else if (15 == variableId) {
            setGift((com.norvinor.btmarket.entity.GiftEntity) variable);
        }
        else if (6 == variableId) {
            setApp((com.norvinor.btmarket.entity.AppEntity) variable);
        }
        else if (13 == variableId) {
            setBaseViewModel((com.norvinor.btmarket.mvvm.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.mvvm.command.BindingCommand ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Marking 0x2 recomputes every gift-derived text, visibility and the border in the next
     * executeBindings.
     */
    public void setGift(com.norvinor.btmarket.entity.GiftEntity Gift) {
        this.gift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Marking 0x4 only reloads the app icon.
     */
    public void setApp(com.norvinor.btmarket.entity.AppEntity App) {
        this.app = App;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setBaseViewModel(com.norvinor.btmarket.mvvm.command.BindingCommand baseViewModel) {
        this.baseViewModel = baseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that a setter running during this pass cannot change a
        // value part-way through. That setter has already set its bit for the next pass.
        final com.norvinor.btmarket.mvvm.command.BindingCommand viewModel = this.viewModel;
        final com.norvinor.btmarket.entity.GiftEntity gift = this.gift;
        final com.norvinor.btmarket.entity.AppEntity app = this.app;
        final com.norvinor.btmarket.mvvm.command.BindingCommand baseViewModel = this.baseViewModel;

        // These defaults are what reach the views when gift or app is null: 0 for numbers and null
        // for strings.
        java.lang.String appIconUrl = null;
        int giftSurplus = 0;
        int giftTotal = 0;
        java.lang.String surplusStr = null;
        int giftNeedMoney = 0;
        java.lang.String actionStr = null;
        java.lang.String totalStr = null;
        java.lang.String giftCode = null;
        java.lang.String color = null;
        boolean codeEmpty = false;
        java.lang.String giftPayStartDate = null;
        java.lang.String giftManuals = null;
        java.lang.String giftContent = null;
        java.lang.String giftPayEndDate = null;
        java.lang.String giftNeedMoneyStr = null;
        java.lang.String giftName = null;
        int tipVisibility = 0;
        java.lang.String giftValidDate = null;
        int needMoneyVisibilityWrapper = 0;
        boolean surplusNonZero = false;
        boolean moneyNonZero = false;

        if ((dirtyFlags & 0x12L) != 0L) {
            if (gift != null) {
                giftValidDate = gift.getValidDate();
                giftTotal = gift.getTotal();
                giftSurplus = gift.getSurplus();
                giftNeedMoney = gift.getNeedMoney();
                giftPayEndDate = gift.getPayEndDateStr();
                giftNeedMoneyStr = gift.getNeedMoneyStr();
                giftPayStartDate = gift.getPayStartDateStr();
                giftCode = gift.getGiftCode();
                giftContent = gift.getContent();
                giftName = gift.getName();
                giftManuals = gift.getManuals();
            }
            // A total of 50 becomes "50". With a null gift the total shows "0".
            totalStr = java.lang.String.valueOf(giftTotal);
            // The surplus count is formatted through the surplus_gift_num resource, using
            // surplusText's resources.
            surplusStr = this.surplusText.getResources().getString(R.string.surplus_gift_num, giftSurplus);
            // Surplus is tested with != 0 while need-money is tested with > 0. A surplus of -1
            // still enables the button, but a need-money of -1 hides the money row just as 0 does.
            surplusNonZero = giftSurplus != 0;
            moneyNonZero = giftNeedMoney > 0;
            // codeEmpty picks the button label below: the receive string when FormatUtils.isEmpty
            // reports the code empty, and the copy string otherwise.
            codeEmpty = com.norvinor.btmarket.util.FormatUtils.isEmpty(giftCode);
            // record which branch of each condition was taken
            if ((dirtyFlags & 0x12L) != 0L) {
                if (surplusNonZero) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                if ((moneyNonZero)) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                if (codeEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The border color depends only on whether surplus is non-zero. It is passed to
            // setSelectedBorder on contentLayout.
            color = surplusNonZero ? "#8A38C299" : "#17000000";
            // The money row and the tip are exclusive. A need-money of 10 shows needMoneyLayout
            // and hides tipText and dateText; a need-money of 0 does the reverse.
            needMoneyVisibilityWrapper = moneyNonZero ? View.VISIBLE : View.GONE;
            tipVisibility = moneyNonZero ? View.GONE : View.VISIBLE;
            if (codeEmpty) {
                actionStr = copyButton.getResources().getString(R.string.receive);
            }
            else {
                actionStr = copyButton.getResources().getString(R.string.copy);
            }
        }
        // The icon URL is read only on 0x4 or 0x10. loadImage below uses the same mask, so it sees
        // a null URL only when app itself is null.
        if ((dirtyFlags & 0x14L) != 0) {
            if(app != null) {
                appIconUrl = app.getIcon();
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The copy button is disabled whenever surplus is 0, including when gift is null.
            this.copyButton.setEnabled(surplusNonZero);
            TextViewBindingAdapter.setText(this.copyButton, actionStr);
            this.needMoneyLayout.setVisibility(needMoneyVisibilityWrapper);
            // validDateText and dateText show the same date. Only dateText is also hidden,
            // whenever the money row is shown.
            TextViewBindingAdapter.setText(this.validDateText, giftValidDate);
            this.tipText.setVisibility(tipVisibility);
            TextViewBindingAdapter.setText(this.totalText, totalStr);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.contentLayout, true, color, 20);
            TextViewBindingAdapter.setText(this.payEndDateText, giftPayEndDate);
            TextViewBindingAdapter.setText(this.needMoneyText, giftNeedMoneyStr);
            TextViewBindingAdapter.setText(this.payStartDateText, giftPayStartDate);
            TextViewBindingAdapter.setText(this.contentText, giftContent);
            TextViewBindingAdapter.setText(this.manualsText, giftManuals);
            TextViewBindingAdapter.setText(this.surplusText, surplusStr);
            TextViewBindingAdapter.setText(this.nameText, giftName);
            TextViewBindingAdapter.setText(this.dateText, giftValidDate);
            this.dateText.setVisibility(tipVisibility);
        }
        // copyButton's click is rebound on 0x1 or 0x10, and actionText's click on 0x8 or 0x10.
        // Each command change therefore touches only its own view.
        if ((dirtyFlags & 0x11L) != 0) {
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.copyButton, viewModel, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs on an app change or a full refresh. The constant arguments are passed to
            // ImageBinder.loadImage unchanged on every call.
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.appIcon, appIconUrl, 5, 0, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.actionText, baseViewModel, false);
        }
    }

    /**
     * With no observed fields, no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
