/*
 * Binds a money entry's signed amount, explanation and click action to a row of three text views.
 * Setters and the observed signed-amount field only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then updates just the views
 * whose inputs changed. The signed amount is observed through slot 0, so a change to that field
 * alone refreshes amountText without touching the explanation or the click handler.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.moneyrecord.MoneyDetailViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class MoneyExplainBinding extends MoneyExplainBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mContainer;
    // 0x1 amount field, 0x2 view model, 0x4 money entity, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public MoneyExplainBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers four views by their binding tags: index 0 is the root container, 1
        // the explanation, 2 the amount and 3 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoneyExplainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, is used for the view model's signedAmount field.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.amountText.setTag(null);
        this.nameText.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.explainText.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because 0x8 alone already selects every binding step
            // below.
            mDirtyFlags = 0x8L;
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
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setMoneyEntity(com.norvinor.btmarket.entity.MoneyEntity MoneyEntity) {
        this.moneyEntity = MoneyEntity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSignedAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSignedAmount(android.databinding.ObservableField<java.lang.String> ViewModelSignedAmount, int fieldId) {
        // Only fieldId 0 marks the amount dirty, and returning true lets the base class schedule a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        MoneyDetailViewModel viewModel = this.viewModel;
        MoneyEntity moneyEntity = this.moneyEntity;
        // 0xb covers the amount field, the view model and full rebind, each of which can change
        // amountText.
        long viewModelDirty = dirtyFlags & 0xbL;
        String moneyEntityExplain = null;
        String viewModelSignedAmountGet;
        BindingCommand viewModelClick;
        if (viewModelDirty != 0) {
            ObservableField<String> viewModelSignedAmount;
            if (viewModel != null) {
                viewModelSignedAmount = viewModel.getSignedAmount();
            } else {
                viewModelSignedAmount = null;
            }
            // Points slot 0 at the current view model's field so its later changes reach
            // onFieldChange; with a null view model the slot gets null.
            updateRegistration(0, viewModelSignedAmount);
            viewModelSignedAmountGet = viewModelSignedAmount != null ? viewModelSignedAmount.get() : null;
            // The click command is rebuilt only for a new view model or a full rebind (0xa), not
            // when just the amount changed, because it is applied only under the same mask below.
            viewModelClick = (dirtyFlags & 0xaL) != 0 && viewModel != null
                    ? viewModel.createShowCommand(getRoot().getContext()) : null;
        } else {
            viewModelClick = null;
            viewModelSignedAmountGet = null;
        }
        // 0xc is the entity or full-rebind bit; with a null entity the explanation is set to null.
        long entityDirty = dirtyFlags & 0xcL;
        if (entityDirty != 0 && moneyEntity != null) {
            moneyEntityExplain = moneyEntity.getExplain();
        }
        if (viewModelDirty != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelSignedAmountGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindings.setOnClick(this.nameText, viewModelClick, false);
        }
        // For example, setMoneyEntity alone leaves the flags at 0x4, so only explainText is
        // rewritten.
        if (entityDirty != 0) {
            TextViewBindingAdapter.setText(this.explainText, moneyEntityExplain);
        }
    }
}
