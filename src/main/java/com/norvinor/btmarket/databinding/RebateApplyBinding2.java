/*
 * Binds a rebate application form to a RebateItemViewModel (held in handler) and a RebateEntity,
 * and writes text typed into four EditTexts back into the view model's ObservableFields. Setters
 * and the six field callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, and refreshes only the views whose mask
 * matches. Each ObservableField is registered again under a local field id on every matching pass,
 * so its later changes come back through onFieldChange with that id. The inverse listeners read
 * handler when they fire, so they are installed once, on a full invalidate.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class RebateApplyBinding2 extends RebateFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_title is the one view found by its id rather than by a binding tag; mapBindings puts
        // it in slot 14 of the 15-slot bindings array, which is why the constructor does not clear
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 14);
    }

    /**
     * Views only this class uses, from slots 0, 2 and 7; the rest are superclass fields filled
     * through the super call.
     */
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Two-way write-back from amountInput into handler.serverName; the matching forward binding
     * at setText(amountInput) reads the same field, so the pair must stay on one ObservableField.
     */
    private InverseBindingListener editTextListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amountInputValue = TextViewBindingAdapter.getTextString(amountInput);

            // handler is read when the listener fires, not captured, so the listener follows any
            // later setViewModel; a null handler or a null field drops the typed text.
            RebateItemViewModel handler = RebateApplyBinding2.this.handler;
            if ((handler != null ? 1 : 0) != 0) {
                ObservableField<String> function = handler.getServerName();
                if ((function != null ? 1 : 0) != 0) {
                    function.set(amountInputValue);
                }
            }
        }
    };
    /**
     * Writes accountInput back into roleId, the same field the forward binding shows in
     * accountInput.
     */
    private InverseBindingListener editTextListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amountInputValue = TextViewBindingAdapter.getTextString(accountInput);

            RebateItemViewModel handler = RebateApplyBinding2.this.handler;
            if ((handler != null ? 1 : 0) != 0) {
                ObservableField<String> function = handler.getRoleId();
                if ((function != null ? 1 : 0) != 0) {
                    function.set(amountInputValue);
                }
            }
        }
    };
    /**
     * Writes nameInput back into remarks, the same field the forward binding shows in nameInput.
     */
    private InverseBindingListener editTextListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amountInputValue = TextViewBindingAdapter.getTextString(nameInput);

            RebateItemViewModel handler = RebateApplyBinding2.this.handler;
            if ((handler != null ? 1 : 0) != 0) {
                ObservableField<String> function = handler.getRemarks();
                if ((function != null ? 1 : 0) != 0) {
                    function.set(amountInputValue);
                }
            }
        }
    };
    /**
     * Writes noteInput back into roleName, the same field the forward binding shows in noteInput.
     */
    private InverseBindingListener editTextListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amountInputValue = TextViewBindingAdapter.getTextString(noteInput);

            RebateItemViewModel handler = RebateApplyBinding2.this.handler;
            if ((handler != null ? 1 : 0) != 0) {
                ObservableField<String> function = handler.getRoleName();
                if ((function != null ? 1 : 0) != 0) {
                    function.set(amountInputValue);
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 to 0x20 are local field ids 0 to 5 (remarks, roleName, roleId,
     * serverName, applyAmount, dayPay), 0x40 is the view model, 0x80 is the entity and 0x100 is a
     * full invalidate. The constructor's invalidateAll replaces the starting value of -1 with
     * 0x100.
     */
    private long dirtyFlags = -1;

    /**
     * 6 is the count of local observable fields, matching ids 0 to 5 passed to updateRegistration
     * in executeBindings.
     */
    private RebateApplyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (ColorPressChangeButton) bindings[13]
                , (ColorPressChangeButton) bindings[12]
                , (EditText) bindings[8]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
        );
        // Clears the layout tags that mapBindings used to locate each view; the slot-14 view was
        // found by id and is not cleared here.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.amountInput.setTag(null);
        this.accountInput.setTag(null);
        this.nameInput.setTag(null);
        this.noteInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[7];
        this.contentView.setTag(null);
        this.hintText.setTag(null);
        this.priceText.setTag(null);
        this.limitText.setTag(null);
        this.rangeText.setTag(null);
        this.statusText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public RebateApplyBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x100 is part of every mask executeBindings tests,
            // so it alone forces a full pass.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or field callback until executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 20 and 29 are accepted; any other id returns false. A value of the wrong type
        // for either id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((RebateItemViewModel) variable);
        } else if (29 == variableId) {
            setRebate((RebateEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RebateItemViewModel viewModel) {
        // handler is the superclass field read by executeBindings and the four inverse listeners.
        // Bit 0x40 makes the next pass reread the commands and all six ObservableFields.
        this.handler = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding about the variable, then schedules executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setRebate(RebateEntity entity) {
        // Bit 0x80 matches only the entity mask 0x180, so views driven by the view model are left
        // alone.
        this.entity = entity;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 remarks, 1 roleName, 2 roleId, 3
        // serverName, 4 applyAmount, 5 dayPay. An unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFieldOne((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFieldTwo((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeFieldThree((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeFieldFour((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFieldFive((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFieldSix((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFieldOne(ObservableField<String> FieldOne, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Returning true
        // makes the base class request a rebind, and bit 0x1 limits that pass to the remarks view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldTwo(ObservableField<String> FieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldThree(ObservableField<String> FieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldFour(ObservableField<String> FieldFour, int fieldId) {
        // serverName's bit 0x8 refreshes amountInput, which the mask 0x148 ties to it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldFive(ObservableField<String> FieldFive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldSix(ObservableField<String> FieldSix, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while views are being set ORs a
        // fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass uses one view model and one entity
        // even if a setter runs meanwhile.
        RebateItemViewModel viewModel = this.handler;
        RebateEntity entity = this.entity;

        String viewModelFieldFourGet = null;
        String viewModelFieldSixGet = null;
        String viewModelFieldOneGet = null;
        String entityGetAccountName = null;
        String viewModelFieldTwoGet = null;

        String viewModelFieldFiveGet = null;
        String entityGetTitle = null;
        BindingCommand<Void> viewModelNavigateCommand = null;
        String entityGetPostDate = null;
        String viewModelFieldThreeGet = null;
        String entityGetPostDateCastNormalizeDate = null;
        BindingCommand<Void> viewModelDismissCommand = null;
        BindingCommand<Void> viewModelGetGameInfoCommandCastGetRootViewContext = null;
        BindingCommand<Void> viewModelSubmitCommand = null;

        // 0x17f covers the six field bits, 0x40 and 0x100, so an entity-only change (0x80) skips
        // every view-model read. Example: after remarks.set("x") the flags are 0x1. Both 0x1 &
        // 0x17f and 0x1 & 0x141 are nonzero, while 0x140, 0x142 and the other masks give 0, so
        // only remarks is reread and only nameInput is updated.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Commands are not observable, so they are fetched only when the view model is
            // replaced or on a full invalidate. getGameInfoCommand is built fresh each time with
            // the root view's context.
            if ((dirtyFlags & 0x140L) != 0) {

                if (viewModel != null) {
                    // read handler.navigateCommand
                    viewModelNavigateCommand = viewModel.getCoursePicCommand();
                    // read handler.submitCommand
                    viewModelSubmitCommand = viewModel.getSubmitCommand();
                    // read handler.getGameInfoCommand(getRoot().getContext())
                    viewModelGetGameInfoCommandCastGetRootViewContext = viewModel.getGameInfoCommand(getRoot().getContext());
                    // read handler.dismissCommand
                    viewModelDismissCommand = viewModel.getDismissCommand();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    // read handler.remarks
                ObservableField<String> viewModelRemarks2 = null;
                    if (viewModel != null) {
                        viewModelRemarks2 = viewModel.getRemarks();
                    }
                // Registering even a null value drops the listener on the previous view model's
                // field, so that field's later changes no longer reach this binding.
                updateRegistration(0, viewModelRemarks2);


                if (viewModelRemarks2 != null) {
                    // read handler.remarks.get()
                    viewModelFieldOneGet = viewModelRemarks2.get();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    // read handler.roleName
                ObservableField<String> viewModelRoleName2 = null;
                    if (viewModel != null) {
                        viewModelRoleName2 = viewModel.getRoleName();
                    }
                updateRegistration(1, viewModelRoleName2);


                if (viewModelRoleName2 != null) {
                    // read handler.roleName.get()
                    viewModelFieldTwoGet = viewModelRoleName2.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    // read handler.roleId
                ObservableField<String> viewModelRoleId2 = null;
                    if (viewModel != null) {
                        viewModelRoleId2 = viewModel.getRoleId();
                    }
                updateRegistration(2, viewModelRoleId2);


                if (viewModelRoleId2 != null) {
                    // read handler.roleId.get()
                    viewModelFieldThreeGet = viewModelRoleId2.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    // read handler.serverName
                ObservableField<String> viewModelServerName2 = null;
                    if (viewModel != null) {
                        viewModelServerName2 = viewModel.getServerName();
                    }
                updateRegistration(3, viewModelServerName2);


                if (viewModelServerName2 != null) {
                    // read handler.serverName.get()
                    viewModelFieldFourGet = viewModelServerName2.get();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    // read handler.applyAmount2
                ObservableField<String> viewModelApplyAmount2 = null;
                    if (viewModel != null) {
                        // applyAmount uses local id 4 and bit 0x10, and its value is shown in
                        // statusText.
                        viewModelApplyAmount2 = viewModel.getApplyAmount();
                    }
                updateRegistration(4, viewModelApplyAmount2);


                if (viewModelApplyAmount2 != null) {
                    // read handler.applyAmount2.get()
                    viewModelFieldFiveGet = viewModelApplyAmount2.get();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    // read handler.dayPay2
                ObservableField<String> viewModelDayPay2 = null;
                    if (viewModel != null) {
                        viewModelDayPay2 = viewModel.getDayPay();
                    }
                updateRegistration(5, viewModelDayPay2);


                if (viewModelDayPay2 != null) {
                    // read handler.dayPay2.get()
                    viewModelFieldSixGet = viewModelDayPay2.get();
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            if (entity != null) {
                // read entity.title
                entityGetTitle = entity.getTitle();
                // read entity.accountName
                entityGetAccountName = entity.getAccountName();
                // read entity.postDate
                entityGetPostDate = entity.getPostDate();
            }

                // Runs even when entity is null, so normalizeDate then gets a null argument; its
                // result is what priceText shows.
                entityGetPostDateCastNormalizeDate = DateUtils2.normalizeDate(entityGetPostDate);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // With a null view model each of the four views gets a null command.
            ViewBindings.setOnClick(this.confirmButton, viewModelDismissCommand, false);
            ViewBindings.setOnClick(this.cancelButton, viewModelSubmitCommand, false);
            ViewBindings.setOnClick(this.titleView, viewModelGetGameInfoCommandCastGetRootViewContext, false);
            ViewBindings.setOnClick(this.contentView, viewModelNavigateCommand, false);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // setText skips the write when the text already matches. This stops the round trip
            // through editTextListener1 (edit, serverName set, bit 0x8, rebind) from looping.
            TextViewBindingAdapter.setText(this.amountInput, viewModelFieldFourGet);
        }
        // Installed only on the full-invalidate bit; the before, on and after callbacks are null,
        // so only the inverse listener acts.
        if ((dirtyFlags & 0x100L) != 0) {

            EditText amountInput = this.amountInput;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(amountInput, beforeTextChanged, onTextChanged, afterTextChanged, editTextListener1);


            TextViewBindingAdapter.setTextWatcher(this.accountInput, beforeTextChanged, onTextChanged, afterTextChanged, editTextListener2);



            TextViewBindingAdapter.setTextWatcher(this.nameInput, beforeTextChanged, onTextChanged, afterTextChanged, editTextListener3);



            TextViewBindingAdapter.setTextWatcher(this.noteInput, beforeTextChanged, onTextChanged, afterTextChanged, editTextListener4);
        }
        // accountInput shows roleId (0x4), nameInput shows remarks (0x1) and noteInput shows
        // roleName (0x2), each the same field its inverse listener writes.
        if ((dirtyFlags & 0x144L) != 0) {

            TextViewBindingAdapter.setText(this.accountInput, viewModelFieldThreeGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelFieldOneGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.noteInput, viewModelFieldTwoGet);
        }
        // Reached through setRebate or a full invalidate; a null entity sets all three texts to
        // null.
        if ((dirtyFlags & 0x180L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, entityGetAccountName);
            TextViewBindingAdapter.setText(this.priceText, entityGetPostDateCastNormalizeDate);
            TextViewBindingAdapter.setText(this.rangeText, entityGetTitle);
        }
        // limitText shows dayPay and statusText shows applyAmount; neither has an inverse
        // listener, so both are display only.
        if ((dirtyFlags & 0x160L) != 0) {

            TextViewBindingAdapter.setText(this.limitText, viewModelFieldSixGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelFieldFiveGet);
        }
    }
}
