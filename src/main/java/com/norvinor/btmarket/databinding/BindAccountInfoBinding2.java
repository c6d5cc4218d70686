/*
 * Binds a view model to three clickable rows, their status icons and an included title bar, using
 * the Android data binding library. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-reads the view
 * model, re-registers the observed user field and updates just the views whose bits are set. Bit
 * 0x1 means the observed user entity changed, 0x2 a new view model, and 0x4 a full invalidation.
 * The included title binding is invalidated, checked for pending work and executed together with
 * this one.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoViewModel;
import com.norvinor.btmarket.util.FormatUtils;

public class BindAccountInfoBinding2 extends com.norvinor.btmarket.databinding.BindAccountInfoBinding {

    /**
     * Slot 0, the root, holds one include: layout view_common_title goes into binding slot 7, so
     * mapBindings fills eight slots, 0 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(
            0,
            new String[] {"view_common_title"},
            new int[] {7},
            new int[] { R.layout.view_common_title});
        // No views are mapped by id alone; every slot comes from a tag or from the include.
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout phoneLayout;
    private final ImageView phoneStatusIcon;
    private final LinearLayout qqLayout;
    private final ImageView qqStatusIcon;
    private final LinearLayout wxLayout;
    private final ImageView wxStatusIcon;
    // included common title bar
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding titleBinding;

    /**
     * mapBindings walks the root once and returns the seven views and the include binding by slot;
     * the private constructor then casts them.
     */
    public BindAccountInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private BindAccountInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, used for the user entity observable in executeBindings.
        super(bindingComponent, root, 1
            );
        this.titleBinding = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[7];
        // Marks the title binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view; each mapped view
        // below gets the same treatment.
        this.rootLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[1];
        this.phoneLayout.setTag(null);
        this.phoneStatusIcon = (ImageView) bindings[2];
        this.phoneStatusIcon.setTag(null);
        this.qqLayout = (LinearLayout) bindings[3];
        this.qqLayout.setTag(null);
        this.qqStatusIcon = (ImageView) bindings[4];
        this.qqStatusIcon.setTag(null);
        this.wxLayout = (LinearLayout) bindings[5];
        this.wxLayout.setTag(null);
        this.wxStatusIcon = (ImageView) bindings[6];
        this.wxStatusIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs after the field initializer set every bit, replacing that with the
        // full-invalidation bit so the first executeBindings reads everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 alone already satisfies both the 0x6 and
                // 0x7 masks, so it forces every view update.
                mDirtyFlags = 0x4L;
        }
        // The included title binding is invalidated too, since executeBindings runs it right after
        // this one.
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here as well.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 41 is the only one accepted; any other id returns false so the caller knows
        // it was not set.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the command lookups, the title binding's view model and the tint
            // refresh.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 41 changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the user ObservableField registered in executeBindings; no other slot
        // is tracked.
        switch (localFieldId) {
            case 0 :
                return onUserFieldChanged((ObservableField<UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onUserFieldChanged(ObservableField<UserEntity> User, int fieldId) {
        // Only fieldId 0, a whole-value change as ObservableField.set reports it, marks the tint
        // bit; other property ids are ignored and return false.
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
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock; a change that lands during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userGetPhoneNumber = null;
        // The view model is read once, so the whole pass works on one instance.
        BindAccountInfoViewModel vm = viewModel;
        UserEntity userGet = null;
        BindingCommand<Void> vmBindQQCommand = null;
        ObservableField<UserEntity> user = null;
        BindingCommand<Void> vmBindWXCommand = null;
        boolean userGetBindQQ = false;
        BindingCommand<Void> vmGoBindPhoneCommand = null;
        boolean userGetBindWX = false;
        boolean hasPhoneNumber = false;

        // Take a user-only change, which leaves 0x1. 0x1 & 0x7 is non-zero, so the user is re-read
        // and the icons retinted. 0x1 & 0x6 is zero, so the click handlers and the title are left
        // as they are.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.getWxCommand()
                        vmBindWXCommand = vm.getWxCommand();
                        // read vm.getPhoneCommand()
                        vmGoBindPhoneCommand = vm.getPhoneCommand();
                        // read vm.getQqCommand()
                        vmBindQQCommand = vm.getQqCommand();
                    }
            }

                    // The user field is re-read on every pass, not just on 0x1, because a new view
                    // model brings a new field.
                    if (vm != null) {
                        // read vm.getUserEntity()
                        user = vm.getUserEntity();
                    }
                    // updateRegistration moves slot 0's listener to the current field and drops
                    // the old one; with a null view model the slot ends up unregistered.
                    updateRegistration(0, user);


                    if (user != null) {
                        // read vm.getUserEntity().get()
                        userGet = user.get();
                    }


                    // With a null view model, field or entity, both bind flags stay false and the
                    // phone number stays null.
                    if (userGet != null) {
                        // read vm.getUserEntity().get().isBindQQ()
                        userGetBindQQ = userGet.isBindQQ();
                        // read vm.getUserEntity().get().getPhoneNumber()
                        userGetPhoneNumber = userGet.getPhoneNumber();
                        // read vm.getUserEntity().get().isBindWX()
                        userGetBindWX = userGet.isBindWX();
                    }


                    // read !FormatUtils.isEmpty(vm.getUserEntity().get().getPhoneNumber())
                    hasPhoneNumber = !FormatUtils.isEmpty(userGetPhoneNumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBinding.setViewModel(vm);
            ViewBindings.setOnClick(((View) this.phoneLayout), vmGoBindPhoneCommand, (boolean) false);
            ViewBindings.setOnClick(((View) this.qqLayout), vmBindQQCommand, (boolean) false);
            ViewBindings.setOnClick(((View) this.wxLayout), vmBindWXCommand, (boolean) false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBinder.setTint(this.phoneStatusIcon, hasPhoneNumber);
            ImageBinder.setTint(this.qqStatusIcon, userGetBindQQ);
            ImageBinder.setTint(this.wxStatusIcon, userGetBindWX);
        }
        // Runs the included title binding's pending work after this binding's own, including the
        // view model handed to it above.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
