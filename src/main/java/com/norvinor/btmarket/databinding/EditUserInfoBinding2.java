/*
 * Binds the edit-user-info screen's views to an EditUserInfoViewModel. Setting the model,
 * invalidating, or a change in the observed real-name flag or user-entity field sets bits in
 * dirtyFlags and requests a rebind. executeBindings() then takes the bits, reads only the values
 * whose masks match, and writes user text, the avatar image, bound-account tints, visibilities and
 * click commands. The included title binding is a private child here; it gets the same model when
 * the model changes and is rebound at the end of every pass.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class EditUserInfoBinding2 extends EditUserInfoBaseBinding {
    /**
     * Sized for 25 slots that mapBindings fills from the root view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(25);
    /**
     * Views found by resource id: right1 goes to slot 23 and right2 to slot 24, and these are the
     * ones passed to the base class as its avatar-arrow and settings views.
     */
    private static final SparseIntArray viewsWithIds;
    // Bits 0x1-0x2: observed fields, 0x4: view model, 0x8: full rebind.
    private long dirtyFlags;
    private final ViewModelActivityBinding titleLayout;
    private final LinearLayout RootLayout;
    private final LinearLayout layoutAccount;
    private final RelativeLayout layoutBindAccount;
    private final ImageView ivBindPhone;
    private final ImageView ivBindQQ;
    private final ImageView ivBindWX;
    private final RelativeLayout layoutPassword;
    private final RelativeLayout layoutInvite;
    private final View inviteDivider;
    private final RelativeLayout layoutRealName;
    private final TextView tvFullName;
    private final TextView tvAccount;
    private final LinearLayout layoutLogout;
    private final ColorPressChangeButton btnLogout;
    private final RelativeLayout layoutAvatar;
    private final ImageView ivAvatar;
    private final LinearLayout layoutNickName;
    private final TextView tvNickName;
    private final LinearLayout layoutGender;
    private final TextView tvGender;
    private final TextView tvRegTime;

    static {
        // Slot 0, the root, includes the common title layout, whose binding lands in slot 22.
        includes.setIncludes(0, new String[]{"view_common_title"}, new int[]{22}, new int[]{R.layout.view_common_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.right1, 23);
        viewsWithIds.put(R.id.right2, 24);
    }

    public EditUserInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }

    private EditUserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field ids, 0 and 1, match onFieldChange. Slot 19 becomes ivRealNameArrow, and
        // slots 23 and 24 become the two other base-class image views.
        super(bindingComponent, root, 2, (ImageView) bindings[19], (ImageView) bindings[23], (ImageView) bindings[24]);
        // All bits set, so the first pass of executeBindings() binds everything.
        this.dirtyFlags = -1;
        // Of the three base-class views, only the slot-19 arrow has its tag cleared; slots 23 and
        // 24 come from the id lookup.
        this.ivRealNameArrow.setTag(null);
        this.titleLayout = (ViewModelActivityBinding) bindings[22];
        // Registers the title binding as a child; this class keeps it privately because its base
        // class declares no title view.
        setContainedBinding(this.titleLayout);
        this.RootLayout = (LinearLayout) bindings[0];
        this.RootLayout.setTag(null);
        this.layoutAccount = (LinearLayout) bindings[1];
        this.layoutAccount.setTag(null);
        this.layoutBindAccount = (RelativeLayout) bindings[10];
        this.layoutBindAccount.setTag(null);
        this.ivBindPhone = (ImageView) bindings[11];
        this.ivBindPhone.setTag(null);
        this.ivBindQQ = (ImageView) bindings[12];
        this.ivBindQQ.setTag(null);
        this.ivBindWX = (ImageView) bindings[13];
        this.ivBindWX.setTag(null);
        this.layoutPassword = (RelativeLayout) bindings[14];
        this.layoutPassword.setTag(null);
        this.layoutInvite = (RelativeLayout) bindings[15];
        this.layoutInvite.setTag(null);
        this.inviteDivider = (View) bindings[16];
        this.inviteDivider.setTag(null);
        this.layoutRealName = (RelativeLayout) bindings[17];
        this.layoutRealName.setTag(null);
        this.tvFullName = (TextView) bindings[18];
        this.tvFullName.setTag(null);
        this.tvAccount = (TextView) bindings[2];
        this.tvAccount.setTag(null);
        this.layoutLogout = (LinearLayout) bindings[20];
        this.layoutLogout.setTag(null);
        this.btnLogout = (ColorPressChangeButton) bindings[21];
        this.btnLogout.setTag(null);
        this.layoutAvatar = (RelativeLayout) bindings[3];
        this.layoutAvatar.setTag(null);
        this.ivAvatar = (ImageView) bindings[4];
        this.ivAvatar.setTag(null);
        this.layoutNickName = (LinearLayout) bindings[5];
        this.layoutNickName.setTag(null);
        this.tvNickName = (TextView) bindings[6];
        this.tvNickName.setTag(null);
        this.layoutGender = (LinearLayout) bindings[7];
        this.layoutGender.setTag(null);
        this.tvGender = (TextView) bindings[8];
        this.tvGender.setTag(null);
        this.tvRegTime = (TextView) bindings[9];
        this.tvRegTime.setTag(null);
        setRootTag(root);
        // invalidateAll() overwrites the -1 with 0x08, which every mask in executeBindings()
        // includes.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 0x08 forces every branch in executeBindings(); the logout border is drawn only on this bit.
            this.dirtyFlags = 8;
        }
        // The child is invalidated as well, so its next pass rebuilds all of its views.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, or pending work in the title binding, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 41 is handled, and its value is cast to EditUserInfoViewModel; other
        // ids return false.
        if (41 != variableId) {
            return false;
        }
        setViewModel((EditUserInfoViewModel) variable);
        return true;
    }

    public void setViewModel(EditUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x04 is in masks 0xc, 0xd and 0xe, so a new model re-reads the commands, the
            // real-name flag and the user entity.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the real-name flag and slot 1 the user-entity field, matching the
        // updateRegistration() calls in executeBindings().
        switch (localFieldId) {
            case 0:
                return onChangeRealNameFlag((ObservableField) object, fieldId);
            case 1:
                return onChangeUserInfo((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRealNameFlag(ObservableField<Boolean> RealNameFlag, int fieldId) {
        // Only fieldId 0 counts as a change; other ids leave dirtyFlags as it is.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x01 is read only by mask 0xd, so it refreshes the invite row and divider visibility
            // and nothing else.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUserInfo(ObservableField<UserEntity> UserInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x02 is read only by mask 0xe, which refreshes every user-entity text, the avatar,
            // the tints and the real-name arrow.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass set a fresh
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditUserInfoViewModel viewModel = this.viewModel;
        String avatar;
        BindingCommand<Void> bindAccountCommand;
        BindingCommand<Void> inviteCommand;
        BindingCommand<Void> avatarCommand;
        BindingCommand<Void> passwordCommand;
        BindingCommand<Void> logoutCommand;
        BindingCommand<Void> modifyAccountCommand;
        BindingCommand<Void> nickNameCommand;
        BindingCommand<Void> genderCommand;
        BindingCommand<Void> realNameCommand;
        String registrationDate;
        boolean phoneBound;
        int realNameArrowVisibility;
        String nickName;
        String account;
        boolean bindQQ;
        String gender;
        String fullName;
        boolean bindWX;
        int inviteVisibility;
        // 0xf includes every bit, so this branch runs whenever any bit is set. Each value is later
        // applied under the same mask it was computed with.
        if ((0xfL & dirtyFlags) != 0L) {
            // Commands are read only on a model change or a full rebind; a null model leaves all
            // nine null.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                bindAccountCommand = viewModel.getBindAccountCommand();
                passwordCommand = viewModel.getPasswordCommand();
                logoutCommand = viewModel.getLogoutCommand();
                modifyAccountCommand = viewModel.getModifyAccountCommand();
                nickNameCommand = viewModel.getNickNameCommand();
                inviteCommand = viewModel.createInviteCommand(getRoot().getContext());
                avatarCommand = viewModel.getAvatarCommand();
                genderCommand = viewModel.getGenderCommand();
                realNameCommand = viewModel.getRealNameCommand();
            } else {
                bindAccountCommand = null;
                inviteCommand = null;
                avatarCommand = null;
                passwordCommand = null;
                logoutCommand = null;
                modifyAccountCommand = null;
                nickNameCommand = null;
                genderCommand = null;
                realNameCommand = null;
            }
            long realNameFlagDirty = dirtyFlags & 0xdL;
            // 8 is View.GONE.
            int hiddenVisibility = 8;
            if (realNameFlagDirty != 0L) {
                ObservableField<Boolean> realNameFlag;
                if (viewModel != null) {
                    realNameFlag = viewModel.getRealNameFlag();
                } else {
                    realNameFlag = null;
                }
                // Slot 0 now observes the current model's flag; a null model leaves nothing
                // observed there.
                updateRegistration(0, realNameFlag);
                boolean realNameFlagGet = ViewDataBinding.safeUnbox(realNameFlag != null ? realNameFlag.get() : null);
                if (realNameFlagDirty != 0L) {
                    if (realNameFlagGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // A true flag shows the invite row with 0 (VISIBLE); false hides it with 8 (GONE).
                if (!realNameFlagGet) {
                    inviteVisibility = 8;
                } else {
                    inviteVisibility = 0;
                }
            } else {
                inviteVisibility = 0;
            }
            long userInfoDirty = dirtyFlags & 0xeL;
            if (userInfoDirty != 0L) {
                ObservableField<UserEntity> userInfo;
                if (viewModel != null) {
                    // Slot 1 observes the field holding the user entity, so setting a new entity
                    // into it comes back through bit 0x02.
                    userInfo = viewModel.getUserEntity();
                } else {
                    userInfo = null;
                }
                updateRegistration(1, userInfo);
                UserEntity userEntity;
                if (userInfo != null) {
                    userEntity = userInfo.get();
                } else {
                    userEntity = null;
                }
                String regTime;
                String phoneNumber;
                boolean realName;
                // A null model, null field or null entity gives null strings and false booleans,
                // so the texts are set to null and the tints get false.
                if (userEntity != null) {
                    regTime = userEntity.getRegTime();
                    nickName = userEntity.getNickName();
                    account = userEntity.getAccount();
                    bindQQ = userEntity.isBindQQ();
                    gender = userEntity.getGender();
                    fullName = userEntity.getFullName();
                    phoneNumber = userEntity.getPhoneNumber();
                    bindWX = userEntity.isBindWX();
                    realName = userEntity.isRealName();
                    avatar = userEntity.getAvatar();
                } else {
                    avatar = null;
                    regTime = null;
                    nickName = null;
                    account = null;
                    gender = null;
                    fullName = null;
                    phoneNumber = null;
                    bindQQ = false;
                    bindWX = false;
                    realName = false;
                }
                if (userInfoDirty != 0L) {
                    if (realName) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Only regTime passes through DateUtils2.normalizeDate before display; the other
                // strings are shown as they are.
                registrationDate = DateUtils2.normalizeDate(regTime);
                boolean phoneEmpty = FormatUtils.isEmpty(phoneNumber);
                // The arrow follows the entity's own real-name value, not the flag in slot 0. A
                // real-name user gets 8 (GONE); anyone else gets 0 (VISIBLE).
                realNameArrowVisibility = !realName ? 0 : hiddenVisibility;
                // The phone icon's tint follows whether FormatUtils.isEmpty reports the number
                // empty; an empty number gives false.
                phoneBound = !phoneEmpty;
            } else {
                // Placeholders for a pass where only the flag or nothing user-related changed;
                // mask 0xe below keeps them off the views.
                fullName = null;
                account = null;
                nickName = null;
                avatar = null;
                gender = null;
                registrationDate = null;
                realNameArrowVisibility = 0;
                phoneBound = false;
                bindQQ = false;
                bindWX = false;
            }
        } else {
            // Placeholders only; no bit in 0xf is set, so no mask below applies them.
            fullName = null;
            account = null;
            nickName = null;
            avatar = null;
            gender = null;
            registrationDate = null;
            modifyAccountCommand = null;
            bindAccountCommand = null;
            passwordCommand = null;
            inviteCommand = null;
            realNameCommand = null;
            logoutCommand = null;
            avatarCommand = null;
            nickNameCommand = null;
            genderCommand = null;
            realNameArrowVisibility = 0;
            phoneBound = false;
            bindQQ = false;
            bindWX = false;
            inviteVisibility = 0;
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.ivRealNameArrow.setVisibility(realNameArrowVisibility);
            // Each bind icon is tinted from a boolean: the phone from a non-empty number, QQ and
            // WX from the entity's own flags.
            ImageBinder.setTint(this.ivBindPhone, phoneBound);
            ImageBinder.setTint(this.ivBindQQ, bindQQ);
            ImageBinder.setTint(this.ivBindWX, bindWX);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullName, fullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, account);
            // The entity's avatar value is passed with fixed options, and null is passed when
            // there is no entity.
            ImageBinder.loadImage(this.ivAvatar, avatar, 0, 0, false, (String) null, true, 0, 0, false, false, false,
                    (Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, nickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, gender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegTime, registrationDate);
        }
        if ((0xcL & dirtyFlags) != 0L) {
            // The title binding is given the model before executeBindingsOn() runs it at the end
            // of this pass.
            this.titleLayout.setViewModel(viewModel);
            // The logout button and the eight clickable rows each get their own command; with no
            // model, all receive null.
            ViewBindings.setOnClick(this.layoutAccount, modifyAccountCommand, false);
            ViewBindings.setOnClick(this.layoutBindAccount, bindAccountCommand, false);
            ViewBindings.setOnClick(this.layoutPassword, passwordCommand, false);
            ViewBindings.setOnClick(this.layoutInvite, inviteCommand, false);
            ViewBindings.setOnClick(this.layoutRealName, realNameCommand, false);
            ViewBindings.setOnClick(this.btnLogout, logoutCommand, false);
            ViewBindings.setOnClick(this.layoutAvatar, avatarCommand, false);
            ViewBindings.setOnClick(this.layoutNickName, nickNameCommand, false);
            ViewBindings.setOnClick(this.layoutGender, genderCommand, false);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            // The invite row and its divider always share one visibility value.
            this.layoutInvite.setVisibility(inviteVisibility);
            this.inviteDivider.setVisibility(inviteVisibility);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The border call uses only constant arguments, so it needs no model value.
            ViewBindings.setSelectedBorder(this.layoutLogout, true, (String) null, 20);
        }
        // Runs the child title binding's pending work after this pass has handed it the model.
        executeBindingsOn(this.titleLayout);
    }
}
