/*
 * Fills one money-record list row from a money entity: explanation, normalized date, a signed and
 * colored amount, balance, and game and account names. The game and account sections show only
 * when their ids are positive. setMoneyEntity or invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings then reads the entity once and writes every view together. No fields
 * are observed, so the row refreshes only when the entity is replaced or everything is
 * invalidated.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.util.DateUtils2;

public class MoneyRecordItemBinding extends MoneyRecordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The rl_num view has no binding expression but is still collected into slot 9, so it can
        // be passed to the base class.
        sViewsWithIds.put(R.id.rl_num, 9);
    }

    private final LinearLayout mAccountLayout;
    private final LinearLayout mGameLayout;
    private final LinearLayout mItemRoot;
    private final TextView mAccountNameText;
    private final TextView mAmountText;
    private final TextView mBalanceText;
    private final TextView mDateText;
    private final TextView mExplainText;
    private final TextView mGameNameText;
    // 0x2 money entity, 0x4 full rebind; higher bits record which branch was taken
    private long mDirtyFlags = -1L;

    public MoneyRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects ten views: 0 is the row root, 1 to 8 are the bound texts and
        // layouts, and 9 is the rl_num view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MoneyRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so there is never a field change to report.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[9]
        );
        this.mItemRoot = (android.widget.LinearLayout) bindings[0];
        this.mItemRoot.setTag(null);
        this.mExplainText = (android.widget.TextView) bindings[1];
        this.mExplainText.setTag(null);
        this.mDateText = (android.widget.TextView) bindings[2];
        this.mDateText.setTag(null);
        this.mAmountText = (android.widget.TextView) bindings[3];
        this.mAmountText.setTag(null);
        this.mBalanceText = (android.widget.TextView) bindings[4];
        this.mBalanceText.setTag(null);
        this.mGameLayout = (android.widget.LinearLayout) bindings[5];
        this.mGameLayout.setTag(null);
        this.mGameNameText = (android.widget.TextView) bindings[6];
        this.mGameNameText.setTag(null);
        this.mAccountLayout = (android.widget.LinearLayout) bindings[7];
        this.mAccountLayout.setTag(null);
        this.mAccountNameText = (android.widget.TextView) bindings[8];
        this.mAccountNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (20 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.moneyrecord.MoneyDetailViewModel) variable);
        } else if (5 == variableId) {
            setMoneyEntity((com.norvinor.btmarket.entity.MoneyEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.moneyrecord.MoneyDetailViewModel ViewModel) {
        // Only stores the reference; unlike setMoneyEntity, it sets no dirty bit and requests no
        // rebind.
        this.viewModel = ViewModel;
    }

    public void setMoneyEntity(com.norvinor.btmarket.entity.MoneyEntity MoneyEntity) {
        this.moneyEntity = MoneyEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoneyEntity moneyEntity = this.moneyEntity;
        // 0x6 is the entity bit or the full-rebind bit, and either one rebinds every view in the
        // row.
        long entityDirty = dirtyFlags & 0x6L;
        boolean moneyEntityAmount0 = false;
        String moneyEntityExplain;
        int amountColor;
        int accountLayoutVisibility;
        int gameLayoutVisibility;
        String postDateText;
        int moneyEntityAmount;
        String moneyEntityAccountName;
        String moneyEntityGameName;
        String stringValueOfMoneyEntityBalance;
        if (entityDirty != 0) {
            String moneyEntityGetDate;
            int moneyEntityBalance;
            int moneyEntityAccountId;
            int moneyEntityGameId;
            if (moneyEntity != null) {
                moneyEntityExplain = moneyEntity.getExplain();
                moneyEntityGetDate = moneyEntity.getPostDate();
                moneyEntityAmount = moneyEntity.getAmount();
                moneyEntityAccountName = moneyEntity.getAccountName();
                moneyEntityGameName = moneyEntity.getGameName();
                moneyEntityBalance = moneyEntity.getBalance();
                moneyEntityAccountId = moneyEntity.getAccountId();
                moneyEntityGameId = moneyEntity.getGameId();
            } else {
                // A null entity binds as zero amount, balance and ids with null texts. The amount
                // then shows a red "0", the balance shows "0", and both sections are hidden.
                moneyEntityGameId = 0;
                moneyEntityExplain = null;
                moneyEntityGetDate = null;
                moneyEntityAmount = 0;
                moneyEntityAccountName = null;
                moneyEntityGameName = null;
                moneyEntityBalance = 0;
                moneyEntityAccountId = 0;
            }
            // DateUtils2.normalizeDateTime receives the raw post date, or null when there is no
            // entity.
            postDateText = DateUtils2.normalizeDateTime(moneyEntityGetDate);
            // Only a strictly positive amount counts as positive; 0 is treated like a negative
            // amount.
            moneyEntityAmount0 = moneyEntityAmount > 0;
            stringValueOfMoneyEntityBalance = String.valueOf(moneyEntityBalance);
            boolean moneyEntityAccountId0 = moneyEntityAccountId > 0;
            boolean moneyEntityGameId0 = moneyEntityGameId > 0;
            if (entityDirty != 0) {
                if (moneyEntityAmount0) {
                    // The branch taken is recorded only in the local copy of the flags: 0x10 for a
                    // positive amount, 0x8 otherwise. These two bits choose which amount string is
                    // built below.
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Bits 0x400/0x200 and 0x100/0x80 likewise record the account and game branches in
                // the local flags.
                if (moneyEntityAccountId0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (moneyEntityGameId0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Positive amounts get green_38c299 and all others red_e40000, looked up through
            // mAmountText.
            amountColor = getColorFromResource(this.mAmountText,
                    moneyEntityAmount0 ? R.color.green_38c299 : R.color.red_e40000);
            // 0 and 8 are View.VISIBLE and View.GONE, so a section whose id is 0 or below takes no
            // space.
            accountLayoutVisibility = moneyEntityAccountId0 ? 0 : 8;
            gameLayoutVisibility = moneyEntityGameId0 ? 0 : 8;
        } else {
            // With neither the entity bit nor the full-rebind bit set, nothing is written, so
            // these placeholders never reach a view.
            moneyEntityAmount = 0;
            gameLayoutVisibility = 0;
            postDateText = null;
            moneyEntityExplain = null;
            accountLayoutVisibility = 0;
            moneyEntityAccountName = null;
            stringValueOfMoneyEntityBalance = null;
            amountColor = 0;
            moneyEntityGameName = null;
        }
        // Example: amount 50 sets 0x10 and gives "+50"; amount -30 sets 0x8 and gives "-30";
        // amount 0 also sets 0x8 and gives "0" with no plus sign.
        String positiveAmountText = (dirtyFlags & 0x10L) != 0 ? String.valueOf("+" + moneyEntityAmount) : null;
        String amountDisplayText = (dirtyFlags & 0x8L) != 0 ? String.valueOf(moneyEntityAmount) : null;
        long bindDirty = dirtyFlags & 0x6L;
        if (bindDirty != 0) {
            // Only one of the two bits is ever set, so this picks the prefixed text for positive
            // amounts and keeps the plain one otherwise.
            if (moneyEntityAmount0) {
                amountDisplayText = positiveAmountText;
            }
        } else {
            amountDisplayText = null;
        }
        // All nine row outputs are written in one pass whenever the entity bit or a full rebind is
        // pending.
        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.mExplainText, moneyEntityExplain);
            TextViewBindingAdapter.setText(this.mDateText, postDateText);
            TextViewBindingAdapter.setText(this.mAmountText, amountDisplayText);
            this.mAmountText.setTextColor(amountColor);
            TextViewBindingAdapter.setText(this.mBalanceText, stringValueOfMoneyEntityBalance);
            this.mGameLayout.setVisibility(gameLayoutVisibility);
            TextViewBindingAdapter.setText(this.mGameNameText, moneyEntityGameName);
            this.mAccountLayout.setVisibility(accountLayoutVisibility);
            TextViewBindingAdapter.setText(this.mAccountNameText, moneyEntityAccountName);
        }
    }
}
