/*
 * Binds a rebate application screen to a RebateApplyViewModel: four EditTexts stay in two-way sync
 * with four observable string fields, five labels show values read from an observable
 * RebateEntity, and three views get click commands. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. The four InverseBindingListener
 * fields carry user edits back from each EditText into its field, and the included title layout
 * gets the same view model.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateApplyViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class RebateApplyBindingImpl extends RebateApplyBinding  {

    /**
     * Describes the layout's 14 tagged slots; slot 0, the root, includes the common title layout,
     * and that include's binding lands in slot 13, which the constructor reads as mboundView13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            0
            , new String[] {"view_common_title"}
            , new int[] {13}
            , new int[] {R.layout.view_common_title});
        // Null because each view this class touches is found by its binding tag rather than by id
        // alone.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slots 2 and 7 are plain TextViews that only receive click commands in executeBindings.
     */
    private final TextView mboundView2;
    private final TextView mboundView7;
    // Include
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView13;
    // listeners
    private InverseBindingListener boundview1androidTextA = new InverseBindingListener() {
        // Runs when the user edits firstInput: copies the new text into the field from
        // getServerName, the same field executeBindings writes back into firstInput under bit
        // 0x10. Setting that field fires onFieldChange and schedules a rebind;
        // TextViewBindingAdapter.setText then finds the text already matching and leaves the view
        // alone, so the edit does not loop.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(RebateApplyBindingImpl.this.firstInput);
            // localize variables for thread safety
            RebateApplyViewModel viewModel = RebateApplyBindingImpl.this.viewModel;
            // viewModel.amount != null
            boolean viewModelAmountJavaNull = false;
            // viewModel.amount
            ObservableField<String> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaNull = false;

            // With no view model, or a null field, the edit is dropped and nothing is stored until
            // setViewModel supplies a model.
            viewModelJavaNull = (viewModel) != (null);
            if (viewModelJavaNull) {

                viewModelAmount = viewModel.getServerName();

                viewModelAmountJavaNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaNull) {

                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for secondInput and the field from getRoleName, whose dirty bit is 0x2.
     */
    private InverseBindingListener boundview1androidTextB = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(RebateApplyBindingImpl.this.secondInput);
            // localize variables for thread safety
            RebateApplyViewModel viewModel = RebateApplyBindingImpl.this.viewModel;
            // viewModel.accountNo != null
            boolean viewModelAccountNoJavaNull = false;
            // viewModel.accountNo
            ObservableField<String> viewModelAccountNo = null;
            // viewModel != null
            boolean viewModelJavaNull = false;

            viewModelJavaNull = (viewModel) != (null);
            if (viewModelJavaNull) {

                viewModelAccountNo = viewModel.getRoleName();

                viewModelAccountNoJavaNull = (viewModelAccountNo) != (null);
                if (viewModelAccountNoJavaNull) {

                    viewModelAccountNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for thirdInput and the field from getRoleId, whose dirty bit is 0x1.
     */
    private InverseBindingListener boundview1androidTextC = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(RebateApplyBindingImpl.this.thirdInput);
            // localize variables for thread safety
            RebateApplyViewModel viewModel = RebateApplyBindingImpl.this.viewModel;
            // viewModel.bankName != null
            boolean viewModelBankNameJavaNull = false;
            // viewModel.bankName
            ObservableField<String> viewModelBankName = null;
            // viewModel != null
            boolean viewModelJavaNull = false;

            viewModelJavaNull = (viewModel) != (null);
            if (viewModelJavaNull) {

                viewModelBankName = viewModel.getRoleId();

                viewModelBankNameJavaNull = (viewModelBankName) != (null);
                if (viewModelBankNameJavaNull) {

                    viewModelBankName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for fourthInput and the field from getRemarks, whose dirty bit is 0x8.
     */
    private InverseBindingListener boundview1androidTextD = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(RebateApplyBindingImpl.this.fourthInput);
            // localize variables for thread safety
            RebateApplyViewModel viewModel = RebateApplyBindingImpl.this.viewModel;
            // viewModel.remark != null
            boolean viewModelRemarkJavaNull = false;
            // viewModel.remark
            ObservableField<String> viewModelRemark = null;
            // viewModel != null
            boolean viewModelJavaNull = false;

            viewModelJavaNull = (viewModel) != (null);
            if (viewModelJavaNull) {

                viewModelRemark = viewModel.getRemarks();

                viewModelRemarkJavaNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaNull) {

                    viewModelRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree from root and fills a 14-slot array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public RebateApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RebateApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable fields are tracked, matching local ids 0 to 4 used by updateRegistration
        // and onFieldChange. The slot indexes fix which view each base-class field refers to, e.g.
        // firstInput is slot 8 and fifthLabel is slot 6.
        super(bindingComponent, root, 5
            , (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tags held the markers mapBindings used to find these views; they are cleared once
        // the views are captured.
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.mboundView13 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[13];
        // Registers the include as contained so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView13);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 so the first executeBindings refreshes every view and attaches the four
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the all-ones initial value, only this method sets bit 0x40. It
                // appears in every mask of executeBindings and alone gates the text watchers, so
                // replacing the flags instead of OR-ing them loses no work.
                mDirtyFlags = 0x40L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means a bit is waiting here or in the included title binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41, the id setViewModel also announces, is accepted; any other id
        // returns false so the caller knows nothing was bound.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x20. Every field mask in executeBindings contains 0x20, so a
     * new model makes the next pass re-read all five fields, re-register their observers and
     * reapply the click commands and the title include.
     */
    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateApplyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        // Only schedules executeBindings; the views do not change inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // getRoleId field, 1 for getRoleName, 2 for getEntity, 3 for getRemarks and 4 for
        // getServerName. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBankName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAccountNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRebateEntity((android.databinding.ObservableField<com.norvinor.btmarket.entity.RebateEntity>) object, fieldId);
            case 3 :
                return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBankName(android.databinding.ObservableField<java.lang.String> ViewModelBankName, int fieldId) {
        // fieldId 0 means the field's value changed; only then is the bit set and true returned so
        // a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountNo(android.databinding.ObservableField<java.lang.String> ViewModelAccountNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRebateEntity(android.databinding.ObservableField<com.norvinor.btmarket.entity.RebateEntity> ViewModelRebateEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(android.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means changes that arrive during this
        // pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.rebateEntity.applyAmount
        java.lang.String viewModelRebateEntityApplyAmount = null;
        // viewModel.amount != null ? viewModel.amount.get() : null
        java.lang.String viewModelAmountGet = null;
        // viewModel.accountNo
        ObservableField<String> viewModelAccountNo = null;
        // viewModel
        RebateApplyViewModel viewModel = this.viewModel;
        // viewModel.amount
        ObservableField<String> viewModelAmount = null;
        // viewModel.bankName
        ObservableField<String> viewModelBankName = null;
        // viewModel.submitButtonClick
        BindingCommand<Void> viewModelSubmitButtonClick = null;
        // viewModel.remark != null ? viewModel.remark.get() : null
        java.lang.String viewModelRemarkGet = null;
        // viewModel.rebateEntity
        ObservableField<RebateEntity> viewModelRebateEntity = null;
        // viewModel.helpButtonClick
        BindingCommand<Void> viewModelHelpButtonClick = null;
        // viewModel.sendRebateInfo(context)
        BindingCommand<Void> viewModelTextClick = null;
        // viewModel.accountNo.get()
        java.lang.String viewModelAccountNoGet = null;
        // viewModel.bankName != null ? viewModel.bankName.get() : null
        java.lang.String viewModelBankNameGet = null;
        // viewModel.remark
        ObservableField<String> viewModelRemark = null;
        // viewModel.rebateEntity.postDate
        java.lang.String viewModelRebateEntityPostDate = null;
        // viewModel.rebateEntity.accountName
        java.lang.String viewModelRebateEntityAccountName = null;
        // DateUtils2.normalizeDate(viewModel.rebateEntity.postDate)
        java.lang.String viewModelRebateEntityPostDate1 = null;
        // viewModel.rebateEntity.title
        java.lang.String viewModelRebateEntityTitle = null;
        // viewModel.rebateEntity.dayPay
        java.lang.String viewModelRebateEntityDayPay = null;
        // formatted viewModel.rebateEntity.dayPay
        java.lang.String viewModelRebateEntityDayPayText = null;
        // formatted viewModel.rebateEntity.applyAmount
        java.lang.String viewModelRebateEntityApplyAmountText = null;
        // viewModel.rebateEntity != null ? viewModel.rebateEntity.get() : null
        RebateEntity viewModelRebateEntityGet = null;

        // 0x7f is the union of all seven bits. Each per-field mask below joins one field bit with
        // 0x20 (new model) and 0x40 (full refresh). Example: if only the remark field changed,
        // dirtyFlags is 0x8, so only the 0x68 branch reads it and only fourthInput is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.getRoleId();
                    }
                    // Runs even when the field is null: registering null drops the listener left
                    // on the previous model's field, so an old model can no longer mark this
                    // binding dirty.
                    updateRegistration(0, viewModelBankName);


                    if (viewModelBankName != null) {
                        // read viewModel.bankName.get()
                        viewModelBankNameGet = viewModelBankName.get();
                    }
            }
            // The commands are not observable, so they are read only for a new model or a full
            // refresh; sendRebateInfo is called again with the root view's context on each such
            // pass.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sendRebateInfo(context)
                        viewModelTextClick = viewModel.sendRebateInfo(getRoot().getContext());
                        // read viewModel.submitButtonClick
                        viewModelSubmitButtonClick = viewModel.getGenerateCommand();
                        // read viewModel.helpButtonClick
                        viewModelHelpButtonClick = viewModel.getPicCommand();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountNo
                        viewModelAccountNo = viewModel.getRoleName();
                    }
                    updateRegistration(1, viewModelAccountNo);


                    if (viewModelAccountNo != null) {
                        // read viewModel.accountNo.get()
                        viewModelAccountNoGet = viewModelAccountNo.get();
                    }
            }
            // The five entity values share one dirty bit, so any change to the entity field
            // re-reads all of them together.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rebateEntity
                        viewModelRebateEntity = viewModel.getEntity();
                    }
                    updateRegistration(2, viewModelRebateEntity);


                    if (viewModelRebateEntity != null) {
                        // read viewModel.rebateEntity.get()
                        viewModelRebateEntityGet = viewModelRebateEntity.get();
                    }


                    // If the entity is null, every label value stays null, and the two formatted
                    // amounts are still built from those nulls.
                    if (viewModelRebateEntityGet != null) {
                        // read viewModel.rebateEntity.postDate
                        viewModelRebateEntityPostDate = viewModelRebateEntityGet.getPostDate();
                        // read viewModel.rebateEntity.dayPay
                        viewModelRebateEntityDayPay = viewModelRebateEntityGet.getDayPay();
                        // read viewModel.rebateEntity.applyAmount
                        viewModelRebateEntityApplyAmount = viewModelRebateEntityGet.getApplyAmount();
                        // read viewModel.rebateEntity.accountName
                        viewModelRebateEntityAccountName = viewModelRebateEntityGet.getAccountName();
                        // read viewModel.rebateEntity.title
                        viewModelRebateEntityTitle = viewModelRebateEntityGet.getTitle();
                    }


                    // read DateUtils2.normalizeDate(viewModel.rebateEntity.postDate)
                    viewModelRebateEntityPostDate1 = DateUtils2.normalizeDate(viewModelRebateEntityPostDate);
                    // read android.content.res.Resources.getString(int, java.lang.Object)
                    viewModelRebateEntityDayPayText = thirdLabel.getResources().getString(R.string.money_format, viewModelRebateEntityDayPay);
                    // read android.content.res.Resources.getString(int, java.lang.Object)
                    viewModelRebateEntityApplyAmountText = fifthLabel.getResources().getString(R.string.money_format, viewModelRebateEntityApplyAmount);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.getRemarks();
                    }
                    updateRegistration(3, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getServerName();
                    }
                    updateRegistration(4, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
        }
        // Commands and the include use the same 0x60 mask as the reads that produced them, and
        // null commands are passed through when there is no model.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindings.setOnClick(this.submitButton, viewModelSubmitButtonClick, false);
            this.mboundView13.setViewModel(viewModel);
            ViewBindings.setOnClick(this.mboundView2, viewModelTextClick, false);
            ViewBindings.setOnClick(this.mboundView7, viewModelHelpButtonClick, false);
        }
        // firstInput is written only when its own field, the model or a full refresh is flagged,
        // so edits in the other inputs do not reset it.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, viewModelAmountGet);
        }
        // Attached only on a full refresh; the watchers need not be re-attached for a new model,
        // because each listener reads the current viewModel when it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundview1androidTextA);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundview1androidTextB);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundview1androidTextC);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, boundview1androidTextD);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, viewModelAccountNoGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, viewModelBankNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.fourthInput, viewModelRemarkGet);
        }
        // All five labels refresh together from the entity; the third and fifth go through the
        // money_format string resource and the second through DateUtils2.normalizeDate.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabel, viewModelRebateEntityAccountName);
            TextViewBindingAdapter.setText(this.secondLabel, viewModelRebateEntityPostDate1);
            TextViewBindingAdapter.setText(this.thirdLabel, viewModelRebateEntityDayPayText);
            TextViewBindingAdapter.setText(this.fourthLabel, viewModelRebateEntityTitle);
            TextViewBindingAdapter.setText(this.fifthLabel, viewModelRebateEntityApplyAmountText);
        }
        // Runs the included title binding's pending work in this same pass, after setViewModel
        // above has marked it.
        executeBindingsOn(mboundView13);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bankName
        flag 1 (0x2L): viewModel.accountNo
        flag 2 (0x4L): viewModel.rebateEntity
        flag 3 (0x8L): viewModel.remark
        flag 4 (0x10L): viewModel.amount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
