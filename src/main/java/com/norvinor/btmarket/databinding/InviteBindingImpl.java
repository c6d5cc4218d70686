/*
 * Binds the invite layout to an InviteViewModel: an image URL and two click commands, plus four
 * ObservableField strings shown as text. setViewModel, invalidateAll and the field callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes the bits and re-reads
 * only the values whose group mask matches. It also re-registers listeners on the four fields so
 * that later set calls come back through onFieldChange, and then writes the views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.invite.InviteViewModel;

public class InviteBindingImpl extends InviteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no expression; mapBindings finds them by id and stores them at
     * indexes 8 to 10 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_code, 8);
        sViewsWithIds.put(R.id.rule, 9);
        sViewsWithIds.put(R.id.invite_area, 10);
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final com.norvinor.btmarket.widget.BorderTextView ruleView;
    private final com.norvinor.btmarket.widget.ColorRelativeLayout inviteAreaLayout;
    private final com.norvinor.btmarket.widget.BorderTextView inviteCodeView;
    private final com.norvinor.btmarket.widget.BorderTextView inviteLinkView;
    // Dirty flags
    private  long dirtyFlags = -1L;
    public InviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: indexes 0 to 7 are views marked by the layout, and 8 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InviteBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Four observed field slots, 0 to 3, one for each ObservableField registered in
        // executeBindings. The cast order must match the parameter order of the InviteBinding
        // constructor.
        super(bindingComponent, root_, 4
            , (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[10]
            , (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each view taken from the marked indexes; the three id-only views at 8
        // to 10 are not touched.
        this.logoImage.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.inviteCodeView = (com.norvinor.btmarket.widget.BorderTextView) bindings[2];
        this.inviteCodeView.setTag(null);
        this.inviteLinkView = (com.norvinor.btmarket.widget.BorderTextView) bindings[3];
        this.inviteLinkView.setTag(null);
        this.inviteAreaLayout = (com.norvinor.btmarket.widget.ColorRelativeLayout) bindings[4];
        this.inviteAreaLayout.setTag(null);
        this.ruleView = (com.norvinor.btmarket.widget.BorderTextView) bindings[7];
        this.ruleView.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit alone; every group mask in executeBindings includes it, so every
            // value is re-read and every view rewritten.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((InviteViewModel) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InviteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets only the view model bit; every group mask includes 0x10, so a new model
            // refreshes all values and moves each field listener onto the new model's fields.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Case 0 is the rewardSum field and
        // its handler sets bit 0x1; case 1 is inviteCode (0x2), case 2 is explain (0x4) and case 3
        // is inviteCount (0x8).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLink((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTip((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what an ObservableField sends when its value is set. Returning true makes
     * ViewDataBinding request a rebind; any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 handler: marks 0x2, which only the inviteCode read group and the inviteCodeView write
     * test besides the model and full-rebind bits.
     */
    private boolean onChangeViewModelLink(ObservableField<String> ViewModelLink, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 handler: marks 0x8, so only contentText is rewritten from inviteCount.
     */
    private boolean onChangeViewModelTip(ObservableField<String> ViewModelTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock so that a field set during this pass marks
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.invite.InviteViewModel viewModel = this.viewModel;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelShareCommand = null;
        java.lang.String viewModelInviteCodeGet = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelMoneyCommand = null;
        java.lang.String viewModelBannerUrl = null;
        java.lang.String viewModelRewardSumGet = null;
        java.lang.String viewModelExplainGet = null;
        java.lang.String viewModelInviteCountGet = null;

        // 0x3f covers all six bits, so any pending bit enters the read phase; the ObservableField
        // locals live only here because only the read phase needs them.
        if ((dirtyFlags & 0x3fL) != 0) {

            android.databinding.ObservableField<java.lang.String> viewModelRewardSum = null;
            android.databinding.ObservableField<java.lang.String> viewModelInviteCode = null;
            android.databinding.ObservableField<java.lang.String> viewModelExplain = null;
            android.databinding.ObservableField<java.lang.String> viewModelInviteCount = null;


            // The URL and commands have no field to observe, so they are re-read only for a new
            // view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shareCommand
                    viewModelShareCommand = viewModel.getShareCommand();
                    // read viewModel.moneyCommand
                    viewModelMoneyCommand = viewModel.getMoneyCommand();
                    // read viewModel.bannerUrl
                    viewModelBannerUrl = viewModel.getBannerUrl();
                }
            }
            // Example: rewardSum.set("5") sets 0x1 only. 0x1 & 0x31 is nonzero while 0x1 & 0x30,
            // 0x32, 0x34 and 0x38 are zero, so only titleText is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rewardSum
                        viewModelRewardSum = viewModel.getRewardSum();
                    }
                    // Registers slot 0 on the current field, replacing any listener on a previous
                    // model's field; with a null model it passes null, which drops the old
                    // listener.
                    updateRegistration(0, viewModelRewardSum);


                    if (viewModelRewardSum != null) {
                        // read viewModel.rewardSum.get()
                        viewModelRewardSumGet = viewModelRewardSum.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviteCode
                        viewModelInviteCode = viewModel.getInviteCode();
                    }
                    // Same registration for slot 1, so a later set on inviteCode reaches case 1 of
                    // onFieldChange.
                    updateRegistration(1, viewModelInviteCode);



                    if (viewModelInviteCode != null) {
                        // read viewModel.inviteCode.get()
                        viewModelInviteCodeGet = viewModelInviteCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.explain
                        viewModelExplain = viewModel.getExplain();
                    }
                    updateRegistration(2, viewModelExplain);


                    if (viewModelExplain != null) {
                        // read viewModel.explain.get()
                        viewModelExplainGet = viewModelExplain.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviteCount
                        viewModelInviteCount = viewModel.getInviteCount();
                    }
                    updateRegistration(3, viewModelInviteCount);


                    if (viewModelInviteCount != null) {
                        // read viewModel.inviteCount.get()
                        viewModelInviteCountGet = viewModelInviteCount.get();
                    }
            }
}
        // The image and both click handlers change only with the model or a full rebind.
        // inviteAreaLayout gets moneyCommand and ruleView gets shareCommand, and a null model
        // passes null for all three.
        if ((dirtyFlags & 0x30L) != 0) {

            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.logoImage, viewModelBannerUrl, 0, 0, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.inviteAreaLayout, viewModelMoneyCommand, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.ruleView, viewModelShareCommand, false);
        }
        // Each write uses the same mask as its read group, so a view is set only when its value
        // was just re-read; otherwise the local would still be null and the text would be cleared.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCodeView, viewModelInviteCodeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inviteLinkView, viewModelExplainGet);
        }
        // rewardSum goes to titleText here, while the explain text went to inviteLinkView above.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRewardSumGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelInviteCountGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.rewardSum
        flag 1 (0x2L): viewModel.inviteCode
        flag 2 (0x4L): viewModel.explain
        flag 3 (0x8L): viewModel.inviteCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
