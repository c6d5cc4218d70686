/*
 * Binds a rebate status row from a RebateViewModel2 and a RebateEntity. The row shows a name, icon
 * and date, a status icon picked from the status code, an action view that is shown only when the
 * status is 3, three click commands and one observable status text. Setters and the field callback
 * only set bits and request a rebind, and executeBindings clears the bits and rebinds only the
 * affected views. Bits: 0x1 status text field, 0x2 view model, 0x4 entity, 0x8 full invalidate;
 * bits from 0x10 up exist only in the local copy during a pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;
import com.norvinor.btmarket.util.DateUtils2;

public class RebateStatusBinding extends com.norvinor.btmarket.databinding.AbstractRebateRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All ones until the constructor's invalidateAll sets 0x8, so the local-only bits from 0x10 up
     * never start out set in this field.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.RelativeLayout footerLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView statusView;
    private final android.widget.TextView actionView;
    private final android.widget.TextView secondaryActionView;
    private final android.widget.ImageView statusIconView;

    public RebateStatusBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 9 tagged views; index 2 becomes the base iconView and index 7 the
        // base dateView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RebateStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, is used for the status text field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.iconView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.RelativeLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.actionView = (android.widget.TextView) bindings[5];
        this.actionView.setTag(null);
        this.secondaryActionView = (android.widget.TextView) bindings[6];
        this.secondaryActionView.setTag(null);
        this.statusIconView = (android.widget.ImageView) bindings[8];
        this.statusIconView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // Full first pass, so every view is bound before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (20 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateViewModel2) variable);
        }
        else if (29 == variableId) {
            setRebate((com.norvinor.btmarket.entity.RebateEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 hits the 0xa and 0xb masks, so the commands and the status text are re-read while
     * the entity views are not.
     */
    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x4 hits only the 0xc mask, which rebinds the icon, name, date, action visibility and
     * status icon.
     */
    public void setRebate(com.norvinor.btmarket.entity.RebateEntity Rebate) {
        this.rebate = Rebate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for fieldId 0, the whole-value change. The 0xb mask then refreshes
     * statusView without re-reading the commands, because those need 0xa.
     */
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so changes during the pass raise new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RebateViewModel2 viewModel = this.viewModel;
        RebateEntity rebate = this.rebate;
        BindingCommand<Void> secondaryCommand;
        BindingCommand<Void> retryCommand;
        BindingCommand<Void> itemClickCommand;
        String statusText;
        if ((dirtyFlags & 0xbL) != 0L) {
            if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
                secondaryCommand = viewModel.getRebateDetailCommand(getRoot().getContext());
                retryCommand = viewModel.getRebateApplyCommand(getRoot().getContext());
                itemClickCommand = viewModel.getGameDetailCommand();
            } else {
                secondaryCommand = null;
                retryCommand = null;
                itemClickCommand = null;
            }
            // Runs on any 0xb bit; 0x1 alone is enough here, since the status text is the only
            // field this block reads besides the commands.
            ObservableField<String> noteField;
            if (viewModel != null) {
                noteField = viewModel.getStatusText();
            } else {
                noteField = null;
            }
            // Registering slot 0 again follows the current view model's field, or drops the
            // listener when the view model is null.
            updateRegistration(0, noteField);
            statusText = noteField != null ? noteField.get() : null;
        } else {
            statusText = null;
            secondaryCommand = null;
            retryCommand = null;
            itemClickCommand = null;
        }
        long rebateDirty = dirtyFlags & 0xcL;
        int status;
        boolean succeeded;
        int actionVisibility;
        String date;
        String gameName;
        String icon;
        if (rebateDirty != 0L) {
            String rebateDate;
            if (rebate != null) {
                status = rebate.getStatus();
                gameName = rebate.getGameName();
                icon = rebate.getIcon();
                rebateDate = rebate.getRebateDate();
            } else {
                rebateDate = null;
                status = 0;
                gameName = null;
                icon = null;
            }
            // A null entity falls back to status 0: not 1 and not 2, so it gets the fail icon, and
            // actionView is hidden.
            succeeded = status == 1;
            boolean failed = status == 3;
            date = DateUtils2.normalizeDate(rebateDate);
            // Bit 0x10 on the local copy records an entity change whose status is not 1; it gates
            // the fallback drawable lookup below.
            if (rebateDirty != 0L) {
                if (succeeded) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (failed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            actionVisibility = failed ? 0 : 8;
        } else {
            gameName = null;
            actionVisibility = 0;
            status = 0;
            date = null;
            succeeded = false;
            icon = null;
        }
        // status icon for every state other than status 1
        long notSucceededDirty = dirtyFlags & 0x10L;
        Drawable otherStatusDrawable;
        if (notSucceededDirty != 0L) {
            // Example: status 2 picks icon_fanli_ing, while status 0, 3 or any other value picks
            // icon_fanli_fail.
            boolean inProgress = status == 2;
            if (notSucceededDirty != 0L) {
                if (inProgress) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            ImageView target;
            int drawableRes;
            if (inProgress) {
                target = this.statusIconView;
                drawableRes = R.drawable.icon_fanli_ing;
            } else {
                target = this.statusIconView;
                drawableRes = R.drawable.icon_fanli_fail;
            }
            // getDrawableFromResource loads the drawable through the status image view's context.
            otherStatusDrawable = getDrawableFromResource(target, drawableRes);
        } else {
            otherStatusDrawable = null;
        }
        long statusDirty = dirtyFlags & 0xcL;
        // Status 1 loads icon_fanli_success; any other status uses the drawable chosen above,
        // which is set whenever 0x10 was raised for the same entity change.
        Drawable statusDrawable = statusDirty != 0L
                ? succeeded ? getDrawableFromResource(this.statusIconView, R.drawable.icon_fanli_success) : otherStatusDrawable
                : null;
        if (statusDirty != 0L) {
            ImageBinder.loadImage(this.iconView, icon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0,
                    false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.nameView, gameName);
            this.actionView.setVisibility(actionVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.statusIconView, statusDrawable);
            TextViewBindingAdapter.setText(this.dateView, date);
        }
        // Example: setViewModel alone (0x2) passes this test and the 0xb test but not 0xc, so the
        // click listeners and status text refresh while the status icon stays as it is.
        if ((0xaL & dirtyFlags) != 0L) {
            ViewBindings.setOnClick(this.footerLayout, itemClickCommand, false);
            ViewBindings.setOnClick(this.actionView, retryCommand, false);
            ViewBindings.setOnClick(this.secondaryActionView, secondaryCommand, false);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
    }

}
