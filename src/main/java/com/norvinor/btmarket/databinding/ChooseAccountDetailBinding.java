/*
 * Binds one selectable account row to a ChooseAccountEntity and a ChooseAccountSelectViewModel.
 * Setters mark dirty bits (0x1 account, 0x2 listener, 0x4 full) and request a rebind.
 * executeBindings then recomputes only the affected views. The account's selected flag switches
 * the background color, the visibility of gameLayout and the text color together. The listener
 * supplies the click command for the whole row. Nothing is observed, so a changed selected flag on
 * the same entity shows only after setAccount is called again or after invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.ChooseAccountEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountSelectViewModel;

public class ChooseAccountDetailBinding extends ChooseAccountDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id-only views; every view in the bindings array is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;


    private final RelativeLayout rootLayout;


    private final LinearLayout gameLayout;


    private final TextView accountNameText;
    private long mDirtyFlags = -1L;

    public ChooseAccountDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, matching the three casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChooseAccountDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameLayout = (LinearLayout) bindings[1];
        this.gameLayout.setTag(null);
        this.accountNameText = (TextView) bindings[2];
        this.accountNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 appears in masks 0x5, 0x6 and 0x4, so a full rebind refreshes every view.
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
        // Id 44 binds the account and id 20 the listener. A value of the wrong type makes the cast
        // throw.
        if (44 == variableId) {
            setAccount((ChooseAccountEntity) variable);
        } else if (20 == variableId) {
            setListener((ChooseAccountSelectViewModel) variable);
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

    public void setListener(ChooseAccountSelectViewModel Listener) {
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
        // account.getSelected()
        boolean isSelectBoolean = false;
        BindingCommand viewModelCreateCommandContext = null;
        // listener
        ChooseAccountSelectViewModel listener = this.listener;
        // account.getGameName()
        String stringGameNameAccount = null;
        // isSelectBoolean ? @color/white : @color/gray_f8f8f8
        int colorWhiteColorGrayF8f8f8 = 0;
        // isSelectBoolean ? @color/blue_normal : @color/text_title
        int colorBlueNormalColorTextTitle = 0;

        int viewGoneView = 0;

        // 0x5 is account or full. With a null account isSelectBoolean stays false, so the row
        // draws as unselected with null text.
        if ((dirtyFlags & 0x5L) != 0) {

            if (account != null) {
                // read account.getSelected()
                isSelectBoolean = account.getSelected();
                // read account.getGameName()
                stringGameNameAccount = account.getGameName();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isSelectBoolean) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

                // read isSelectBoolean ? 0 : 8
                viewGoneView = isSelectBoolean ? 0 : 8;
                // read isSelectBoolean ? @color/white : @color/gray_f8f8f8
                colorWhiteColorGrayF8f8f8 = isSelectBoolean ? getColorFromResource(this.rootLayout, R.color.white) : getColorFromResource(this.rootLayout, R.color.gray_f8f8f8);
                // read isSelectBoolean ? @color/blue_normal : @color/text_title
                colorBlueNormalColorTextTitle = isSelectBoolean ? getColorFromResource(this.accountNameText, R.color.blue_normal) : getColorFromResource(this.accountNameText, R.color.text_title);
        }
        // 0x6 is listener or full. createCommand is called with the root view's context on each
        // such pass; a null listener leaves the click command null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (listener != null) {
                // read listener.createCommand(context)
                viewModelCreateCommandContext = listener.createCommand(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // background color as a drawable
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(colorWhiteColorGrayF8f8f8));

            this.gameLayout.setVisibility(viewGoneView);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, stringGameNameAccount);

            this.accountNameText.setTextColor(colorBlueNormalColorTextTitle);

            // Sets the selected state from the same flag, so selector drawables and colors on
            // accountNameText follow it too.
            ViewBindings.setSelected(this.accountNameText, isSelectBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Rebinds the row click only when the listener changes or on a full rebind.
            ViewBindings.setOnClick(this.rootLayout, viewModelCreateCommandContext, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Constant border, applied only on a full rebind.
            ViewBindings.setSelectedBorder(this.gameLayout, true, null, 0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
