/*
 * Binds one account row of the confirm list to a ChooseAccountEntity and a
 * ChooseAccountConfirmViewModel listener. Setters set dirty bits (0x1 account, 0x2 listener, 0x4
 * full) and request a rebind. executeBindings rebuilds only the affected parts. The account gives
 * the name text and a selected flag that picks the text color. The listener gives the row's click
 * command. Neither value is observed, so a change inside them shows only after the setter is
 * called again or after invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.ChooseAccountEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountConfirmViewModel;

public class ChooseAccountItemBinding extends ChooseAccountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    private final LinearLayout rootLayout;


    private final TextView accountNameText;
    private long mDirtyFlags = -1L;

    public ChooseAccountItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the row layout and 1 is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChooseAccountItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountNameText = (TextView) bindings[1];
        this.accountNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; it is part of both masks 0x5 and 0x6.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same ids as the detail row binding: 44 is the account and 20 the listener. Any other id
        // returns false.
        if (44 == variableId) {
            setAccount((ChooseAccountEntity) variable);
        } else if (20 == variableId) {
            setListener((ChooseAccountConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(ChooseAccountEntity Account) {
        this.account = Account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setListener(ChooseAccountConfirmViewModel Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // account
        ChooseAccountEntity account = this.account;
        // listener
        ChooseAccountConfirmViewModel listener = this.listener;
        // account.getAccountName()
        String stringAccountNameAccount = null;
        // account.getSelected()
        boolean isSelectBoolean = false;
        int colorBlueNormalColorTextMain = 0;
        BindingCommand<Object> adapterCommand = null;

        // 0x5 is account or full. A null account leaves the name null and selected false, so the
        // text takes the text_main color.
        if ((dirtyFlags & 0x5L) != 0) {

            if (account != null) {
                // read account.getAccountName()
                stringAccountNameAccount = account.getAccountName();
                // read account.getSelected()
                isSelectBoolean = account.getSelected();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isSelectBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

                // read account.getSelected() ? @color/blue_normal : @color/text_main
                colorBlueNormalColorTextMain = isSelectBoolean ? getColorFromResource(this.accountNameText, R.color.blue_normal) : getColorFromResource(this.accountNameText, R.color.text_main);
        }
        // 0x6 is listener or full. The command comes from getCommand, not built per context, and
        // stays null when there is no listener.
        if ((dirtyFlags & 0x6L) != 0) {

            if (listener != null) {
                // read listener.getCommand()
                adapterCommand = listener.getCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Each affected pass sets the click; a null command is passed through to
            // ViewBindings.setOnClick unchanged.
            ViewBindings.setOnClick(this.rootLayout, adapterCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, stringAccountNameAccount);

            this.accountNameText.setTextColor(colorBlueNormalColorTextMain);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

}
