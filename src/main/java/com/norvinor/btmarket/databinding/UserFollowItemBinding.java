/*
 * Binds a followed-user row: a UserItemViewModel supplies the row's click command, and a
 * UserEntity supplies the avatar, nickname, gender icon and level text. Setting the model marks
 * bit 0x1, setting the user marks 0x2, and a full invalidation sets 0x4. executeBindings rebinds
 * the click on mask 0x5 and the user views on 0x6, so changing the user never touches the click
 * handler. No observables are registered, so changes inside a UserEntity only appear after setUser
 * is called again or the binding is invalidated.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.userFollow.UserItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class UserFollowItemBinding extends UserItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final LinearLayout layoutContainer;
    private final ImageView avatarImage;
    private final TextView nickNameText;
    private final ImageView genderImage;
    private final BorderTextView levelText;

    public UserFollowItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root container at 0, followed by the avatar, nickname, gender icon and
        // level views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserFollowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
        );
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nickNameText = (TextView) bindings[2];
        this.nickNameText.setTag(null);
        this.genderImage = (ImageView) bindings[3];
        this.genderImage.setTag(null);
        this.levelText = (BorderTextView) bindings[4];
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidation refreshes the click
            // handler and every user view.
            mDirtyFlags = 4;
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
        // Id 20 takes the view model and id 25 takes the user; other ids return false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (20 == variableId) {
            setUserFollowViewModel((UserItemViewModel) variable);
        } else if (25 == variableId) {
            setUser((UserEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserFollowViewModel(UserItemViewModel userFollowViewModel) {
        // The model is stored in the superclass field before the dirty bit is set, so the rebind
        // it requests reads the new model.
        this.userFollowViewModel = userFollowViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setUser(UserEntity user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals after the flags are taken, and the rest of the
        // pass uses only these copies.
        UserItemViewModel followViewModel = userFollowViewModel;
        String level = null;
        UserEntity userEntity = user;
        String gender = null;
        BindingCommand UIR_onItemClick = null;
        int userLevel = 0;
        String avatar = null;
        String nickName = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (followViewModel != null) {
                UIR_onItemClick = followViewModel.getOnItemClick();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null user, the gender, avatar and nickname stay null and userLevel stays 0,
            // so the level text is formatLevel(0) rather than empty.
            if (userEntity != null) {
                // read user.gender
                gender = userEntity.getGender();
                // read user.avatar
                avatar = userEntity.getAvatar();
                // read user.nickName
                nickName = userEntity.getNickName();
                // read user.level
                userLevel = userEntity.getLevel();
            }


            // read FormatUtils.formatLevel(user.level)
            level = FormatUtils.formatLevel(userLevel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A click anywhere on the row container runs the model's item-click command; with no
            // model, null is passed as the command.
            ViewBindings.setOnClick(this.layoutContainer, UIR_onItemClick, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBinder.loadImage(this.avatarImage, avatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.nickNameText, nickName);
            // Gender is passed as the raw string read from the user, or null when there is no
            // user.
            ImageBinder.setGenderIcon(this.genderImage, gender);
            TextViewBindingAdapter.setText(this.levelText, level);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
