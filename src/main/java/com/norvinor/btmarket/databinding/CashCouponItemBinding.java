/*
 * Binds one cash coupon row to two variables, a CashCouponViewModel and a CashCouponEntity, plus
 * two ObservableFields read from the view model. Setters and field-change callbacks only set bits
 * in mDirtyFlags and call requestRebind. executeBindings later takes those bits under a lock and
 * recomputes only the groups of views whose inputs changed. The constructor calls invalidateAll,
 * so the first pass sets every view. Later passes touch only the views tied to a changed variable
 * or field.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CashCouponEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.cashCoupon.CashCouponViewModel;
import com.norvinor.btmarket.util.FormatUtils;

public class CashCouponItemBinding extends CashCouponBaseBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression; mapBindings uses this table to place them
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 18 must match the bindings[18] cast to RelativeLayout in the private constructor.
        sViewsWithIds.put(R.id.rl_icon, 18);
    }

    private final LinearLayout containerLayout;

    private final LinearLayout statusLayout;

    private final LinearLayout leftLayout;

    private final TextView titleText3;

    private final LinearLayout rightLayout;

    private final TextView nameText;

    private final TextView gameNameText;

    private final TextView amountText;

    private final ImageView leftIcon;

    private final ImageView rightIcon;

    private final LinearLayout bottomLayout;

    private final TextView expireText;

    private final LinearLayout footerLayout;

    private final TextView footerText;

    private final TextView hintText;

    private final TextView useText;

    private final LinearLayout actionLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public CashCouponItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, slots 0 to 18; each index cast below must stay
        // inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CashCouponItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable-field slots: slot 0 for the selected field and slot 1 for
        // the title field, used by updateRegistration and onFieldChange. Slots 18 and 8 go to the
        // base class as its icon layout and titleText.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[8]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the tag is free again; the same
        // step repeats for each bound view below.
        this.containerLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.leftLayout = (LinearLayout) bindings[10];
        this.leftLayout.setTag(null);
        this.titleText3 = (TextView) bindings[11];
        this.titleText3.setTag(null);
        this.rightLayout = (LinearLayout) bindings[12];
        this.rightLayout.setTag(null);
        this.nameText = (TextView) bindings[13];
        this.nameText.setTag(null);
        this.gameNameText = (TextView) bindings[14];
        this.gameNameText.setTag(null);
        this.amountText = (TextView) bindings[15];
        this.amountText.setTag(null);
        this.leftIcon = (ImageView) bindings[16];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[17];
        this.rightIcon.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.expireText = (TextView) bindings[3];
        this.expireText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.footerText = (TextView) bindings[5];
        this.footerText.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.useText = (TextView) bindings[7];
        this.useText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[9];
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings (0x17,
            // 0x15, 0x16, 0x14, 0x18, 0x10), so this one bit forces a full recompute.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass is still due; this layout has no child bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 20 and 17 are accepted; any other id returns false so the caller knows it was
        // not handled. A value of the wrong type makes the cast throw ClassCastException.
        if (20 == variableId) {
            setViewModel((CashCouponViewModel) variable);
        } else if (17 == variableId) {
            setCashCoupon((CashCouponEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not register the view model's observable fields itself; that happens in the next
     * executeBindings through updateRegistration.
     */
    public void setViewModel(CashCouponViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside masks 0x15, 0x16 and 0x14, so a new view model rereads the selected
            // field, the title field and the plain getters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setCashCoupon(CashCouponEntity CashCoupon) {
        this.cashCoupon = CashCoupon;
        synchronized (this) {
            // 0x8 is inside mask 0x18, so only the coupon-derived texts are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for selected and 1 for title.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableField<Boolean> ViewModelSelected, int fieldId) {
        // Only fieldId 0, a whole-value change such as ObservableField.set sends, marks the
        // selected bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x1 selected field, 0x2 title field, 0x4 view model, 0x8 coupon, 0x10 full rebind
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock. A change that arrives during
        // the pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelected = false;
        int viewModelSelectedViewVisibleViewGone = 0;
        ObservableField<Boolean> viewModelSelected1 = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        boolean viewModelHasPay = false;
        boolean viewModelHasUse = false;
        boolean viewModelHasAction = false;
        BindingCommand<Object> viewModelGoUseCommand = null;
        String stringAmountPlus = null;
        int viewModelHasPayViewGoneViewVisible = 0;
        int viewModelHasPayViewVisibleViewGone = 0;
        int viewModelHasUseViewVisibleViewGone = 0;
        int viewModelHasActionViewVisibleViewGone = 0;
        CashCouponViewModel viewModel = this.viewModel;
        CashCouponEntity cashCoupon = this.cashCoupon;
        int cashCouponMinPay = 0;
        int cashCouponMoney = 0;
        String cashCouponGameName = null;
        String cashCouponName = null;
        String stringMinPay = null;
        String stringMoney = null;
        String stringGameNameName = null;
        String stringHintTextCashCouponHint = null;
        String stringGameNameTextCashCouponHint = null;

        // 0x17 covers selected, title, view model and full rebind, the four inputs of the
        // view-model block.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is selected plus view model plus full. Replacing the view model must also
            // reread its selected field, because that field is taken from the view model.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected1 = viewModel.getButtonEnabled();
                }
                // Runs even when the field is null, so a listener on an earlier view model's field
                // is dropped and only the current field can trigger onFieldChange.
                updateRegistration(0, viewModelSelected1);

                // safeUnbox turns a null field or a null value into false, so with no view model
                // titleText ends up hidden.
                viewModelSelected = ViewDataBinding.safeUnbox(viewModelSelected1 != null ? viewModelSelected1.get() : null);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModelSelected) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.selected ? 0 : 8
                viewModelSelectedViewVisibleViewGone = viewModelSelected ? 0 : 8;
            }
            // 0x16 is title plus view model plus full, mirroring the 0x15 case for the title
            // field.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getButtonText();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x14 is only view model or full. These plain getters are not observed, so a change
            // behind them shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasPay
                    viewModelHasPay = viewModel.isEndedOrUsed();
                    // read viewModel.hasUse
                    viewModelHasUse = viewModel.isAlready();
                    // read viewModel.hasAction
                    viewModelHasAction = viewModel.isEndDate();
                    // read viewModel.getUseCommand(context)
                    viewModelGoUseCommand = viewModel.buildClickCommand(getRoot().getContext());
                    // The date-range text is later written into both amountText and useText.
                    stringAmountPlus = viewModel.getDateRange();
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModelHasPay) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModelHasUse) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (viewModelHasAction) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.hasPay ? 8 : 0
                viewModelHasPayViewGoneViewVisible = viewModelHasPay ? 8 : 0;
                // read viewModel.hasPay ? 0 : 8
                viewModelHasPayViewVisibleViewGone = viewModelHasPay ? 0 : 8;
                // read viewModel.hasUse ? 0 : 8
                viewModelHasUseViewVisibleViewGone = viewModelHasUse ? 0 : 8;
                // read viewModel.hasAction ? 0 : 8
                viewModelHasActionViewVisibleViewGone = viewModelHasAction ? 0 : 8;
            }

        }
        // 0x18 is coupon or full. With a null coupon the amounts stay 0 and the names stay null,
        // so string concatenation yields "null null".
        if ((dirtyFlags & 0x18L) != 0) {

            if (cashCoupon != null) {
                // read cashCoupon.getMinPay()
                cashCouponMinPay = cashCoupon.getMinPay();
                // read cashCoupon.getMoney()
                cashCouponMoney = cashCoupon.getMoney();
                // read cashCoupon.getGameName()
                cashCouponGameName = cashCoupon.getGameName();
                // read cashCoupon.getName()
                cashCouponName = cashCoupon.getName();
            }

            stringMinPay = FormatUtils.fenToYuanString(cashCouponMinPay);
            stringMoney = FormatUtils.fenToYuanString(cashCouponMoney);
            // Game name and coupon name are joined with one space, e.g. "X" and "Y" give "X Y".
            stringGameNameName = cashCouponGameName + " " + cashCouponName;
            // Both hint strings use the same resource and arguments; they differ only in which
            // view's Resources formats them.
            stringHintTextCashCouponHint = hintText.getResources().getString(R.string.cash_coupon_hint, stringMinPay, stringMoney);
            stringGameNameTextCashCouponHint = gameNameText.getResources().getString(R.string.cash_coupon_hint, stringMinPay, stringMoney);
        }
        // Applies the view-model block. The values computed above stay at their defaults (null
        // text, 0 = visible) when the view model is null.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, stringAmountPlus);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.useText, stringAmountPlus);

            this.actionLayout.setVisibility(viewModelHasPayViewVisibleViewGone);

            this.leftIcon.setVisibility(viewModelHasActionViewVisibleViewGone);

            this.rightIcon.setVisibility(viewModelHasUseViewVisibleViewGone);

            this.statusLayout.setVisibility(viewModelHasPayViewGoneViewVisible);

            // The tap on titleText runs the command built from the view model, or gets a null
            // command when there is none.
            ViewBindings.setOnClick(this.titleText, viewModelGoUseCommand, false);
        }
        // The border settings are constants, so they are applied only on a full rebind, not on
        // every variable change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setSelectedBorder(this.leftLayout, true, "", 10);

            ViewBindings.setSelectedBorder(this.rightLayout, true, "", 10);

            ViewBindings.setSelectedBorder(this.bottomLayout, true, null, 10);

            ViewBindings.setSelectedBorder(this.footerLayout, true, null, 10);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // titleText3 and expireText both show the formatted money; nameText and footerText
            // both show the joined names.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, stringMoney);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringGameNameName);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, stringGameNameTextCashCouponHint);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, stringMoney);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, stringGameNameName);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, stringHintTextCashCouponHint);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Set only when the title field, the view model or a full rebind is dirty; a null
            // field gives null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Visibility follows the selected field read in the 0x15 block.
            this.titleText.setVisibility(viewModelSelectedViewVisibleViewGone);
        }
    }

}
