/*
 * Fills a sign-in panel from a MissionViewModel. Eight ObservableFields each own a registration
 * slot and a dirty bit: button text, a right-side click command, points text, status, tomorrow
 * reward, the reward list, the count and an avatar. The sign-in and points commands and the
 * experience and points sums come from plain methods instead. A field change marks its bit and
 * requests a rebind; executeBindings snapshots the bits, reads only the matching fields and writes
 * only the matching views. Replacing the model or calling invalidateAll sets a bit found in every
 * mask, so everything is re-read.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.CommonEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.mission.MissionViewModel;

import java.util.List;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.signin.SignInWeekBindings;

public class MissionSignInBinding extends com.norvinor.btmarket.databinding.SignInBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    private final android.widget.RelativeLayout content;
    private final android.widget.ImageView clickImage;
    private final android.widget.TextView signInStatusText;
    private final android.widget.TextView tomorrowRewardText;
    private final android.widget.LinearLayout pointsLayout;
    private final android.widget.TextView pointsText;
    private final android.widget.TextView hintText;
    /**
     * Bit map: 0x1 button text, 0x2 right command, 0x4 points text, 0x8 status, 0x10 tomorrow
     * reward, 0x20 reward list, 0x40 count, 0x80 avatar, 0x100 view model replaced, 0x200 full
     * invalidation; 0x3ff covers all ten.
     */
    private long mDirtyFlags = -1L;

    public MissionSignInBinding(DataBindingComponent bindingComponent,
                                View root) {
        // mapBindings yields 10 slots, all of them tagged views since viewsWithIds is null. Slots
        // 8, 2 and 7 go to the inherited actionText, iconImage and signInWeek; the rest go to this
        // class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private MissionSignInBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 8 matches the observable slots 0 to 7 that onFieldChange switches over.
        super(bindingComponent, root, 8
                , (com.norvinor.btmarket.widget.BorderTextView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (com.norvinor.btmarket.widget.SignInWeekView) bindings[7]
        );
        this.actionText.setTag(null);
        this.iconImage.setTag(null);
        this.content = (android.widget.RelativeLayout) bindings[0];
        this.content.setTag(null);
        this.clickImage = (android.widget.ImageView) bindings[1];
        this.clickImage.setTag(null);
        this.signInStatusText = (android.widget.TextView) bindings[3];
        this.signInStatusText.setTag(null);
        this.tomorrowRewardText = (android.widget.TextView) bindings[4];
        this.tomorrowRewardText.setTag(null);
        this.pointsLayout = (android.widget.LinearLayout) bindings[5];
        this.pointsLayout.setTag(null);
        this.pointsText = (android.widget.TextView) bindings[6];
        this.pointsText.setTag(null);
        this.hintText = (android.widget.TextView) bindings[9];
        this.hintText.setTag(null);
        this.signInWeek.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough: every mask used in executeBindings contains 0x300, so either
            // whole-refresh bit reaches all groups.
            mDirtyFlags = 0x200L;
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
        // Only id 41 is accepted, and it is routed to setViewModel; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.mission.MissionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.mission.MissionViewModel ViewModel) {
        // The field is written before bit 0x100 is set, so the scheduled pass reads the new model.
        // 0x100 is in every mask, so all eight fields are re-registered on the new model and the
        // getter-only values are re-read.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 button text, 1 right command, 2
        // points text, 3 status, 4 tomorrow reward, 5 reward list, 6 count, 7 avatar.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelClickCommand((android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) object, fieldId);
            case 2:
                return onChangeViewModelJifenText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelSignInStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTomorrowReward((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelSignInRewards((android.databinding.ObservableField<java.util.List<java.lang.Integer>>) object, fieldId);
            case 6:
                return onChangeViewModelSignInCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeViewModelAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value notice that ObservableField sends from set, marks the
        // bit; each handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelClickCommand(android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> ViewModelClickCommand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelJifenText(android.databinding.ObservableField<java.lang.String> ViewModelJifenText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignInStatus(android.databinding.ObservableField<java.lang.String> ViewModelSignInStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTomorrowReward(android.databinding.ObservableField<java.lang.String> ViewModelTomorrowReward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignInRewards(android.databinding.ObservableField<java.util.List<java.lang.Integer>> ViewModelSignInRewards, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The reward list (0x20) and the count (0x40) share the 0x360 group, so a change
                // in either re-reads both and redraws the week view with the current pair.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignInCount(android.databinding.ObservableField<java.lang.Integer> ViewModelSignInCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a change that lands mid-pass set a new
        // bit and schedule another pass rather than be lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or 0, so with no view model every view receives those defaults.
        MissionViewModel viewModel = this.viewModel;
        BindingCommand<Object> viewModelPointsClickCommand = null;
        BindingCommand<CommonEntity> viewModelActionClickCommand = null;
        java.lang.String hintTextAndroidStringMissionHint = null;
        java.lang.String viewModelTitleGet = null;
        BindingCommand viewModelClickCommandGet = null;
        java.lang.String viewModelJifenTextPlus = null;
        java.lang.String viewModelSignInStatusGet = null;
        java.lang.String viewModelTomorrowRewardGet = null;
        List viewModelSignInRewardsGet = null;
        java.lang.Integer viewModelSignInCountGet = null;
        java.lang.String viewModelAvatarGet = null;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // The commands and the two sums are not observable, so they are recomputed only when
            // the model is replaced (0x100) or everything is invalidated (0x200).
            if ((dirtyFlags & 0x300L) != 0) {
                int viewModelJiFenSum = 0;
                int viewModelExpSum = 0;

                if (viewModel != null) {
                    viewModelPointsClickCommand = viewModel.getJifenCommand();
                    viewModelJiFenSum = viewModel.sumSignInJifen();
                    viewModelActionClickCommand = viewModel.getSignInCommand();
                    viewModelExpSum = viewModel.sumSignInExp();
                }

                // R.string.mission_hint is formatted with the experience sum first and the points
                // sum second; for example, sums of 30 and 50 fill the two arguments in that order,
                // and with no view model both are 0.
                hintTextAndroidStringMissionHint = hintText.getResources().getString(R.string.mission_hint, java.lang.Integer.valueOf(viewModelExpSum), java.lang.Integer.valueOf(viewModelJiFenSum));
            }
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;

                if (viewModel != null) {
                    viewModelTitle = viewModel.getSignInButtonText();
                }
                // updateRegistration points slot 0 at whatever field the current model returns and
                // drops the listener on the previous field; a null field leaves the slot
                // unobserved.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<BindingCommand<java.lang.Void>> viewModelClickCommand = null;

                if (viewModel != null) {
                    // The right command is itself held in an observable field, so swapping the
                    // command rebinds clickImage's click without replacing the model.
                    viewModelClickCommand = viewModel.getRightCommand();
                }
                updateRegistration(1, viewModelClickCommand);

                if (viewModelClickCommand != null) {
                    viewModelClickCommandGet = viewModelClickCommand.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField viewModelJifenText = null;

                if (viewModel != null) {
                    viewModelJifenText = viewModel.getJifenText();
                }
                updateRegistration(2, viewModelJifenText);

                // The field's value is cast to String and a fixed suffix is appended, so "120"
                // becomes "120" followed by that suffix; the field must hold a String.
                viewModelJifenTextPlus = (viewModelJifenText != null ? (java.lang.String) viewModelJifenText.get() : null) + "积分";
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<java.lang.String> viewModelSignInStatus = null;

                if (viewModel != null) {
                    viewModelSignInStatus = viewModel.getSignInStatus();
                }
                updateRegistration(3, viewModelSignInStatus);

                if (viewModelSignInStatus != null) {
                    viewModelSignInStatusGet = viewModelSignInStatus.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<java.lang.String> viewModelTomorrowReward = null;

                if (viewModel != null) {
                    viewModelTomorrowReward = viewModel.getTomorrowReward();
                }
                updateRegistration(4, viewModelTomorrowReward);

                if (viewModelTomorrowReward != null) {
                    viewModelTomorrowRewardGet = viewModelTomorrowReward.get();
                }
            }
            if ((dirtyFlags & 0x360L) != 0) {
                ObservableField<List<java.lang.Integer>> viewModelSignInRewards = null;
                ObservableField<java.lang.Integer> viewModelSignInCount = null;

                if (viewModel != null) {
                    viewModelSignInRewards = viewModel.getSignInRewards();
                    // Both fields are fetched and registered together, in slots 5 and 6, because
                    // bindSignInWeek needs the list and the count at once.
                    viewModelSignInCount = viewModel.getSignInCount();
                }
                updateRegistration(5, viewModelSignInRewards);
                updateRegistration(6, viewModelSignInCount);

                if (viewModelSignInRewards != null) {
                    viewModelSignInRewardsGet = viewModelSignInRewards.get();
                }

                if (viewModelSignInCount != null) {
                    // The count stays an Integer, so a null value reaches bindSignInWeek as null
                    // rather than 0.
                    viewModelSignInCountGet = viewModelSignInCount.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<java.lang.String> viewModelAvatar = null;

                if (viewModel != null) {
                    viewModelAvatar = viewModel.getAvatar();
                }
                updateRegistration(7, viewModelAvatar);

                if (viewModelAvatar != null) {
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
        }
        // The apply phase reuses the compute masks, so each view is written only when its value
        // was read in this pass. actionText's text follows the button-text field, while its click
        // below follows only the model.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindings.setOnClick(this.actionText, viewModelActionClickCommand, false);
            ViewBindings.setOnClick(this.pointsLayout, viewModelPointsClickCommand, false);
            TextViewBindingAdapter.setText(this.hintText, hintTextAndroidStringMissionHint);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Avatar changes (0x80) reload only iconImage; no other view depends on that bit.
            ImageBinder.loadImage(this.iconImage, viewModelAvatarGet, 0, 0
                , false, null, true, 2, -1, false
                , false, false, (Refreshable) null, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // clickImage receives whatever command the right-command field currently holds, passed
            // on as read.
            ViewBindings.setOnClick(this.clickImage, viewModelClickCommandGet, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.signInStatusText, viewModelSignInStatusGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tomorrowRewardText, viewModelTomorrowRewardGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, viewModelJifenTextPlus);
        }
        if ((dirtyFlags & 0x360L) != 0) {
            // Runs when either the list or the count changed, and passes both current values
            // together.
            SignInWeekBindings.bindSignInWeek(this.signInWeek, viewModelSignInRewardsGet, viewModelSignInCountGet);
        }
    }
}
