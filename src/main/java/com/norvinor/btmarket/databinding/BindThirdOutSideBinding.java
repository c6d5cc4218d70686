/*
 * Binds a three-field form to a BindThirdOutSideViewModel in both directions. executeBindings
 * copies the view model's observable strings into mobileEditText, passwordEditText and inputText,
 * shows or hides contentLayout from a boolean field and puts the send-code command on
 * cancelButton's click, while three InverseBindingListeners copy typed text back into the same
 * fields. Each observable has a registration slot from 0 to 3 and a bit in mDirtyFlags;
 * onFieldChange, setViewModel and invalidateAll set bits under the object's lock, and
 * executeBindings takes and clears them, then refreshes only the views whose mask overlaps. Text
 * watchers are attached only on a full rebind.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.loginForOutSide.BindThirdOutSideViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class BindThirdOutSideBinding extends AbstractBindThirdOutSideBinding {

    /**
     * The layout has no include tags, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions: mapBindings puts them at slots 6, 7 and 8 of the
     * nine-slot array, after the bound views at 0 to 5, and the constructor hands them to the
     * parent class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.bindmobile, 8);

    }

    // views
    private final LinearLayout contentLayout;
    private final EditText mobileEditText;
    private final EditText passwordEditText;
    // listeners
    private InverseBindingListener mobileChangedListener = new InverseBindingListener() {
        // Runs from the text watcher on mobileEditText after each edit. It reads this.viewModel at
        // call time, so a view model swapped in by setViewModel is used without re-attaching the
        // watcher; if the view model or its getPhoneNumb field is null the typed text is dropped.
        @Override
        public void onChange() {
            //         is viewModel.getPhoneNumb()
            //         is viewModel.getPhoneNumb().set((java.lang.String))
            BindThirdOutSideViewModel viewModel = BindThirdOutSideBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneNumb()
            ObservableField<String> viewModelPhoneNumber = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);

            String mobileEditTextgetText = TextViewBindingAdapter.getTextString(mobileEditText);


            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumb();

                boolean viewModelPhoneNumberJavaLangObjectNull = false;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {



                    // set notifies this binding through slot 0, which marks bit 0x1 and schedules
                    // a rebind that passes the same text back to setText on mobileEditText.
                    viewModelPhoneNumber.set(((String) (mobileEditTextgetText)));
                }
            }
        }
    };
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        // Same flow as the mobile listener, copying passwordEditText into the getPassword field,
        // which is slot 1 and bit 0x2.
        @Override
        public void onChange() {
            //         is viewModel.getPassword()
            //         is viewModel.getPassword().set((java.lang.String))
            BindThirdOutSideViewModel viewModel = BindThirdOutSideBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword()
            ObservableField<String> viewModelPassword = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);

            String passwordEditTextgetText = TextViewBindingAdapter.getTextString(passwordEditText);


            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                boolean viewModelPasswordJavaLangObjectNull = false;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {



                    viewModelPassword.set(((String) (passwordEditTextgetText)));
                }
            }
        }
    };
    private InverseBindingListener codeChangedListener = new InverseBindingListener() {
        // Copies inputText, the parent's EditText from bindings[4], into getPhoneNum, a different
        // field from the getPhoneNumb behind mobileEditText; this field is slot 3 and bit 0x8.
        @Override
        public void onChange() {
            //         is viewModel.getPhoneNum()
            //         is viewModel.getPhoneNum().set((java.lang.String))
            BindThirdOutSideViewModel viewModel = BindThirdOutSideBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneNum()
            ObservableField<String> viewModelPhoneNum = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);

            String inputTextgetText = TextViewBindingAdapter.getTextString(inputText);


            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNum = viewModel.getPhoneNum();

                boolean viewModelPhoneNumJavaLangObjectNull = false;

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {



                    viewModelPhoneNum.set(((String) (inputTextgetText)));
                }
            }
        }
    };

    /**
     * Bit map: 0x1 getPhoneNumb field, 0x2 getPassword, 0x4 getPasswordVisible, 0x8 getPhoneNum,
     * 0x10 view model replaced, 0x20 full rebind. It starts at -1, every bit set, until the
     * constructor's invalidateAll overwrites it with 0x20; all later reads and writes hold the
     * lock on this.
     */
    private long mDirtyFlags = -1;

    /**
     * Slot order of the bindings array: 0 root LinearLayout, 1 contentLayout, 2 mobileEditText, 3
     * passwordEditText, 4 inputText, 5 cancelButton, then the id-only views at 6 to 8. The 4
     * passed up is the number of observable slots, one per field that onFieldChange handles.
     */
    private BindThirdOutSideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
        		, (LinearLayout) bindings[0]
        		, (ColorPressChangeButton) bindings[5]
        		, (ColorPressChangeButton) bindings[8]
                , (ImageButton) bindings[7]
                , (EditText) bindings[4]
        		, (View) bindings[6]
        );

        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other code.
        super.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mobileEditText = (EditText) bindings[2];
        this.mobileEditText.setTag(null);
        this.passwordEditText = (EditText) bindings[3];
        this.passwordEditText.setTag(null);
        this.inputText.setTag(null);
        // setRootTag ties root to this binding, and invalidateAll then makes the first
        // executeBindings run every block, including the watcher setup.
        setRootTag(root);
        invalidateAll();
    }

    public BindThirdOutSideBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once, filling a nine-slot array from the views'
        // binding tags and from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Replaces the pending bits rather than adding to them; nothing is lost because 0x20 is part
     * of every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((BindThirdOutSideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every per-field mask, so the next pass reads all four fields again, moves
     * each registration to the new view model's fields and fetches the command again. 0x20 stays
     * clear, so the watchers are not re-attached; notifyPropertyChanged(41) tells observers of
     * this binding that the variable changed.
     */
    public void setViewModel(BindThirdOutSideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMobile((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBusy((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMobile(ObservableField<String> Mobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(ObservableField<Boolean> Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableField<String> viewModelPhoneNumber = null;
        String viewModelPhoneNumbergetValue = null;
        int viewModelPasswordVisibleViewGONEViewVISIBLE = 0;
        ObservableField<Boolean> viewModelPasswordVisible = null;
        Boolean viewModelPasswordVisiblegetValue = null;
        boolean viewModelPasswordVisibleSafeUnbox = false;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordgetValue = null;
        BindingCommand viewModelSendCodeCommand = null;
        ObservableField<String> viewModelPhoneNum = null;
        String viewModelPhoneNumgetValue = null;
        BindThirdOutSideViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: typing in passwordEditText leads to bit 0x2 only; 0x2 & 0x31 is 0, so this
            // block is skipped and only the 0x32 block reads a value, while a new view model
            // (0x10) enters every block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhoneNumb()
                    viewModelPhoneNumber = viewModel.getPhoneNumb();
                }
                // Registering null, when there is no view model, drops whatever slot 0 listened to
                // before; otherwise slot 0 follows the current field, so its later set calls reach
                // onChangeMobile.
                updateRegistration(0, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    // read viewModel.getPhoneNumb().get()
                    viewModelPhoneNumbergetValue = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(1, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.getPassword().get()
                    viewModelPasswordgetValue = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPasswordVisible()
                    viewModelPasswordVisible = viewModel.getPasswordVisible();
                }
                updateRegistration(2, viewModelPasswordVisible);

                if (viewModelPasswordVisible != null) {
                    // read viewModel.getPasswordVisible().get()
                    viewModelPasswordVisiblegetValue = viewModelPasswordVisible.get();
                }
                // safeUnbox turns a null field or value into false, so a missing flag leaves
                // contentLayout visible.
                viewModelPasswordVisibleSafeUnbox = safeUnbox(viewModelPasswordVisiblegetValue);
                // The 0x40 and 0x80 bits record which branch was taken in the local copy only;
                // mDirtyFlags never receives them.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelPasswordVisibleSafeUnbox) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // the layout is hidden while the flag is set
                viewModelPasswordVisibleViewGONEViewVISIBLE = viewModelPasswordVisibleSafeUnbox ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhoneNum()
                    viewModelPhoneNum = viewModel.getPhoneNum();
                }
                updateRegistration(3, viewModelPhoneNum);

                if (viewModelPhoneNum != null) {
                    // read viewModel.getPhoneNum().get()
                    viewModelPhoneNumgetValue = viewModelPhoneNum.get();
                }
            }
            // The command depends on no observable field, so it is fetched again only on a full
            // rebind or a new view model, using the root view's context.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSendCodeCommand(getRoot().getContext())
                    viewModelSendCodeCommand = viewModel.getSendCodeCommand(getRoot().getContext());
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindings.setOnClick(this.cancelButton, viewModelSendCodeCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.contentLayout.setVisibility(viewModelPasswordVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mobileEditText, viewModelPhoneNumbergetValue);
        }
        // Watchers go on only when 0x20 is set, once per invalidateAll; the listeners read
        // this.viewModel themselves, so a swapped view model needs no new watchers. On the first
        // pass mobileEditText gets its text before its watcher is attached, while passwordEditText
        // and inputText get theirs after.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mobileChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeChangedListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPasswordgetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.inputText, viewModelPhoneNumgetValue);
        }
    }
}
