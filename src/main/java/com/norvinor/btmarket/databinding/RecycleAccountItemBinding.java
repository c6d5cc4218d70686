/*
 * Binds a row layout to a RecycleAccountEntity and a RecycleAccountItemViewModel. setAccount and
 * setHandler store the value, set a dirty bit and request a rebind. executeBindings then copies
 * the account's strings into text views, shows or hides two buttons from two account numbers, and
 * attaches the view model's commands as click handlers. No observable fields are registered, so
 * the row changes only when a setter or invalidateAll runs.
 */
package com.norvinor.btmarket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RecycleAccountEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.ColorRelativeLayout;

public class RecycleAccountItemBinding extends AbstractRecycleAccountBinding {

    /**
     * There are no included layouts, and layout_right is the only view found by id, landing in
     * bindings[7].
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_right, 7);
    }

    private final ColorRelativeLayout mainLayout;
    private final TextView createDateView;
    private final TextView rechargeView;
    private final TextView thirdStrView;
    private final ColorPressChangeButton recycleButton;
    private final ColorPressChangeButton cancelButton;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll() call narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills 8 slots: 0 is the root, 1–6 are the tagged views, and 7 is the id-only
     * right layout.
     */
    public RecycleAccountItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecycleAccountItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (TextView) bindings[1]);
        this.mainLayout = (ColorRelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.createDateView = (TextView) bindings[2];
        this.createDateView.setTag(null);
        this.rechargeView = (TextView) bindings[3];
        this.rechargeView.setTag(null);
        this.thirdStrView = (TextView) bindings[4];
        this.thirdStrView.setTag(null);
        this.recycleButton = (ColorPressChangeButton) bindings[5];
        this.recycleButton.setTag(null);
        this.cancelButton = (ColorPressChangeButton) bindings[6];
        this.cancelButton.setTag(null);
        this.labelView.setTag(null);
        // The tags are cleared before a(root) so the views are not mistaken for unbound tagged
        // views; invalidateAll() then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "rebind all" bit; every mask in executeBindings() (0x5, 0x6) includes it, so both
                // blocks run on a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // There is no child binding, so the dirty bits alone decide whether a bind is pending.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 44 sets the account and id 20 sets the handler. Any other id is rejected with false.
        if (44 == variableId) {
            setAccount((RecycleAccountEntity) variable);
        }
        else if (20 == variableId) {
            setHandler((RecycleAccountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(RecycleAccountEntity Account) {
        this.account = Account;
        synchronized(this) {
            // Bit 0x1 marks the account as changed, so only the 0x5 block in executeBindings() re-reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setHandler(RecycleAccountItemViewModel ItemVM) {
        this.viewModel = ItemVM;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x6 blocks, so only the two click handlers are refreshed, and
            // texts and visibility stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter call made during binding schedules
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleAccountEntity account = this.account;
        int recyclerVisibility = 0;
        int cancelVisibility = 0;
        String labelStr = null;
        CharSequence rechargeStrAccount = null;
        boolean recycleAccountBoolean = false;
        boolean cancelRecycleBoolean = false;
        CharSequence createDateStrAccount = null;
        int gameStatusAccount = 0;
        int recoveryAccount = 0;
        String thirdStrAccount = null;
        RecycleAccountItemViewModel viewModel = this.viewModel;

        BindingCommand<kotlin.Unit> cancelCommandViewModel = null;
        BindingCommand<kotlin.Unit> gotoReleaseCommandViewModel = null;

        // recycleButton is VISIBLE only when recovery is 0, and cancelButton only when gameStatus
        // is 1. For example, recovery 2 with gameStatus 1 gives recycleButton GONE and
        // cancelButton VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null account leaves every string null and both numbers 0, so the recycle button
            // shows and the cancel button hides.
            if (account != null) {
                // read account.createDateStr
                createDateStrAccount = account.getCreateDateStr();
                // read account.accountName
                labelStr = account.getAccountName();
                // read account.thirdStr
                thirdStrAccount = account.getThirdStr();
                // read account.recovery
                recoveryAccount = account.getRecovery();
                // read account.gameStatus
                gameStatusAccount = account.getGameStatus();
                // read account.rechargeStr
                rechargeStrAccount = account.getRechargeStr();
            }

            // read account.recovery == 0
            recycleAccountBoolean = (recoveryAccount) == (0);
            // read account.gameStatus == 1
            cancelRecycleBoolean = (gameStatusAccount) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(recycleAccountBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cancelRecycleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read account.recovery == 0 ? View.VISIBLE : View.GONE
            recyclerVisibility = ((recycleAccountBoolean) ? (View.VISIBLE) : (View.GONE));
            // read account.gameStatus == 1 ? View.VISIBLE : View.GONE
            cancelVisibility = ((cancelRecycleBoolean) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model both commands stay null and are still passed to setOnClick.
            if (viewModel != null) {
                // read viewModel.gotoReleaseCommand
                gotoReleaseCommandViewModel = viewModel.getGotoReleaseCommand();
                // read viewModel.refreshCommand
                cancelCommandViewModel = viewModel.getRefreshCommand();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createDateView, createDateStrAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeView, rechargeStrAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdStrView, thirdStrAccount);
            this.recycleButton.setVisibility(recyclerVisibility);
            this.cancelButton.setVisibility(cancelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // recycleButton receives the view model's refreshCommand and cancelButton its
            // gotoReleaseCommand. This block is the only place either pairing is set.
            ViewBindings.setOnClick(this.recycleButton, cancelCommandViewModel, false);
            ViewBindings.setOnClick(this.cancelButton, gotoReleaseCommandViewModel, false);
        }
    }

}
