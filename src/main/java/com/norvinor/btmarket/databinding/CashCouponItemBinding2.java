/*
 * Binds one cash-coupon row. A CashCouponEntity supplies the money, name and hint texts, and a
 * CashCouponViewModel supplies the title text, the expiry text and the title click command.
 * Setters and the ObservableField listener only record changes as bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * view updates whose inputs changed. Bit 0x1 is the button-text observable, 0x2 the view model,
 * 0x4 the coupon and 0x8 a full invalidation, which is the only bit invalidateAll leaves and which
 * makes every branch run.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CashCouponEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel;
import com.norvinor.btmarket.util.FormatUtils;

public class CashCouponItemBinding2 extends CashCouponItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout minPayLayout;
    private final LinearLayout couponLayout;
    private final TextView moneyText;
    private final LinearLayout hintLayout;
    private final TextView nameText;
    private final TextView hintText;
    private final TextView expireText;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public CashCouponItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 8 bound views into an array whose indexes the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CashCouponItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, used for the view model's button
        // text; index 7 is the title view that the superclass keeps.
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
        );
        this.minPayLayout = (LinearLayout) bindings[0];
        // Each mapped view has its binding tag cleared once a field holds it.
        this.minPayLayout.setTag(null);
        this.couponLayout = (LinearLayout) bindings[1];
        this.couponLayout.setTag(null);
        this.moneyText = (TextView) bindings[2];
        this.moneyText.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.expireText = (TextView) bindings[6];
        this.expireText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR because 0x8 alone already matches the 0xb,
            // 0xc and 0xa masks, so the lower bits would add nothing.
            this.mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 20 or 17, telling the caller that this binding does
        // not take that variable.
        if (20 == variableId) {
            setViewModel((CashCouponViewModel) variable);
        } else if (17 == variableId) {
            setCashCoupon((CashCouponEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CashCouponViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0xb and 0xa masks, so the next pass rereads the button
            // text, click command and date range but leaves the coupon texts alone.
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setCashCoupon(CashCouponEntity CashCoupon) {
        this.cashCoupon = CashCoupon;
        synchronized (this) {
            // Example: with only 0x4 set, 0x4 & 0xc is nonzero while 0x4 & 0xb and 0x4 & 0xa are
            // zero, so only the money, name and hint texts are rewritten.
            this.mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and it holds the button-text observable.
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> viewModelTextObservableField, int fieldId) {
        // ObservableField reports a set value with field id 0; any other id is ignored and returns
        // false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CashCouponViewModel viewModel = this.viewModel;
        BindingCommand<Object> viewModelClickCommand = null;
        String cashCouponName = null;
        String viewModelStatusText = null;
        String viewModelTextGet = null;
        int cashCouponMoney = 0;
        int cashCouponMinPay = 0;
        CashCouponEntity cashCoupon = this.cashCoupon;
        String formattedText2 = null;
        String formattedText = null;

        if ((dirtyFlags & 0xb) != 0) {

            ObservableField<String> viewModelText = null;

            if ((viewModel) != null) {
                viewModelText = viewModel.getButtonText();
            }

            // Points observable slot 0 at the current view model's button-text field, so a later
            // set on that field reaches onTextChanged and sets bit 0x1.
            updateRegistration(0, viewModelText);

            if (viewModelText != null) {
                viewModelTextGet = viewModelText.get();
            }

            // The click command and date range depend only on the view model, so a change to the
            // text observable alone (bit 0x1) does not rebuild them.
            if ((dirtyFlags & 0xa) != 0 && viewModel != null) {
                viewModelClickCommand = viewModel.buildClickCommand(getRoot().getContext());
                viewModelStatusText = viewModel.getDateRange();
            }
        }
        // The cash_coupon_hint resource receives the formatted MinPay first and the formatted
        // Money second, and its result replaces formattedText2 before it is shown in hintText.
        if ((dirtyFlags & 0xc) != 0) {

            // With a null coupon, MinPay and Money stay 0 and are still formatted, while the name
            // stays null.
            if ((cashCoupon) != null) {
                // read cashCoupon.MinPay
                cashCouponMinPay = cashCoupon.getMinPay();
                // read cashCoupon.Money
                cashCouponMoney = cashCoupon.getMoney();
                // read cashCoupon.Name
                cashCouponName = cashCoupon.getName();
            }

            // read FormatUtils.fenToYuanString(cashCoupon.MinPay)
            formattedText2 = FormatUtils.fenToYuanString(cashCouponMinPay);
            // read FormatUtils.fenToYuanString(cashCoupon.Money)
            formattedText = FormatUtils.fenToYuanString(cashCouponMoney);

            // read @string/cash_coupon_hint, FormatUtils.fenToYuanString(cashCoupon.MinPay), FormatUtils.fenToYuanString(cashCoupon.Money)
            formattedText2 = this.hintText.getResources().getString(R.string.cash_coupon_hint, formattedText2, formattedText);
        }
        // The selected borders take no bound values, so they are drawn only on a full
        // invalidation.
        if ((dirtyFlags & 0x8) != 0) {
            ViewBindings.setSelectedBorder(this.couponLayout, true, (String) null, 10);
            ViewBindings.setSelectedBorder(this.hintLayout, true, (String) null, 10);
        }
        if ((dirtyFlags & 0xc) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, formattedText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, cashCouponName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, formattedText2);
        }
        if ((dirtyFlags & 0xa) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, viewModelStatusText);
            // The click command is attached to titleText, the view that shows the button text.
            ViewBindings.setOnClick(this.titleText, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0xb) != 0) {
            // titleText shows the observable's current value, so it updates on bit 0x1 as well as
            // on a view model change.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTextGet);
        }
    }

}
