/*
 * Binds an SMS code screen to an SmsCodeOutSideViewModel: a tip text shown in two TextViews, and a
 * Boolean that feeds the VerifyCodeView's visibility. Two fields are observed: local id 0 for
 * getSendEnabled and id 1 for getTipText, whose changes set bits 0x1 and 0x2. A new model sets 0x4
 * and invalidateAll sets 0x8. executeBindings takes and clears these bits, rereads only the fields
 * whose bits are set, and updates just the views they feed.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.loginForOutSide.SmsCodeOutSideViewModel;
import com.norvinor.btmarket.widget.VerifyCodeView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class SmsCodeBinding extends SmsCodeBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // btn_back is found by its id and placed in slot 4 of the five-slot array. No layouts are
        // included.
        VIEWS_WITH_IDS.put(com.norvinor.btmarket.R.id.btn_back, 4);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView labelText;
    private long dirtyFlags = -1L;

    public SmsCodeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private SmsCodeBinding(DataBindingComponent bindingComponent, View view,
            Object[] objects) {
        // A local field count of 2 covers ids 0 and 1. Slots 4, 3 and 2 become btnBack,
        // messageText and verifyCodeView.
        super(bindingComponent, view, 2
               , (android.widget.ImageButton) objects[4]
               , (android.widget.TextView) objects[3]
               , (VerifyCodeView) objects[2]
               );
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) objects[1];
        this.labelText.setTag(null);
        this.messageText.setTag(null);
        this.verifyCodeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies in both the 0xd and 0xe masks, so a full invalidation rereads both
                // fields.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSmsCodeViewModel((SmsCodeOutSideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in both 0xd and 0xe, so setting any model, null included, rereads both fields.
     */
    public void setSmsCodeViewModel(SmsCodeOutSideViewModel smsCodeViewModel) {
        this.viewModel = smsCodeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMessageChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change. Other property ids return false and request no rebind.
     */
    private boolean onCheckedChanged(android.databinding.ObservableField<java.lang.Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageChanged(android.databinding.ObservableField<java.lang.String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. A change arriving during the pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Boolean> checked = null;
        android.databinding.ObservableField<java.lang.String> message = null;
        // A primitive boolean that defaults to false. safeUnbox below also turns a null field
        // value into false, so a missing model or value passes false to setVisible.
        boolean checkedJavaLangObjectNull = false;
        com.norvinor.btmarket.ui.loginForOutSide.SmsCodeOutSideViewModel smsCodeViewModel = this.viewModel;
        java.lang.String messageJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new model, or a change to field 0.
            // Example: a change to the tip text field sets only 0x2, which fails this test but
            // passes 0xe.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (smsCodeViewModel != null) {
                        checked = smsCodeViewModel.getSendEnabled();
                    }
                    updateRegistration(0, checked);


                    if (checked != null) {
                        checkedJavaLangObjectNull = ViewDataBinding.safeUnbox(checked.get());
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (smsCodeViewModel != null) {
                        message = smsCodeViewModel.getTipText();
                    }
                    updateRegistration(1, message);


                    if (message != null) {
                        messageJavaLangObjectNull = message.get();
                    }
            }
        }
        // The same tip text goes to both labelText and messageText.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, messageJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindings.setVisible(this.verifyCodeView, checkedJavaLangObjectNull);
        }
    }
}
