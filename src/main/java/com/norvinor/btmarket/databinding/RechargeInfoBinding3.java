/*
 * Binds a payment view model to a grid of eight preset amounts, two pay-type rows, an amount input
 * with two-way text, a hint text and a pay button. Changes arrive through setViewModel or through
 * four registered ObservableFields (input text, hint text, selected amount, pay type); each only
 * ORs its bit into mDirtyFlags and requests a rebind. executeBindings then takes the bits,
 * re-reads just the parts they cover and updates only the matching views. Bits are 0x1 input text,
 * 0x2 hint, 0x4 selected amount, 0x8 pay type, 0x10 new view model and 0x20 full invalidation.
 * Text typed into the input flows back to the view model through amountListener.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.edittext.EditTextBinder;

public class RechargeInfoBinding3 extends com.norvinor.btmarket.databinding.RechargeInfoBindingBase {

    /**
     * There are no includes. The three views listed here have ids but no binding expressions, so
     * mapBindings places them in slots 22, 23 and 24 after the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 22);
        viewsWithIds.put(R.id.money9, 23);
        viewsWithIds.put(R.id.money10, 24);
    }
    // views
    private final RelativeLayout amount600Layout;
    private final RelativeLayout amount100000Layout;
    private final RelativeLayout amount500000Layout;
    private final RelativeLayout amount1000000Layout;
    private final LinearLayout amount1Layout;
    private final LinearLayout amount2Layout;
    private final RelativeLayout amount1000Layout;
    private final RelativeLayout amount5000Layout;
    private final RelativeLayout amount10000Layout;
    private final RelativeLayout amount50000Layout;
    // two-way binding: copies the edited text back into the view model's input amount
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amount = TextViewBindingAdapter.getTextString(amountInput);
            RechargeInfoViewModel vm = viewModel;
            // With no view model or no input field the typed text is dropped. Otherwise set marks
            // slot 0 dirty and the text comes back through setText, which leaves the view alone
            // when the text already matches, so the round trip stops there.
            if (vm != null) {
                ObservableField<String> viewModelAmount = vm.getInputText();
                if (viewModelAmount != null) {
                    viewModelAmount.set(amount);
                }
            }
        }
    };

    public RechargeInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // 25 slots: 0 to 21 come from tagged views, 22 to 24 from the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private RechargeInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, matching the four updateRegistration calls: 0 input text, 1 hint
        // text, 2 selected amount, 3 pay type.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[17]
            , (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            );
        // The eight clickable amount cells sit in the odd slots 1 to 15; the amount text views
        // handed to the base class take the even slots 2 to 16.
        this.amount600Layout = (RelativeLayout) bindings[1];
        this.amount600Layout.setTag(null);
        this.amount100000Layout = (RelativeLayout) bindings[11];
        this.amount100000Layout.setTag(null);
        this.amount500000Layout = (RelativeLayout) bindings[13];
        this.amount500000Layout.setTag(null);
        this.amount1000000Layout = (RelativeLayout) bindings[15];
        this.amount1000000Layout.setTag(null);
        // Slots 18 and 19 are the two pay-type rows, which choose pay type 1 and 2 when clicked.
        this.amount1Layout = (LinearLayout) bindings[18];
        this.amount1Layout.setTag(null);
        this.amount2Layout = (LinearLayout) bindings[19];
        this.amount2Layout.setTag(null);
        this.amount1000Layout = (RelativeLayout) bindings[3];
        this.amount1000Layout.setTag(null);
        this.amount5000Layout = (RelativeLayout) bindings[5];
        this.amount5000Layout.setTag(null);
        this.amount10000Layout = (RelativeLayout) bindings[7];
        this.amount10000Layout.setTag(null);
        this.amount50000Layout = (RelativeLayout) bindings[9];
        this.amount50000Layout.setTag(null);
        this.amount600Text.setTag(null);
        this.amount1000Text.setTag(null);
        this.amount5000Text.setTag(null);
        this.amount10000Text.setTag(null);
        this.amount50000Text.setTag(null);
        this.amount100000Text.setTag(null);
        this.amount500000Text.setTag(null);
        this.amount1000000Text.setTag(null);
        this.amountInput.setTag(null);
        this.payButton.setTag(null);
        this.rootLayout.setTag(null);
        this.payInfoText.setTag(null);
        setRootTag(root);
        // The initializer set every bit; invalidateAll replaces that with 0x20, which every mask
        // in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, so a full invalidation refreshes all views, and it is the
                // only bit that attaches the inverse text listener.
                mDirtyFlags = 0x20L;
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
        // Only id 41, the view model, is accepted; other ids return false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 reruns every read and view update except attaching the text listener, which
            // needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler maps its slot to
        // one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onInputAmountChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPayInfoChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAmountFieldChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onPayTypeChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onInputAmountChanged(ObservableField<String> InputAmount, int fieldId) {
        // Only fieldId 0, a whole-value change as sent by ObservableField.set, counts; the same
        // rule holds in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayInfoChanged(ObservableField<String> PayInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountFieldChanged(ObservableField<Integer> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayTypeChanged(ObservableField<Integer> PayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes during this pass set
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String inputAmountGet = null;
        ObservableField<String> inputAmount = null;
        Integer amountGet = null;
        TextWatcher vmAmountWatcher = null;
        boolean amountIs600 = false;
        boolean amountIs1000000 = false;
        boolean amountIs500000 = false;
        ObservableField<Integer> amount = null;
        boolean amountIs100000 = false;
        boolean amountIs5000 = false;
        int amountValue = 0;
        BindingCommand<Void> vmSelectPayTypeCommandInt1 = null;
        boolean amountIs10000 = false;
        ObservableField<String> payInfo = null;
        String payInfoGet = null;
        BindingCommand<Void> vmSelectAmountCommandInt10000 = null;
        BindingCommand<Void> vmSelectPayTypeCommandInt2 = null;
        BindingCommand<Void> vmSelectAmountCommandInt1000 = null;
        Integer payTypeGet = null;
        int payTypeValue = 0;
        ObservableField<Integer> payType = null;
        int amount600Color = 0;
        int amount1000Color = 0;
        boolean amountIs1000 = false;
        boolean payTypeIs1 = false;
        boolean payTypeIs2 = false;
        BindingCommand<Void> vmCreatePayCommand = null;
        boolean amountIs50000 = false;
        BindingCommand<Void> vmSelectAmountCommandInt500000 = null;
        BindingCommand<Void> vmSelectAmountCommandInt50000 = null;
        int amount50000Color = 0;
        int amount100000Color = 0;
        int amount500000Color = 0;
        BindingCommand<Void> vmSelectAmountCommandInt5000 = null;
        int amount1000000Color = 0;
        BindingCommand<Void> vmSelectAmountCommandInt1000000 = null;
        BindingCommand<Void> vmSelectAmountCommandInt100000 = null;
        BindingCommand<Void> vmSelectAmountCommandInt600 = null;
        int amount5000Color = 0;
        // The view model is read once, so the whole pass works on one instance.
        RechargeInfoViewModel vm = viewModel;
        int amount10000Color = 0;

        // Take a change to the hint text alone, which gives 0x2. Only the 0x32 block runs and only
        // payInfoText is set, while 0x2 & 0x30 is zero, so no click handler is rebound.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Commands are built only for a new view model or a full invalidation. With a null
            // view model they stay null and are still applied below.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.getAmountWatcher()
                        vmAmountWatcher = vm.getAmountWatcher();
                        // read vm.selectPayTypeCommand(1)
                        vmSelectPayTypeCommandInt1 = vm.selectPayTypeCommand(1);
                        // read vm.createPayCommand(root context)
                        vmCreatePayCommand = vm.createPayCommand(getRoot().getContext());
                        // read vm.selectAmountCommand(600)
                        vmSelectAmountCommandInt600 = vm.selectAmountCommand(600);
                        // read vm.selectAmountCommand(1000)
                        vmSelectAmountCommandInt1000 = vm.selectAmountCommand(1000);
                        // read vm.selectAmountCommand(5000)
                        vmSelectAmountCommandInt5000 = vm.selectAmountCommand(5000);
                        // read vm.selectPayTypeCommand(2)
                        vmSelectPayTypeCommandInt2 = vm.selectPayTypeCommand(2);
                        // read vm.selectAmountCommand(500000)
                        vmSelectAmountCommandInt500000 = vm.selectAmountCommand(500000);
                        // read vm.selectAmountCommand(10000)
                        vmSelectAmountCommandInt10000 = vm.selectAmountCommand(10000);
                        // read vm.selectAmountCommand(1000000)
                        vmSelectAmountCommandInt1000000 = vm.selectAmountCommand(1000000);
                        // read vm.selectAmountCommand(100000)
                        vmSelectAmountCommandInt100000 = vm.selectAmountCommand(100000);
                        // read vm.selectAmountCommand(50000)
                        vmSelectAmountCommandInt50000 = vm.selectAmountCommand(50000);
                    }
            }

            // The input text is re-read for its own bit or for a new view model or full
            // invalidation (mask 0x31).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.getInputText()
                        inputAmount = vm.getInputText();
                    }
                    // Moves slot 0's listener to the current input field. A new view model's field
                    // replaces the old one, and a null one leaves the slot unregistered.
                    updateRegistration(0, inputAmount);


                    if (inputAmount != null) {
                        // read vm.getInputText().get()
                        inputAmountGet = inputAmount.get();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.getHintText()
                        payInfo = vm.getHintText();
                    }
                    // The same re-registration for the hint field in slot 1, whose changes come
                    // back as bit 0x2.
                    updateRegistration(1, payInfo);


                    if (payInfo != null) {
                        // read vm.getHintText().get()
                        payInfoGet = payInfo.get();
                    }
            }

            // Re-read on 0x4, 0x10 or 0x20. All eight equality tests and colors are recomputed
            // together, so every cell gets a consistent state below.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.getSelectedAmount()
                        amount = vm.getSelectedAmount();
                    }
                    // Slot 2 now watches the selected-amount field, so a set on it comes back as
                    // bit 0x4 through onAmountFieldChanged.
                    updateRegistration(2, amount);


                    if (amount != null) {
                        // read vm.getSelectedAmount().get()
                        amountGet = amount.get();
                    }


                    // a missing value counts as 0
                    amountValue = ViewDataBinding.safeUnbox(amountGet);
                    // A selected amount of 5000 makes only amountIs5000 true. A null amount, or
                    // any value not among the eight presets such as 777, leaves all eight false.
                    amountIs600 = amountValue == 600;
                    amountIs1000 = amountValue == 1000;
                    amountIs5000 = amountValue == 5000;
                    amountIs10000 = amountValue == 10000;
                    amountIs50000 = amountValue == 50000;
                    amountIs100000 = amountValue == 100000;
                    amountIs500000 = amountValue == 500000;
                    amountIs1000000 = amountValue == 1000000;
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs600) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs1000) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs5000) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs10000) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs50000) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs100000) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs500000) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(amountIs1000000) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // the selected amount is drawn in white, the others in #333333
                    amount600Color = ((amountIs600) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount1000Color = ((amountIs1000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount5000Color = ((amountIs5000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount10000Color = ((amountIs10000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount50000Color = ((amountIs50000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount100000Color = ((amountIs100000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount500000Color = ((amountIs500000) ? (Color.WHITE) : (Color.parseColor("#333333")));
                    amount1000000Color = ((amountIs1000000) ? (Color.WHITE) : (Color.parseColor("#333333")));
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.getPayType()
                        payType = vm.getPayType();
                    }
                    // Slot 3 now watches the pay-type field, whose changes come back as bit 0x8.
                    updateRegistration(3, payType);


                    if (payType != null) {
                        // read vm.getPayType().get()
                        payTypeGet = payType.get();
                    }


                    // a missing value counts as 0
                    payTypeValue = ViewDataBinding.safeUnbox(payTypeGet);
                    // Pay type 1 selects the first row and 2 the second. Null, read as 0, or any
                    // other value selects neither.
                    payTypeIs1 = payTypeValue == 1;
                    payTypeIs2 = payTypeValue == 2;
            }
        }
        // Rebinds click actions: the eight cells select their amount, the two rows their pay type,
        // and the pay button runs the command built with the root view's context. The view model's
        // amount watcher is passed to the input on each such pass.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindings.setOnClick(((View) this.amount600Layout), vmSelectAmountCommandInt600, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount100000Layout), vmSelectAmountCommandInt100000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount500000Layout), vmSelectAmountCommandInt500000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount1000000Layout), vmSelectAmountCommandInt1000000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount1Layout), vmSelectPayTypeCommandInt1, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount2Layout), vmSelectPayTypeCommandInt2, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount1000Layout), vmSelectAmountCommandInt1000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount5000Layout), vmSelectAmountCommandInt5000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount10000Layout), vmSelectAmountCommandInt10000, (boolean) false);
            ViewBindings.setOnClick(((View) this.amount50000Layout), vmSelectAmountCommandInt50000, (boolean) false);
            EditTextBinder.addWatcher(amountInput, vmAmountWatcher);
            ViewBindings.setOnClick(((View) this.payButton), vmCreatePayCommand, (boolean) false);
        }
        // Given pay type 2, amount2Layout becomes selected and amount1Layout is cleared.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindings.setSelected(((View) this.amount1Layout), (boolean) payTypeIs1);
            ViewBindings.setSelected(((View) this.amount2Layout), (boolean) payTypeIs2);
        }
        // For each preset cell, selected state and text color follow the same boolean, so at most
        // one cell is both selected and white.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings.setSelected(((View) this.amount600Text), (boolean) amountIs600);
            this.amount600Text.setTextColor(amount600Color);
            ViewBindings.setSelected(((View) this.amount1000Text), (boolean) amountIs1000);
            this.amount1000Text.setTextColor(amount1000Color);
            ViewBindings.setSelected(((View) this.amount5000Text), (boolean) amountIs5000);
            this.amount5000Text.setTextColor(amount5000Color);
            ViewBindings.setSelected(((View) this.amount10000Text), (boolean) amountIs10000);
            this.amount10000Text.setTextColor(amount10000Color);
            ViewBindings.setSelected(((View) this.amount50000Text), (boolean) amountIs50000);
            this.amount50000Text.setTextColor(amount50000Color);
            ViewBindings.setSelected(((View) this.amount100000Text), (boolean) amountIs100000);
            this.amount100000Text.setTextColor(amount100000Color);
            ViewBindings.setSelected(((View) this.amount500000Text), (boolean) amountIs500000);
            this.amount500000Text.setTextColor(amount500000Color);
            ViewBindings.setSelected(((View) this.amount1000000Text), (boolean) amountIs1000000);
            this.amount1000000Text.setTextColor(amount1000000Color);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Also runs on 0x1, which is how an edit pushed back by amountListener returns here.
            TextViewBindingAdapter.setText(amountInput, inputAmountGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full invalidation. The three null callbacks leave just the
            // inverse listener, which fires on each text change.
            TextViewBindingAdapter.setTextWatcher(amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Hint text from the view model; a null view model or field leaves payInfoGet null.
            TextViewBindingAdapter.setText(payInfoText, payInfoGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
