/*
 * Binds one redeem row: the entity fills the icon, name, content and code views, while the view
 * model drives the exchange button's text, enabled state and click command. Two observable fields
 * of the view model are watched, so a change to either one sets its own dirty bit through
 * onFieldChange and rebinds only that part of the button. The bits are 0x1 for a title change, 0x2
 * for an enabled change, 0x4 for a new view model, 0x8 for a new entity and 0x10 for a full
 * invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.entity.RedeemEntity;
import com.norvinor.btmarket.ui.shop.fragment.RedeemItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

public class RedeemItemBinding extends RedeemItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so every slot of the bindings array is a bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameView;
    private final android.widget.TextView contentView;
    private final android.widget.TextView codeView;

    /**
     * Six slots: slots 0 to 4 are kept here, and slot 5 is the exchange button held by the base
     * class.
     */
    public RedeemItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RedeemItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves registration slot 0 for the button-text observable and slot 1
        // for the enabled observable.
        super(bindingComponent, root, 2
            , (com.norvinor.btmarket.widget.ProgressButtonColor) bindings[5]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[3];
        this.contentView.setTag(null);
        this.codeView = (android.widget.TextView) bindings[4];
        this.codeView.setTag(null);
        // The base-class button came from the same array, so its tag is cleared too.
        this.exchangeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x17, 0x15, 0x16, 0x14 and 0x18),
                // so a full invalidation rereads everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 stores the view model through setFragment and id 42 stores the entity; other ids
        // return false.
        if (20 == variableId) {
            setFragment((RedeemItemViewModel) variable);
        }
        else if (42 == variableId) {
            setRedeem((RedeemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 enters every view-model sub-block, so a new view model re-registers both observables
     * and rebinds the click command.
     */
    public void setFragment(RedeemItemViewModel Fragment) {
        this.shopFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only matches the 0x18 mask, so a new entity refreshes the four entity views and
     * leaves the button alone.
     */
    public void setRedeem(RedeemEntity Redeem) {
        this.redeem = Redeem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 for the button-text
        // observable and 1 for the enabled observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when it is set. Only that
        // case sets bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Same rule for the enabled observable, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a change that arrives during this pass
            // schedules a new one.
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.entity.RedeemEntity redeem = this.redeem;
        android.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelClick = null;
        java.lang.String redeemIcon = null;
        com.norvinor.btmarket.ui.shop.fragment.RedeemItemViewModel viewModel = this.shopFragment;
        java.lang.String viewModelTitleGet = null;
        java.lang.String redeemName = null;
        java.lang.String redeemCode = null;
        java.lang.Boolean viewModelEnabledGet = null;
        java.lang.String redeemContent = null;
        boolean viewModelEnabledGetDb = false;

        // 0x17 gathers every bit that touches the view model. For example, after the title
        // observable fires the flags are 0x1, so only the 0x15 sub-block below runs and the
        // enabled and click values are left as they were.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getButtonText();
                }
                // Registers the observable in slot 0 so its changes reach onChangeViewModelTitle.
                // Passing null when there is no view model drops the previous registration.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getButtonEnabled();
                }
                // Slot 1 ties the enabled observable to onChangeViewModelEnabled in the same way.
                updateRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // observable leaves the button disabled.
                viewModelEnabledGetDb = android.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.click
                    viewModelClick = viewModel.getCommand();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null entity leaves all four strings null.
                if (redeem != null) {
                    // read redeem.code
                    redeemCode = redeem.getCode();
                    // read redeem.content
                    redeemContent = redeem.getContent();
                    // read redeem.icon
                    redeemIcon = redeem.getIcon();
                    // read redeem.name
                    redeemName = redeem.getName();
                }
            }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {

            ImageBinder.loadImage(this.iconView, redeemIcon, 10, 0, false
						, (java.lang.String)null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, redeemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, redeemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, redeemCode);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Uses the unboxed value computed in the 0x16 block, which runs under the same mask.
            this.exchangeButton.setEnabled(viewModelEnabledGetDb);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Only the text argument is supplied; the other button properties are passed as null.
            ProgressButtonBindings.bindProgressButton(this.exchangeButton, (java.lang.Integer)null, viewModelTitleGet, (java.lang.String)null, (java.lang.Float)null, (java.lang.Integer)null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The click command is rebound only on bit 0x4 or 0x10, because it is not an
            // observable.
            ViewBindings.setOnClick(this.exchangeButton, viewModelClick, false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
