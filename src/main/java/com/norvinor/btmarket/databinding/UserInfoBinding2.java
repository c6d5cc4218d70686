/*
 * Binds a user profile layout to a UserInfoViewModel. The constructor resolves 27 view and include
 * slots. executeBindings then reads the model's follow-visibility, click-command, followed and
 * user observables and writes texts, images and click handlers. Changes arrive through
 * onFieldChange and setViewModel, which set bits in mDirtyFlags and request a rebind;
 * executeBindings consumes those bits, so each group of views is rewritten only when a bit it
 * depends on is set. Four included header bindings get the same model and are invalidated, checked
 * and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class UserInfoBinding2 extends UserInfoBinding
{
    /**
     * Include table for the FrameLayout hosts at slots 14 and 15, each of which hosts two included
     * layouts whose bindings land in slots 16 to 19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views found by resource id rather than by tag, mapped to slots 20 through 26 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    private final TextView regTimeText;

    private final UserInfoCoverBindingBase title2Binding;

    private final UserInfoAltBindingBase title1SelectBinding;

    private final UserInfoBindingBase title1Binding;

    private final UserInfoBinding4 title2SelectBinding;

    private final LinearLayout mRootLayout;

    private final TextView mboundView1;

    private final RelativeLayout mboundView11;

    private final TextView mboundView2;

    private final TextView nickNameText;

    private final ImageView genderImage;

    private final TextView levelText;

    private final TextView userIdText;

    private final LinearLayout statsLayout;

    private final RelativeLayout followCountLayout;

    /**
     * Pending-change bits: 0x1 follow-visibility field, 0x2 click-command field, 0x4 followed
     * field, 0x8 user field, 0x10 model replaced, 0x20 full invalidation. The all-ones start value
     * is overwritten with 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 14 includes item_user_info_title2 and item_user_info_title1_select into slots 16
        // and 17; slot 15 includes item_user_info_title1 and item_user_info_title2_select into 18
        // and 19.
        sIncludes.setIncludes(14, new String[] {"item_user_info_title2","item_user_info_title1_select"}, new int[] {16,17}, new int[] {R.layout.item_user_info_title2, R.layout.item_user_info_title1_select});
        sIncludes.setIncludes(15, new String[] {"item_user_info_title1","item_user_info_title2_select"}, new int[] {18,19}, new int[] {R.layout.item_user_info_title1, R.layout.item_user_info_title2_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 20);
        sViewsWithIds.put(R.id.statusBar, 21);
        sViewsWithIds.put(R.id.rl_info, 22);
        sViewsWithIds.put(R.id.btn_back, 23);
        sViewsWithIds.put(R.id.normal_view, 24);
        sViewsWithIds.put(R.id.ll_title, 25);
        sViewsWithIds.put(R.id.view_pager, 26);
    }

    public UserInfoBinding2(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings walks the inflated tree and returns an Object[] of 27 entries, indexed by
        // the slot numbers used in the static tables and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange;
        // the twelve casts hand views to the superclass fields.
        super(bindingComponent, root, 4
                , (ImageView) bindings[23]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[15]
                , (ImageView) bindings[2]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[24]
                , (RelativeLayout) bindings[22]
                , (View) bindings[21]
                , (TextView) bindings[7]
                , (ViewPager) bindings[26]
        );
        // Clears the tags the layout used to locate these views, so the views carry no tag
        // afterwards.
        this.topLayout.setTag(null);
        this.contentContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.followLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[12];
        this.mboundView2.setTag(null);
        this.regTimeText = (TextView) bindings[13];
        this.regTimeText.setTag(null);
        this.title2Binding = (UserInfoCoverBindingBase) bindings[16];
        // Marks each included binding as contained by this one, so its rebind requests are routed
        // through this parent.
        setContainedBinding(this.title2Binding);
        this.title1SelectBinding = (UserInfoAltBindingBase) bindings[17];
        setContainedBinding(this.title1SelectBinding);
        this.title1Binding = (UserInfoBindingBase) bindings[18];
        setContainedBinding(this.title1Binding);
        this.title2SelectBinding = (UserInfoBinding4) bindings[19];
        setContainedBinding(this.title2SelectBinding);
        this.nickNameText = (TextView) bindings[3];
        this.nickNameText.setTag(null);
        this.genderImage = (ImageView) bindings[4];
        this.genderImage.setTag(null);
        this.levelText = (TextView) bindings[5];
        this.levelText.setTag(null);
        this.userIdText = (TextView) bindings[6];
        this.userIdText.setTag(null);
        this.statsLayout = (LinearLayout) bindings[8];
        this.statsLayout.setTag(null);
        this.followCountLayout = (RelativeLayout) bindings[9];
        this.followCountLayout.setTag(null);
        this.nameText.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
                // Assigning 0x20 replaces any pending bits, and 0x20 is part of every mask tested
                // in executeBindings, so the next pass redraws every view.
                this.mDirtyFlags = 0x20L;
        }
        // The included headers are invalidated too, so one call refreshes the whole screen.
        this.title2Binding.invalidateAll();
        this.title1SelectBinding.invalidateAll();
        this.title1Binding.invalidateAll();
        this.title2SelectBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Returns true while this binding has unconsumed bits or any included binding still has
        // work; the lock covers only this binding's own flag read.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.title2Binding.hasPendingBindings()) {
            return true;
        }
        if (this.title1SelectBinding.hasPendingBindings()) {
            return true;
        }
        if (this.title1Binding.hasPendingBindings()) {
            return true;
        }
        if (this.title2SelectBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable.
     * @param variableId id of the variable
     * @param variable The new value
     * @return true if the variable is set, false if there are no matching variable
     * in the layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 41 is recognised; any other id leaves the binding untouched and returns
        // false so the caller knows nothing matched.
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets 0x10, which is in every write mask except the statsLayout border check. The next pass
     * therefore re-reads all four observables and moves the listeners onto the new model's fields.
     */
    public void setViewModel(UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        // Observers of this binding hear about variable 41 before the rebind is scheduled.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 follow
        // visibility, 1 click command, 2 followed, 3 user.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelClick((ObservableField<BindingCommand<Void>>) object, fieldId);
            case 2 :
                return onChangeViewModelFollowed((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUser((ObservableField<UserEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports when set, marks bit 0x1;
     * other ids return false and trigger no rebind. The three handlers below do the same for bits
     * 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId)  {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClick(ObservableField<BindingCommand<Void>> ViewModelClick, int fieldId)  {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowed(ObservableField<Boolean> ViewModelFollowed, int fieldId)  {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableField<UserEntity> ViewModelUser, int fieldId)  {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserInfoViewModel viewModel = this.viewModel;
        String avatar;
        String formattedRegTime;
        String followCountText;
        String followButtonText;
        int followVisibility;
        BindingCommand clickCommand;
        BindingCommand<Void> fansClickCommand;
        BindingCommand<Void> followClickCommand;
        BindingCommand<Void> followCountClickCommand;
        String formattedUserId;
        String formattedLevel;
        String nickName;
        String gender;
        String fansCountText;

        // 0x3f covers all six change bits; when none is set every local stays null or VISIBLE and
        // none of the write blocks below runs.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 means the follow-visibility field, the model or a full invalidation changed.
            // For example, flags 0x1 match only this mask, so only this block and the nameText
            // visibility write run.
            long loadingDirty = dirtyFlags & 0x31L;
            if (loadingDirty != 0L) {
                ObservableField<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getFollowVisible();
                } else {
                    viewModelLoading = null;
                }
                // Registering slot 0 on the returned field makes its later set calls reach
                // onFieldChange; with a null model the null argument drops any earlier listener on
                // that slot.
                updateRegistration(0, viewModelLoading);
                // safeUnbox turns a null field or null value into false, so with no model nameText
                // is set to GONE.
                boolean visible = safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                if (loadingDirty != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (!visible) {
                    followVisibility = View.GONE;
                } else {
                    followVisibility = View.VISIBLE;
                }
            } else {
                followVisibility = View.VISIBLE;
            }
            // 0x32: click-command field, model or full invalidation; a null field yields a null
            // command for setOnClick.
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<BindingCommand<Void>> viewModelClick;
                if (viewModel != null) {
                    viewModelClick = viewModel.getClickCommand();
                } else {
                    viewModelClick = null;
                }
                updateRegistration(1, viewModelClick);
                if (viewModelClick != null) {
                    clickCommand = viewModelClick.get();
                } else {
                    clickCommand = null;
                }
            } else {
                clickCommand = null;
            }
            // These three commands are plain getters, not observables, so they are re-read only
            // when the model is replaced (0x10) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                fansClickCommand = viewModel.getFansClickCommand();
                followClickCommand = viewModel.getFollowClickCommand();
                followCountClickCommand = viewModel.getFollowCountClickCommand();
            } else {
                fansClickCommand = null;
                followClickCommand = null;
                followCountClickCommand = null;
            }
            // 0x34: followed field, model or invalidation. The label is R.string.followed when
            // true and R.string.follow otherwise, and a null model counts as not followed.
            long followedDirty = dirtyFlags & 0x34L;
            if (followedDirty != 0L) {
                ObservableField<Boolean> viewModelFollowed;
                if (viewModel != null) {
                    viewModelFollowed = viewModel.getFollowed();
                } else {
                    viewModelFollowed = null;
                }
                updateRegistration(2, viewModelFollowed);
                boolean followed = safeUnbox(viewModelFollowed != null ? viewModelFollowed.get() : null);
                if (followedDirty != 0L) {
                    if (followed) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                followButtonText = followed
                        ? this.nameText.getResources().getString(R.string.followed)
                        : this.nameText.getResources().getString(R.string.follow);
            } else {
                followButtonText = null;
            }
            // 0x38: user field, model or invalidation. A null user gives toUserId 0, level 0 and
            // both counts 0, so the count views show "0" and the formatters receive 0 or null.
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableField<UserEntity> viewModelUser;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                } else {
                    viewModelUser = null;
                }
                updateRegistration(3, viewModelUser);
                UserEntity user;
                if (viewModelUser != null) {
                    user = viewModelUser.get();
                } else {
                    user = null;
                }
                long toUserId;
                String regTime;
                int level;
                int fansCount;
                int followCount;
                if (user != null) {
                    toUserId = user.getToUserId();
                    regTime = user.getRegTime();
                    nickName = user.getNickName();
                    gender = user.getGender();
                    avatar = user.getAvatar();
                    level = user.getLevel();
                    fansCount = user.getFansCount();
                    followCount = user.getFollowCount();
                } else {
                    toUserId = 0L;
                    regTime = null;
                    nickName = null;
                    gender = null;
                    avatar = null;
                    followCount = 0;
                    level = 0;
                    fansCount = 0;
                }
                formattedUserId = FormatUtils.formatId(Long.valueOf(toUserId));
                formattedRegTime = FormatUtils.formatRelativeTime(regTime);
                formattedLevel = FormatUtils.formatLevel(level);
                // Counts are shown as plain decimal strings, e.g. fansCount 1200 becomes "1200".
                fansCountText = String.valueOf(fansCount);
                followCountText = String.valueOf(followCount);
            } else {
                fansCountText = null;
                followCountText = null;
                nickName = null;
                formattedRegTime = null;
                formattedLevel = null;
                formattedUserId = null;
                gender = null;
                avatar = null;
            }
        } else {
            fansCountText = null;
            followCountText = null;
            nickName = null;
            formattedRegTime = null;
            formattedLevel = null;
            formattedUserId = null;
            gender = null;
            avatar = null;
            clickCommand = null;
            fansClickCommand = null;
            followCountClickCommand = null;
            followClickCommand = null;
            followButtonText = null;
            followVisibility = View.VISIBLE;
        }
        // Each write block tests the same mask that guarded the computation of its values, so a
        // view is rewritten only when its value was recalculated in this pass.
        if ((dirtyFlags & 0x38L) != 0L) {
                ImageBinder.loadImage(this.avatarImage, avatar, 0, 0, false, (String) null, true, 1, -1, false, false, false, (Refreshable) null, false);
                TextViewBindingAdapter.setText(this.mboundView1, followCountText);
                TextViewBindingAdapter.setText(this.mboundView2, fansCountText);
                TextViewBindingAdapter.setText(this.regTimeText, formattedRegTime);
                TextViewBindingAdapter.setText(this.nickNameText, nickName);
                ImageBinder.setGenderIcon(this.genderImage, gender);
                TextViewBindingAdapter.setText(this.levelText, formattedLevel);
                TextViewBindingAdapter.setText(this.userIdText, formattedUserId);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
                ViewBindings.setOnClick(this.followLayout, clickCommand, false);
        }
        // The model is passed to the four headers here, before executeBindingsOn runs them at the
        // end, so they bind the new model in this same pass.
        if ((dirtyFlags & 0x30L) != 0L) {
                ViewBindings.setOnClick(this.mboundView11, fansClickCommand, false);
                this.title2Binding.setViewModel(viewModel);
                this.title1SelectBinding.setViewModel(viewModel);
                this.title1Binding.setViewModel(viewModel);
                this.title2SelectBinding.setViewModel(viewModel);
                ViewBindings.setOnClick(this.followCountLayout, followCountClickCommand, false);
                ViewBindings.setOnClick(this.nameText, followClickCommand, false);
        }
        // The border on statsLayout depends on no model data, so it is applied only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0L) {
                ViewBindings.setSelectedBorder(this.statsLayout, true, "", 10);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
                TextViewBindingAdapter.setText(this.nameText, followButtonText);
        }
        // nameText is bound from three separate groups: click command on 0x30, label on 0x34 and
        // visibility on 0x31.
        if ((dirtyFlags & 0x31L) != 0L) {
                this.nameText.setVisibility(followVisibility);
        }
        // Included bindings run after the parent has pushed its model to them, and they run on
        // every pass even when this binding had no bits set.
        executeBindingsOn(this.title2Binding);
        executeBindingsOn(this.title1SelectBinding);
        executeBindingsOn(this.title1Binding);
        executeBindingsOn(this.title2SelectBinding);
    }
}
