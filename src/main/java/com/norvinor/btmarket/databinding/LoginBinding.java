/*
 * Binds the login screen's views to a LoginViewModel. Three edit fields write their text back into
 * the model's observable strings, and six observed fields drive text, two visibilities and a flag
 * on inputEdit, while view-model commands become click handlers. Change notices and setViewModel
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and touches only the views whose masks match. The included title binding
 * gets the same view model and is invalidated, checked and executed along with this one, and the
 * text watchers are installed only on a full invalidation, which the constructor triggers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.login.LoginViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.SmoothCheckBox;

/**
 * mViewModel and inputEdit are held by the superclass, which also receives the views mapped into
 * slots 15, 13, 2 and 14.
 */
public class LoginBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are sixteen binding slots, and the root at index 0 includes view_common_title,
        // whose binding is placed in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"view_common_title"},
                new int[]{12}, new int[]{R.layout.view_common_title});
        // These three views are located by id instead of by binding tag and land in slots 13, 14
        // and 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 13);
        sViewsWithIds.put(R.id.scb_agreen, 14);
        sViewsWithIds.put(R.id.agreementView, 15);
    }

    /**
     * Binding of the included title layout; invalidateAll, hasPendingBindings and executeBindings
     * each forward to it so it stays in step with this binding.
     */
    private final ViewModelActivityBinding mTitleBinding;
    // views
    private final LinearLayout mLoginLayout;
    private final LinearLayout mAccountLayout;
    private final LinearLayout mPasswordLayout;
    private final LinearLayout mCaptchaLayout;
    private final ColorPressChangeButton mLoginButton;
    private final LinearLayout mAgreementLayout;
    private final EditText mUsernameEdit;
    private final EditText mPasswordEdit;
    private final TextView mForgetText;
    private final TextView mAgreementText;
    private final ColorPressChangeButton mRegisterButton;
    /**
     * Inverse binding for mUsernameEdit: every text change copies the edit's text into
     * viewModel.getUserName(), and does nothing while the view model or that field is null. The
     * set() fires slot 0's notice and a rebind, whose setText meets unchanged text and leaves the
     * edit alone, so the round trip settles.
     */
    private InverseBindingListener usernameListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String usernameString = TextViewBindingAdapter.getTextString(mUsernameEdit);

            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            // The flag becomes true exactly when a view model is present.
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> user = viewModel.getUserName();
                boolean userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {
                    user.set(usernameString);
                }
            }
        }
    };
    /**
     * Same write-back for mPasswordEdit, into viewModel.getPassword(), the field that slot 3 reads
     * back into this same edit.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String passwordString = TextViewBindingAdapter.getTextString(mPasswordEdit);
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> passwordLiveData = viewModel.getPassword();
                boolean passwordLiveDataJavaLangObjectNull = (passwordLiveData) != (null);
                if (passwordLiveDataJavaLangObjectNull) {
                    passwordLiveData.set(passwordString);
                }
            }
        }
    };
    /**
     * Reads inputEdit, the superclass view from slot 2, and writes into
     * viewModel.getPhoneNumber(), which slot 5 later sets back onto inputEdit.
     */
    private InverseBindingListener captchaListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String captchaString = TextViewBindingAdapter.getTextString(inputEdit);
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> captchaLiveData = viewModel.getPhoneNumber();
                boolean captchaLiveDataJavaLangObjectNull = (captchaLiveData) != (null);
                if (captchaLiveDataJavaLangObjectNull) {
                    captchaLiveData.set(captchaString);
                }
            }
        }
    };
    // values
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into a 16-entry array, one entry per slot, before the private
     * constructor casts the entries.
     */
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent,
                         View root, Object[] bindings) {
        // The count 6 sizes the observer slots that updateRegistration uses as 0 to 5; slots 15,
        // 13, 2 and 14 become the superclass's views.
        super(bindingComponent, root, 6
                , (TextView) bindings[15]
                , (ImageView) bindings[13]
                , (EditText) bindings[2]
                , (SmoothCheckBox) bindings[14]
        );
        this.mTitleBinding = (ViewModelActivityBinding) bindings[12];
        // Marking the title binding as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.mTitleBinding);
        this.mLoginLayout = (LinearLayout) bindings[0];
        // Each captured view's tag is cleared once mapBindings has used it to find the view.
        this.mLoginLayout.setTag(null);
        this.mAccountLayout = (LinearLayout) bindings[1];
        this.mAccountLayout.setTag(null);
        this.mPasswordLayout = (LinearLayout) bindings[10];
        this.mPasswordLayout.setTag(null);
        this.mCaptchaLayout = (LinearLayout) bindings[11];
        this.mCaptchaLayout.setTag(null);
        this.mLoginButton = (ColorPressChangeButton) bindings[3];
        this.mLoginButton.setTag(null);
        this.mAgreementLayout = (LinearLayout) bindings[4];
        this.mAgreementLayout.setTag(null);
        this.mUsernameEdit = (EditText) bindings[5];
        this.mUsernameEdit.setTag(null);
        this.mPasswordEdit = (EditText) bindings[6];
        this.mPasswordEdit.setTag(null);
        this.mAgreementText = (TextView) bindings[7];
        this.mAgreementText.setTag(null);
        this.mRegisterButton = (ColorPressChangeButton) bindings[8];
        this.mRegisterButton.setTag(null);
        this.mForgetText = (TextView) bindings[9];
        this.mForgetText.setTag(null);
        this.inputEdit.setTag(null);

        // setRootTag stores this binding on the root so it can be looked up from the view;
        // invalidateAll then schedules the first full pass.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x80 alone; every mask in executeBindings includes
            // it, so the next pass re-reads every field, refreshes every view and reinstalls the
            // text watchers.
            this.mDirtyFlags = 128L;
        }
        this.mTitleBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending while any own bit is set or the title binding has work; mDirtyFlags starts at -1, so
     * a new binding counts as pending even before its first invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 41 is applied, cast to LoginViewModel; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is in every mask except the watcher block's 0x80, so a new model refreshes values,
     * commands and registrations without reinstalling watchers; the views change on the later
     * pass, not here.
     */
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * A notice from registration slot n sets bit 1<<n: slot 0 userName gives 0x1, 1 loading 0x2, 2
     * sendButtonText 0x4, 3 password 0x8, 4 sendMessage 0x10 and 5 phoneNumber 0x20. Returning
     * true makes the framework request a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUsername((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeRememberChecked((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeCaptcha((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeAccount((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAgreeChecked((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeError((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUsername(ObservableField<String> ObservableField, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports from set(), marks the slot dirty;
        // other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRememberChecked(ObservableField<Boolean> ObservableField, int fieldId) {
        // Slot 1, the loading field, marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaptcha(ObservableField<String> ObservableField, int fieldId) {
        // Slot 2, sendButtonText, marks bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<String> ObservableField, int fieldId) {
        // Slot 3, password, marks bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgreeChecked(ObservableField<Boolean> ObservableField, int fieldId) {
        // Slot 4, sendMessage, marks bit 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeError(ObservableField<String> ObservableField, int fieldId) {
        // Slot 5, phoneNumber, marks bit 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps any notice that arrives during this
        // pass for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userNameGet = null;
        LoginViewModel viewModel = this.mViewModel;
        boolean loadingGet = false;
        String sendButtonTextGet = null;
        String passwordGet = null;
        String phoneNumberGet = null;

        int sendMessageGetBooleanViewVISIBLEViewGONE = 0;
        int sendMessageGetBooleanViewGONEViewVISIBLE = 0;

        BindingCommand<Void> smsLoginCommandViewModelSmsLoginCommand = null;
        BindingCommand<Void> sendCodeCommand = null;
        BindingCommand<Void> registerCommand = null;
        BindingCommand<Void> passwordLoginCommand = null;
        BindingCommand<Void> forgetPasswordCommandViewModelForgetPasswordCommand = null;
        BindingCommand<Void> loginCommandViewModelCreateLoginCommandMViewGetContext = null;
        boolean sendMessageGet = false;
        ObservableField<String> userName = null;
        ObservableField<Boolean> loading = null;
        ObservableField<String> sendButtonText = null;
        ObservableField<String> password = null;
        ObservableField<Boolean> sendMessage = null;
        ObservableField<String> phoneNumber = null;

        // Values skipped by the read blocks below keep their defaults of null, false or 0. They
        // are then not written either, since each write block tests the same mask as its read
        // block.
        if ((dirtyFlags & 0xffL) != 0) {

            // Commands are fetched only on a new view model or a full invalidation, and
            // createLoginCommand and createSendCodeCommand build new commands from the root's
            // context each time. With no view model all six stay null and are still passed to
            // setOnClick.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {

                smsLoginCommandViewModelSmsLoginCommand = viewModel.getSmsLoginCommand();

                loginCommandViewModelCreateLoginCommandMViewGetContext = viewModel.createLoginCommand(getRoot().getContext());

                registerCommand = viewModel.getRegisterCommand();

                passwordLoginCommand = viewModel.getPasswordLoginCommand();

                forgetPasswordCommandViewModelForgetPasswordCommand = viewModel.getForgetPasswordCommand();

                sendCodeCommand = viewModel.createSendCodeCommand(getRoot().getContext());
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    userName = viewModel.getUserName();
                }
                // updateRegistration moves slot 0's observer to the current field, or drops it
                // when the field is null, so a replaced model's old field stops triggering
                // rebinds.
                updateRegistration(0, userName);

                if (userName != null) {
                    // read viewModel.userName.get()
                    userNameGet = userName.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
                updateRegistration(1, loading);

                // safeUnbox yields false for a null field or a null value.
                loadingGet = ViewDataBinding.safeUnbox(loading != null ? loading.get() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendButtonText
                    sendButtonText = viewModel.getSendButtonText();
                }
                updateRegistration(2, sendButtonText);

                if (sendButtonText != null) {
                    // read viewModel.sendButtonText.get()
                    sendButtonTextGet = sendButtonText.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    password = viewModel.getPassword();
                }
                updateRegistration(3, password);

                if (password != null) {
                    // read viewModel.password.get()
                    passwordGet = password.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendMessage
                    sendMessage = viewModel.getSendMessage();
                }
                updateRegistration(4, sendMessage);

                sendMessageGet = ViewDataBinding.safeUnbox(sendMessage != null ? sendMessage.get() : null);

                if (sendMessageGet) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }

                // Example: sendMessage true gives mAccountLayout VISIBLE and mAgreementLayout
                // GONE; false or null swaps them, so exactly one of the two shows.
                sendMessageGetBooleanViewVISIBLEViewGONE = sendMessageGet ? View.VISIBLE : View.GONE;

                sendMessageGetBooleanViewGONEViewVISIBLE = sendMessageGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    phoneNumber = viewModel.getPhoneNumber();
                }
                updateRegistration(5, phoneNumber);

                if (phoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    phoneNumberGet = phoneNumber.get();
                }
            }
        }
        // Per these calls, mPasswordLayout runs the SMS-login command and mCaptchaLayout password
        // login, while mLoginButton runs send code and mAgreementText forget password.
        // mRegisterButton runs the login command and mForgetText register.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mTitleBinding.setViewModel(viewModel);
            ViewBindings.setOnClick(this.mPasswordLayout, smsLoginCommandViewModelSmsLoginCommand, false);
            ViewBindings.setOnClick(this.mCaptchaLayout, passwordLoginCommand, false);
            ViewBindings.setOnClick(this.mLoginButton, sendCodeCommand, false);
            ViewBindings.setOnClick(this.mAgreementText, forgetPasswordCommandViewModelForgetPasswordCommand, false);
            ViewBindings.setOnClick(this.mRegisterButton, loginCommandViewModelCreateLoginCommandMViewGetContext, false);
            ViewBindings.setOnClick(this.mForgetText, registerCommand, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mAccountLayout.setVisibility(sendMessageGetBooleanViewVISIBLEViewGONE);

            this.mAgreementLayout.setVisibility(sendMessageGetBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mUsernameEdit, userNameGet);
        }
        // Only bit 0x80 installs the three inverse listeners; after setViewModel the existing
        // watchers stay, and they read mViewModel afresh on each change.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mUsernameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, usernameListener);

            TextViewBindingAdapter.setTextWatcher(this.mPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordListener);

            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, captchaListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mPasswordEdit, passwordGet);
        }
        // mForgetText shows sendButtonText from slot 2.
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.mForgetText, sendButtonTextGet);
        }
        // inputEdit shows phoneNumber, the same field captchaListener writes.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.inputEdit, phoneNumberGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The soft keyboard on phoneNumberEdit follows the flag from slot 1.
            ViewBindings.setVisible(this.inputEdit, loadingGet);
        }
        // Runs the title binding's pending work after this binding's own views, even when none of
        // this binding's bits were set.
        executeBindingsOn(this.mTitleBinding);
    }
}
