/*
 * Binds one user-rank row. The avatar and nickname come from the user entity, the score text comes
 * from the handler's observable rank text, and the root click comes from the handler's command.
 * Dirty bits are 0x1 for a rank-text change, 0x2 for the handler, 0x4 for the user and 0x8 for a
 * full refresh. The rank text is registered in observable slot 0, so onFieldChange marks 0x1 when
 * it changes. The next executeBindings pass then rewrites only the score text.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.userranklist.fragment.UserRankItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class UserRankItemBindingImpl extends UserRankBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;

  }
  // views
  private final RelativeLayout mboundView0;

    public UserRankItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 avatar, 2 score text and 3 nickname.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, which reserves slot 0 for the handler's rankText observable.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The tags are cleared on views that were found by slot position.
        this.avatarImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreText.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within every mask: 0xb, 0xa and 0xc.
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
        // Id 20 maps to the handler and id 25 to the user. Other ids return false.
        if (20 == variableId) {
            setUserHandler((UserRankItemViewModel) variable);
        }
        else if (25 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserHandler(UserRankItemViewModel userHandler) {
        this.userHandler = userHandler;
        synchronized(this) {
            // A handler change marks 0x2, which both the rank-text mask 0xb and the click mask 0xa
            // include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setUser(UserEntity user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the rank text, is observed.
                return onChangeUserHandlerField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserHandlerField(ObservableField<String> userHandlerField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the notification an ObservableField sends on set. Marking 0x1 and
            // returning true schedules a rebind of the score text.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserRankItemViewModel userHandler = this.userHandler;
        ObservableField<String> userHandlerRankText = null;
        String userNickName = null;
        BindingCommand userHandlerClickCommand = null;
        UserEntity user = this.user;
        String userGetAvatar = null;
        String userHandlerRankTextGet = null;

        // Mask 0xb covers a rank-text change, a handler change or a full refresh. A null handler
        // or field leaves the score text null.
        if ((dirtyFlags & 0xbL) != 0) {



                if (userHandler != null) {
                    // read userHandler.rankText
                    userHandlerRankText = userHandler.getRankText();
                }
                // Slot 0 is re-pointed at the current handler's rankText, or cleared when it is
                // null, so a replaced handler's old field stops triggering rebinds.
                updateRegistration(0, userHandlerRankText);


                if (userHandlerRankText != null) {
                    // read userHandler.rankText.get()
                    userHandlerRankTextGet = userHandlerRankText.get();
                }
        }
        // Mask 0xa leaves out 0x1, so a rank-text change alone does not rebind the click command.
        if ((dirtyFlags & 0xaL) != 0) {



                if (userHandler != null) {
                    // read userHandler.clickCommand
                    userHandlerClickCommand = userHandler.getClickCommand();
                }
        }
        // A null user leaves the avatar URL and nickname null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (user != null) {
                    // read user.avatar
                    userGetAvatar = user.getAvatar();
                    // read user.nickName
                    userNickName = user.getNickName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The avatar load uses the same option values as the reply avatars.
            ImageBinder.loadImage(this.avatarImage, userGetAvatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.nickNameText, userNickName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The handler's click command is attached to the whole row.
            ViewBindings.setOnClick(this.mboundView0, userHandlerClickCommand, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The score view shows the handler's rank text, not any field of the user entity.
            TextViewBindingAdapter.setText(this.scoreText, userHandlerRankTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userHandler.rankText
        flag 1 (0x2L): userHandler
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
