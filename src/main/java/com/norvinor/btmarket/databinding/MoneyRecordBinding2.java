/*
 * Displays one MoneyEntity as a list row: a signed amount, the balance, a formatted post date, the
 * explanation, optional game and account rows, and a click command on actionText. setViewModel
 * sets bit 0x1, setEntity sets 0x2 and invalidateAll sets 0x4, and each requests a rebind.
 * executeBindings recomputes all entity-derived views when 0x2 or 0x4 is set and rebinds the click
 * when 0x1 or 0x4 is set. Nothing is observed, so edits to the entity after setEntity appear only
 * after setEntity or invalidateAll runs again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class MoneyRecordBinding2 extends MoneyItemBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: there are no included layouts and no id-only views, so all ten views are
     * found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.norvinor.btmarket.widget.ColorRelativeLayout rootLayout;
    private final android.widget.TextView amountText;
    private final android.widget.TextView balanceText;
    private final android.widget.TextView dateText;
    private final android.widget.LinearLayout gameLayout;
    private final android.widget.TextView gameNameText;
    private final android.widget.LinearLayout accountLayout;
    private final android.widget.TextView accountNameText;

    private long mDirtyFlags = -1L;
    public MoneyRecordBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Ten slots, indexes 0 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private MoneyRecordBinding2(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 8 and 9 go to the base class as explainText and actionText.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (android.widget.TextView) bindings[1];
        this.amountText.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[2];
        this.balanceText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.gameLayout = (android.widget.LinearLayout) bindings[4];
        this.gameLayout.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[5];
        this.gameNameText.setTag(null);
        this.accountLayout = (android.widget.LinearLayout) bindings[6];
        this.accountLayout.setTag(null);
        this.accountNameText = (android.widget.TextView) bindings[7];
        this.accountNameText.setTag(null);
        this.explainText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks used in executeBindings (0x6 and 0x5), so this one bit
                // refreshes everything.
                mDirtyFlags = 0x4L;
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
        // Variable ids 13 and 5 are accepted. Any other id returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((BindingCommand) variable);
        }
        else if (5 == variableId) {
            setEntity((MoneyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BindingCommand ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setEntity(MoneyEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.norvinor.btmarket.mvvm.command.BindingCommand viewModel = this.viewModel;
        final com.norvinor.btmarket.entity.MoneyEntity entity = this.entity;

        java.lang.String entityExplain = null;
        int entityAmount = 0;
        java.lang.String entityPosted = null;
        java.lang.String entityPostDate = null;
        int entityBalance = 0;
        int entityAccountId = 0;
        boolean entityPositive = false;
        java.lang.String entityBalanceStr = null;
        boolean validGameId = false;
        java.lang.String positiveAmountStr = null;
        java.lang.String plainAmountStr = null;
        java.lang.String entityAccountName = null;
        java.lang.String entityGameName = null;
        int accountVisibility = 0;
        int gameVisibility = 0;
        int entityGameId = 0;
        boolean validAccountId = false;

        // With a null entity every value stays 0 or null. The amount and balance then show "0",
        // and both optional rows are hidden.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (entity != null) {
                entityExplain = entity.getExplain();
                entityPostDate = entity.getPostDate();
                entityAmount = entity.getAmount();
                entityAccountName = entity.getAccountName();
                entityGameName = entity.getGameName();
                entityBalance = entity.getBalance();
                entityAccountId = entity.getAccountId();
                entityGameId = entity.getGameId();
            }
            // The raw post date goes through DateUtils2.normalizeDateMinute, and its result is
            // what dateText shows.
            entityPosted = com.norvinor.btmarket.util.DateUtils2.normalizeDateMinute(entityPostDate);
            entityPositive = entityAmount > 0;
            entityBalanceStr = java.lang.String.valueOf(entityBalance);
            // An id of 0 or below hides the matching row. For example, accountId 12 shows the
            // account row and accountId 0 hides it.
            validAccountId = entityAccountId > 0;
            validGameId = entityGameId > 0;
            // record which branch of each condition was taken; 0x10 and 0x8 select the amount text below
            if ((dirtyFlags & 0x6L) != 0L) {
                if (entityPositive) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if ((validAccountId)) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if ((validGameId)) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            accountVisibility = validAccountId ? View.VISIBLE : View.GONE;
            gameVisibility = validGameId ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only positive amounts get a plus sign: 25 becomes "+25", while -25 stays "-25" and 0
            // stays "0". Each string is built only when its branch bit was set above, so the other
            // one stays null.
            positiveAmountStr = java.lang.String.valueOf("+" + entityAmount);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            plainAmountStr = java.lang.String.valueOf(entityAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same entityPositive test picks whichever string was built, so setText never
            // receives the null alternative.
            TextViewBindingAdapter.setText(this.amountText, (entityPositive) ? (positiveAmountStr) : (plainAmountStr));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, entityBalanceStr);
            TextViewBindingAdapter.setText(this.dateText, entityPosted);
            // Visibility and text are set together. A hidden row still receives its name, which
            // may be null.
            this.gameLayout.setVisibility(gameVisibility);
            TextViewBindingAdapter.setText(this.gameNameText, entityGameName);
            this.accountLayout.setVisibility(accountVisibility);
            TextViewBindingAdapter.setText(this.accountNameText, entityAccountName);
            TextViewBindingAdapter.setText(this.explainText, entityExplain);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The click command is rebound on a view-model change or a full refresh. Entity
            // changes leave it alone.
            ViewBindings.setOnClick(this.actionText, viewModel, false);
        }
    }

    /**
     * localFieldCount is 0, so there are no observed fields to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
