/*
 * Binds a register-and-forget layout to a RegisterAndForgetViewModel in both directions. The
 * constructor receives a 28-slot view array from mapBindings, keeps each view, and calls
 * invalidateAll so the first executeBindings pass writes every value. Later changes mark bits in
 * the shared dirtyFlags: setViewModel marks 0x200, and onFieldChange marks one bit for each
 * observed field slot from 0 to 8. executeBindings takes and clears those bits under the lock,
 * re-reads and re-registers the matching observables, derives hints, visibilities and tints, and
 * pushes them to the views and to the included title binding. In the other direction, six
 * InverseBindingListeners copy EditText text back into view model fields.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.edittext.EditTextBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class RegisterAndForgetBindingImpl extends RegisterAndForgetBinding {

    /**
     * One slot per bound view, indexes 0 to 27; the last slot holds the included title layout's
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    /**
     * With no id map, mapBindings locates views only through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds =null;

    static {
        // The layout at slot 0 includes view_common_title; its binding lands in slot 27 and is
        // cast to ViewModelActivityBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{27}, new int[]{R.layout.view_common_title});
    }

    /**
     * Two-way listener for usernameEdit: on a text change it reads the current text and stores it
     * in the view model's getOldPassword() field. It reads this.viewModel when it fires, so it
     * follows whatever model is set later, and it does nothing while the model or the field is
     * null.
     */
    private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(usernameEdit);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getOldPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies mboundView17's text into getPassword(), with the same null handling as above.
     */
    private InverseBindingListener mboundView17androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView17);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies mboundView21's text into getConfirmPassword().
     */
    private InverseBindingListener mboundView21androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView21);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getConfirmPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Also writes getConfirmPassword(), so whichever of mboundView21 or mboundView24 was edited
     * last sets the value, and executeBindings then shows it in both.
     */
    private InverseBindingListener mboundView24androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView24);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getConfirmPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into getUserName().
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getUserName();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies mboundView8's text into getVCode().
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView8);
            RegisterAndForgetViewModel viewModel = RegisterAndForgetBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getVCode();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    /**
     * Pending work as bits: 0x1 to 0x100 follow observable slots 0 to 8, 0x200 marks a new view
     * model and 0x400 a full rebind. The initial -1 sets every bit; invalidateAll in the
     * constructor replaces it with 0x400. Every later read and write happens under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    /**
     * Binding of the included title layout; it receives this binding's view model and is
     * invalidated, checked for pending work and executed along with this one.
     */
    private final ViewModelActivityBinding mboundView27;
    /**
     * Each field below holds the view whose slot number in the bindings array appears in its name,
     * e.g. mboundView17 is slot 17.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView11;
    private final ImageView mboundView12;
    private final ImageView mboundView14;
    private final ImageView mboundView16;
    private final EditText mboundView17;
    private final ImageView mboundView18;
    private final LinearLayout mboundView2;
    private final ImageView mboundView20;
    private final EditText mboundView21;
    private final ImageView mboundView22;
    private final EditText mboundView24;
    private final LinearLayout mboundView25;
    private final ColorPressChangeButton mboundView26;
    private final ImageView mboundView3;
    private final EditText mboundView4;
    private final ImageView mboundView5;
    private final LinearLayout mboundView6;
    private final ImageView mboundView7;
    private final EditText mboundView8;
    private final ImageView mboundView9;

    /**
     * mapBindings walks the inflated root and fills a 28-entry array indexed by the views' binding
     * tags, with the include's binding at 27.
     */
    public RegisterAndForgetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 9 as the local field count, matching slots 0 to 8 registered in executeBindings. The
     * six public views come from slots 10, 13, 23, 15, 19 and 1, in the order of the base
     * constructor's parameters.
     */
    private RegisterAndForgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (TextView) bindings[10]
                , (EditText) bindings[13]
                , (ImageView) bindings[23]
                , (ImageView) bindings[15]
                , (ImageView) bindings[19]
                , (TextView) bindings[1]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.submitText.setTag(null);
        this.titleText.setTag(null);
        this.usernameEdit.setTag(null);
        this.usernameClearButton.setTag(null);
        this.passwordToggleButton.setTag(null);
        this.confirmToggleButton.setTag(null);
        this.mboundView27 = (ViewModelActivityBinding) bindings[27];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView27);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (EditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (EditText) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (ColorPressChangeButton) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links the root view to this binding.
        setRootTag(root);
        // Called last because it touches mboundView27 and schedules the first binding pass, and
        // both need every field above already assigned.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x400 rather than adding to them. Every mask tested in
     * executeBindings, from 0x601 to 0x7ff, contains 0x400, so the next pass recomputes and writes
     * everything and also attaches the text watchers, which only the 0x400 check does.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x400L;
        }
        // The include is invalidated as well, so its next executeBindingsOn call writes all of its
        // values.
        this.mboundView27.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has any bit set or the included binding still has work; only
     * the dirtyFlags read needs the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 41, casting the value to RegisterAndForgetViewModel; any other id
     * returns false and changes nothing. An object of another type under id 41 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RegisterAndForgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed: executeBindings then unregisters every observable and writes its
     * defaults, e.g. pageType 0 gives the register hints.
     */
    public void setViewModel(RegisterAndForgetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every block mask of executeBindings, so all observables are re-read
            // from the new model and re-registered.
            dirtyFlags |= 0x200L;
        }
        // Tells property listeners on this binding that variable 41 changed, before the rebind is
        // requested.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Receives change events from observables registered with updateRegistration; localFieldId is
     * the slot number used there. Each handler marks bit 1 << slot whatever its name, e.g. slot 7,
     * registered to getTitle(), marks 0x80 and so reruns the title block. Only fieldId 0, a change
     * of the field's whole value, is acted on; returning true makes the base class request a
     * rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOldPassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAgreement((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelRemember((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The lock pairs with the read-and-clear in executeBindings, so a bit set here is either seen
     * by the pass in progress or left for the next one.
     */
    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPassword(ObservableField<String> ViewModelOldPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(ObservableField<Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemember(ObservableField<Boolean> ViewModelRemember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(ObservableField<String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(ObservableField<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies dirtyFlags to a local and zeroes the field inside one lock, so a change arriving
     * mid-pass sets a fresh bit that triggers another pass instead of being cleared. The view
     * model is read once, so the whole pass works on one instance.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterAndForgetViewModel viewModel = this.viewModel;
        // Defaults apply when the view model or a field is null: null commands and text, false for
        // the visible flags, 0 for tints and pageType, and 0 for the visibilities, which is
        // View.VISIBLE.
        BindingCommand<Void> confirmPasswordVisibilityCommand = null;
        BindingCommand<Void> oldPasswordVisibilityCommand = null;
        BindingCommand<Void> newPasswordVisibilityCommand = null;
        BindingCommand<Void> submitCommand = null;
        BindingCommand<Void> sendCodeCommand = null;
        int pageType = 0;
        int oldPasswordLayoutVisibility = 0;
        int accountLayoutVisibility = 0;
        String newPasswordHint = null;
        String confirmPasswordHint = null;
        String repeatPasswordHint = null;
        String userName = null;
        BindingCommand<Void> clearUserNameCommand = null;
        int clearUserNameVisibility = 0;
        int userNameIconTint = 0;
        String oldPassword = null;
        BindingCommand<Void> clearOldPasswordCommand = null;
        int clearOldPasswordVisibility = 0;
        int oldPasswordIconTint = 0;
        String confirmPassword = null;
        BindingCommand<Void> clearConfirmPasswordCommand = null;
        int clearConfirmPasswordVisibility = 0;
        int confirmPasswordIconTint = 0;
        String newPassword = null;
        BindingCommand<Void> clearNewPasswordCommand = null;
        int clearNewPasswordVisibility = 0;
        int newPasswordIconTint = 0;
        String verifyCode = null;
        BindingCommand<Void> clearVerifyCodeCommand = null;
        int clearVerifyCodeVisibility = 0;
        int verifyCodeIconTint = 0;
        boolean confirmPasswordVisible = false;
        boolean oldPasswordVisible = false;
        boolean newPasswordVisible = false;
        String title = null;

        // 0x7ff covers every bit the stored flags can hold, 0x1 through 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each block below runs when its own slot bit is set, the view model changed (0x200)
            // or all is invalid (0x400); here 0x601 is slot 0, userName.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.getUserName();
                }
                // Subscribes slot 0 to the current field; a different field replaces the old
                // subscription and null drops it, so a replaced view model stops driving this
                // view.
                updateRegistration(0, viewModelUserName);
                if (viewModelUserName != null) {
                    userName = viewModelUserName.get();
                }
                if (viewModel != null) {
                    // The clear command is given the same field instance that was registered
                    // above.
                    clearUserNameCommand = viewModel.clearTextCommand(viewModelUserName);
                }
                // Worked case: if FormatUtils.isEmpty(userName) is true, clearUserNameVisibility
                // becomes View.GONE and the mboundView3 tint gray_dbdbdb; otherwise they become
                // VISIBLE and text_title.
                boolean userNameEmpty = FormatUtils.isEmpty(userName);
                if (userNameEmpty) {
                    dirtyFlags |= 0x40000L | 0x10000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x8000000L;
                }
                clearUserNameVisibility = userNameEmpty ? View.GONE : View.VISIBLE;
                userNameIconTint = userNameEmpty
                        ? getColorFromResource(mboundView3, R.color.gray_dbdbdb)
                        : getColorFromResource(mboundView3, R.color.text_title);
            }
            // Slot 1, getOldPassword(): its text is shown in usernameEdit, with clear icon
            // mboundView14 and tint on mboundView12.
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> viewModelOldPassword = null;
                if (viewModel != null) {
                    viewModelOldPassword = viewModel.getOldPassword();
                }
                updateRegistration(1, viewModelOldPassword);
                if (viewModelOldPassword != null) {
                    oldPassword = viewModelOldPassword.get();
                }
                if (viewModel != null) {
                    clearOldPasswordCommand = viewModel.clearTextCommand(viewModelOldPassword);
                }
                boolean oldPasswordEmpty = FormatUtils.isEmpty(oldPassword);
                if (oldPasswordEmpty) {
                    dirtyFlags |= 0x100000L | 0x4000000000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x2000000000L;
                }
                oldPasswordIconTint = oldPasswordEmpty
                        ? getColorFromResource(mboundView12, R.color.gray_dbdbdb)
                        : getColorFromResource(mboundView12, R.color.text_title);
                clearOldPasswordVisibility = oldPasswordEmpty ? View.GONE : View.VISIBLE;
            }
            // 0x600 means only the view model itself changed or everything is invalid; the values
            // here come from plain getters, not registered observables, so a field change does not
            // re-read them.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // Each toggle command gets an index and the ImageView it is bound to below: 2
                    // with usernameClearButton, 0 with passwordToggleButton, 1 with
                    // confirmToggleButton.
                    confirmPasswordVisibilityCommand = viewModel.togglePasswordCommand(2, usernameClearButton);
                    submitCommand = viewModel.getSubmitCommand();
                    oldPasswordVisibilityCommand = viewModel.togglePasswordCommand(0, passwordToggleButton);
                    pageType = viewModel.getType();
                    newPasswordVisibilityCommand = viewModel.togglePasswordCommand(1, confirmToggleButton);
                    sendCodeCommand = viewModel.getSendCodeCommand();
                }
                // Worked cases: pageType 2 hides mboundView2 and mboundView6 and shows
                // mboundView11; 0 shows the account rows and uses confirm_password and
                // password_hint; 1 or any other value shows the account rows but takes
                // confirm_new_password and new_password.
                boolean isChangePasswordPage = pageType == 2;
                boolean isRegisterPage = pageType == 0;
                if (isChangePasswordPage) {
                    dirtyFlags |= 0x1000L | 0x4000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    if (isRegisterPage) {
                        dirtyFlags |= 0x4000000L | 0x400000000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x2000000L | 0x200000000L | 0x800000000L;
                    }
                }
                // the change-password page shows the old password row instead of the account rows
                accountLayoutVisibility = isChangePasswordPage ? View.GONE : View.VISIBLE;
                oldPasswordLayoutVisibility = isChangePasswordPage ? View.VISIBLE : View.GONE;
                // mboundView21 and mboundView24 always receive the same hint.
                confirmPasswordHint = mboundView21.getResources().getString(
                        isRegisterPage ? R.string.confirm_password : R.string.confirm_new_password);
                repeatPasswordHint = mboundView24.getResources().getString(
                        isRegisterPage ? R.string.confirm_password : R.string.confirm_new_password);
                newPasswordHint = mboundView17.getResources().getString(
                        isRegisterPage ? R.string.password_hint : R.string.new_password);
            }
            // Slot 2, getNewPasswordVisible(), decides whether mboundView21 shows its text;
            // safeUnbox turns a null field or value into false.
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<Boolean> viewModelConfirmPasswordVisible = null;
                if (viewModel != null) {
                    viewModelConfirmPasswordVisible = viewModel.getNewPasswordVisible();
                }
                updateRegistration(2, viewModelConfirmPasswordVisible);
                confirmPasswordVisible = ViewDataBinding.safeUnbox(
                        viewModelConfirmPasswordVisible != null ? viewModelConfirmPasswordVisible.get() : null);
            }
            // Slot 3, getConfirmPassword(): the one value fills both mboundView21 and
            // mboundView24, with clear icon mboundView22 and tint on mboundView20.
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                updateRegistration(3, viewModelConfirmPassword);
                if (viewModel != null) {
                    clearConfirmPasswordCommand = viewModel.clearTextCommand(viewModelConfirmPassword);
                }
                if (viewModelConfirmPassword != null) {
                    confirmPassword = viewModelConfirmPassword.get();
                }
                boolean confirmPasswordEmpty = FormatUtils.isEmpty(confirmPassword);
                if (confirmPasswordEmpty) {
                    dirtyFlags |= 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x200000L | 0x800000L;
                }
                clearConfirmPasswordVisibility = confirmPasswordEmpty ? View.GONE : View.VISIBLE;
                confirmPasswordIconTint = confirmPasswordEmpty
                        ? getColorFromResource(mboundView20, R.color.gray_dbdbdb)
                        : getColorFromResource(mboundView20, R.color.text_title);
            }
            // Slot 4, getOldPasswordType(), controls whether usernameEdit shows its text.
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<Boolean> viewModelOldPasswordVisible = null;
                if (viewModel != null) {
                    viewModelOldPasswordVisible = viewModel.getOldPasswordType();
                }
                updateRegistration(4, viewModelOldPasswordVisible);
                oldPasswordVisible = ViewDataBinding.safeUnbox(
                        viewModelOldPasswordVisible != null ? viewModelOldPasswordVisible.get() : null);
            }
            // Slot 5, getOldPasswordVisible(), controls whether mboundView17 shows its text.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<Boolean> viewModelNewPasswordVisible = null;
                if (viewModel != null) {
                    viewModelNewPasswordVisible = viewModel.getOldPasswordVisible();
                }
                updateRegistration(5, viewModelNewPasswordVisible);
                newPasswordVisible = ViewDataBinding.safeUnbox(
                        viewModelNewPasswordVisible != null ? viewModelNewPasswordVisible.get() : null);
            }
            // Slot 6, getPassword(): text for mboundView17, clear icon mboundView18 and tint on
            // mboundView16.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> viewModelNewPassword = null;
                if (viewModel != null) {
                    viewModelNewPassword = viewModel.getPassword();
                }
                updateRegistration(6, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    newPassword = viewModelNewPassword.get();
                }
                if (viewModel != null) {
                    clearNewPasswordCommand = viewModel.clearTextCommand(viewModelNewPassword);
                }
                boolean newPasswordEmpty = FormatUtils.isEmpty(newPassword);
                if (newPasswordEmpty) {
                    dirtyFlags |= 0x40000000L | 0x100000000L;
                } else {
                    dirtyFlags |= 0x20000000L | 0x80000000L;
                }
                clearNewPasswordVisibility = newPasswordEmpty ? View.GONE : View.VISIBLE;
                newPasswordIconTint = newPasswordEmpty
                        ? getColorFromResource(mboundView16, R.color.gray_dbdbdb)
                        : getColorFromResource(mboundView16, R.color.text_title);
            }
            // Slot 7, getTitle(): its text goes to submitText, with no emptiness rule applied.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(7, viewModelTitle);
                if (viewModelTitle != null) {
                    title = viewModelTitle.get();
                }
            }
            // Slot 8, getVCode(): text for mboundView8, clear icon mboundView9 and tint on
            // mboundView7.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> viewModelVerifyCode = null;
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.getVCode();
                }
                updateRegistration(8, viewModelVerifyCode);
                clearVerifyCodeCommand = viewModel != null ? viewModel.clearTextCommand(viewModelVerifyCode) : null;
                if (viewModelVerifyCode != null) {
                    verifyCode = viewModelVerifyCode.get();
                }
                boolean verifyCodeEmpty = FormatUtils.isEmpty(verifyCode);
                if (verifyCodeEmpty) {
                    dirtyFlags |= 0x10000L | 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x8000000000L;
                }
                clearVerifyCodeVisibility = verifyCodeEmpty ? View.GONE : View.VISIBLE;
                verifyCodeIconTint = verifyCodeEmpty
                        ? getColorFromResource(mboundView7, R.color.gray_dbdbdb)
                        : getColorFromResource(mboundView7, R.color.text_title);
            }
        }

        // Each write below uses the same mask as the block that computed its values, so a view is
        // touched only when its inputs may have changed; otherwise locals still holding defaults
        // would overwrite real values.
        if ((dirtyFlags & 0x600L) != 0) {
            // titleText runs the send-code command when clicked.
            ViewBindings.setOnClick(this.titleText, sendCodeCommand, false);
            ViewBindings.setOnClick(this.usernameClearButton, confirmPasswordVisibilityCommand, false);
            ViewBindings.setOnClick(this.passwordToggleButton, oldPasswordVisibilityCommand, false);
            ViewBindings.setOnClick(this.confirmToggleButton, newPasswordVisibilityCommand, false);
            // The include gets the same view model here and is executed at the end of this pass.
            this.mboundView27.setViewModel(viewModel);
            this.mboundView11.setVisibility(oldPasswordLayoutVisibility);
            this.mboundView17.setHint(newPasswordHint);
            this.mboundView2.setVisibility(accountLayoutVisibility);
            this.mboundView21.setHint(confirmPasswordHint);
            this.mboundView24.setHint(repeatPasswordHint);
            // ReplyContentAdapter turns pageType into the button text of mboundView26 and the hint
            // of submitText.
            ReplyContentAdapter.setButtonText(this.mboundView26, pageType);
            ViewBindings.setOnClick(this.mboundView26, submitCommand, false);
            this.mboundView6.setVisibility(accountLayoutVisibility);
            ReplyContentAdapter.setHintText(this.submitText, pageType);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal,
            // so a value just copied in by the inverse listener does not reset the cursor or loop
            // back.
            TextViewBindingAdapter.setText(this.usernameEdit, oldPassword);
            this.mboundView14.setVisibility(clearOldPasswordVisibility);
            ViewBindings.setOnClick(this.mboundView14, clearOldPasswordCommand, false);
            // setImageTintList exists only from API 21, so older devices skip the tint and keep
            // the icon as drawn.
            if(getBuildSdkInt() >= 21) {
                this.mboundView12.setImageTintList(Converters.convertColorToColorStateList(oldPasswordIconTint));
            }
        }
        // usernameEdit's visibility follows slot 4 under its own mask, so toggling it does not
        // rewrite the text.
        if ((dirtyFlags & 0x610L) != 0) {
            EditTextBinder.setPasswordVisible(this.usernameEdit, oldPasswordVisible);
        }
        // Text watchers are attached only on a full rebind; since each inverse listener reads
        // this.viewModel when it fires, a later setViewModel needs no new watchers.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // All three callback slots are null, so each watcher only feeds its inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, beforeTextChanged, onTextChanged, afterTextChanged, usernameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView17, beforeTextChanged, onTextChanged, afterTextChanged, mboundView17androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView21, beforeTextChanged, onTextChanged, afterTextChanged, mboundView21androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView24, beforeTextChanged, onTextChanged, afterTextChanged, mboundView24androidTextAttrChanged);
            ViewBindings.setSelectedBorder(this.mboundView25, true, (String) null, 20);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, beforeTextChanged, onTextChanged, afterTextChanged, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, beforeTextChanged, onTextChanged, afterTextChanged, mboundView8androidTextAttrChanged);
        }
        // Icon tint, text and clear button for mboundView17's row, all from the slot 6 block.
        if ((dirtyFlags & 0x640L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.mboundView16.setImageTintList(Converters.convertColorToColorStateList(newPasswordIconTint));
            }
            TextViewBindingAdapter.setText(this.mboundView17, newPassword);
            this.mboundView18.setVisibility(clearNewPasswordVisibility);
            ViewBindings.setOnClick(this.mboundView18, clearNewPasswordCommand, false);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            EditTextBinder.setPasswordVisible(this.mboundView17, newPasswordVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.mboundView20.setImageTintList(Converters.convertColorToColorStateList(confirmPasswordIconTint));
            }
            TextViewBindingAdapter.setText(this.mboundView21, confirmPassword);
            this.mboundView22.setVisibility(clearConfirmPasswordVisibility);
            ViewBindings.setOnClick(this.mboundView22, clearConfirmPasswordCommand, false);
            TextViewBindingAdapter.setText(this.mboundView24, confirmPassword);
        }
        // mboundView21's visibility follows slot 2, separately from its text.
        if ((dirtyFlags & 0x604L) != 0) {
            EditTextBinder.setPasswordVisible(this.mboundView21, confirmPasswordVisible);
        }
        // Username row, written only when slot 0 or the model changed or all is invalid.
        if ((dirtyFlags & 0x601L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.mboundView3.setImageTintList(Converters.convertColorToColorStateList(userNameIconTint));
            }
            TextViewBindingAdapter.setText(this.mboundView4, userName);
            this.mboundView5.setVisibility(clearUserNameVisibility);
            ViewBindings.setOnClick(this.mboundView5, clearUserNameCommand, false);
        }
        // Verification code row: tint, text and clear button from the slot 8 block.
        if ((dirtyFlags & 0x700L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.mboundView7.setImageTintList(Converters.convertColorToColorStateList(verifyCodeIconTint));
            }
            TextViewBindingAdapter.setText(this.mboundView8, verifyCode);
            this.mboundView9.setVisibility(clearVerifyCodeVisibility);
            ViewBindings.setOnClick(this.mboundView9, clearVerifyCodeCommand, false);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, title);
        }
        // Runs the include's pending bindings after this binding's own, so it sees the view model
        // passed to it above.
        executeBindingsOn(this.mboundView27);
    }

}
