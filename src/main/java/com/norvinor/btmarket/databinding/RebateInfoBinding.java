/*
 * Binds a rebate detail layout to a RebateEntity and a RebateViewModel2. Eight entity fields fill
 * text views, two view-model ObservableFields fill infoView and statusView, and the dismiss
 * command goes on submitButton. Setters and field callbacks OR bits into dirtyFlags and request a
 * rebind. executeBindings takes a snapshot of those bits and refreshes only the matching views.
 * Two inverse listeners copy roleNameView and roleIdView text back into the current rebate through
 * its setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class RebateInfoBinding extends RebateInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_title is found by id into slot 12, which the constructor passes as postDateView, and
        // it is the one view whose tag is not cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    /**
     * Views only this class uses: rootLayout in slot 0, serverNameView 6, roleNameView 7,
     * roleIdView 8, cpRemarksView 10.
     */
    private final LinearLayout rootLayout;
    private final TextView cpRemarksView;
    private final TextView serverNameView;
    private final TextView roleNameView;
    private final TextView roleIdView;
    /**
     * Reads rebate when it fires, so replacing the rebate needs no new watcher, and a null rebate
     * drops the text. The rebate is not registered as an observable, so this write schedules no
     * rebind.
     */
    private InverseBindingListener roleNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String roleNameViewtextString = TextViewBindingAdapter.getTextString(roleNameView);

            RebateEntity rebate = RebateInfoBinding.this.rebate;
            if ((rebate != null ? 1 : 0) != 0) {
                rebate.setRoleName(roleNameViewtextString);
            }
        }
    };
    /**
     * Same as roleNameListener, for roleIdView and setRoleId.
     */
    private InverseBindingListener roleIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String roleIdViewtextString = TextViewBindingAdapter.getTextString(roleIdView);

            RebateEntity rebate = RebateInfoBinding.this.rebate;
            if ((rebate != null ? 1 : 0) != 0) {
                rebate.setRoleId(roleIdViewtextString);
            }
        }
    };
    /**
     * Bits: 0x1 applyAmountText (local id 0), 0x2 dayPayText (id 1), 0x4 view model, 0x8 rebate,
     * 0x10 full invalidate. The constructor's invalidateAll replaces the starting value of -1 with
     * 0x10.
     */
    private long dirtyFlags = -1;

    private RebateInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields, ids 0 and 1. Slots map to the superclass parameters in
        // order: 11 submitButton, 9 remarksView, 2 accountNameView, 3 rebateDateView, 4 infoView,
        // 1 titleView, 5 statusView, 12 postDateView.
        super(bindingComponent, root, 2
                , (ColorPressChangeButton) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
        );
        this.submitButton.setTag(null);
        this.remarksView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cpRemarksView = (TextView) bindings[10];
        this.cpRemarksView.setTag(null);
        this.serverNameView = (TextView) bindings[6];
        this.serverNameView.setTag(null);
        this.roleNameView = (TextView) bindings[7];
        this.roleNameView.setTag(null);
        this.roleIdView = (TextView) bindings[8];
        this.roleIdView.setTag(null);
        this.accountNameView.setTag(null);
        this.rebateDateView.setTag(null);
        this.infoView.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RebateInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask executeBindings tests, so setting it alone forces a full
            // pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 20 and 29 are accepted; other ids return false.
        if (20 == variableId) {
            setViewModel((RebateViewModel2) variable);
        } else if (29 == variableId) {
            setRebate((RebateEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RebateViewModel2 viewModel) {
        // Bit 0x4 rereads the dismiss command and both ObservableFields.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setRebate(RebateEntity rebate) {
        // Only setRebate sets bit 0x8, so to show in-place edits of the same rebate, call
        // setRebate with it again.
        this.rebate = rebate;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is applyAmountText and 1 is dayPayText, as registered in executeBindings; other ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeFieldOne((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFieldTwo((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFieldOne(ObservableField<String> FieldOne, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldTwo(ObservableField<String> FieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass trigger another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RebateViewModel2 viewModel = this.viewModel;
        RebateEntity rebate = this.rebate;

        String viewModelFieldTwoGet = null;
        String rebateGetRemarks = null;
        String rebateGetRoleName = null;
        String rebateGetTitle = null;
        String viewModelFieldOneGet = null;
        String rebateGetRebateDate = null;
        String rebateGetAccountName = null;
        String rebateGetCpRemarks = null;
        String rebateGetServerName = null;
        String rebateGetRoleId = null;
        String rebateGetRebateDateCastNormalizeDate = null;
        BindingCommand viewModelDismissCommand = null;

        // 0x17 groups the two field bits, the view model and the full bit, so a rebate-only change
        // (0x8) skips this block. Example: dayPayText.set(...) gives 0x2. 0x2 & 0x16 is nonzero,
        // while 0x2 & 0x14 and 0x2 & 0x15 are 0, so only infoView is updated.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dismissCommand
                    viewModelDismissCommand = viewModel.getDismissCommand();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.applyAmountText
                ObservableField<String> viewModelApplyAmountText = null;
                    if (viewModel != null) {
                        viewModelApplyAmountText = viewModel.getApplyAmountText();
                    }
                // Registering null when the view model is null stops updates from a previous view
                // model's field.
                updateRegistration(0, viewModelApplyAmountText);


                if (viewModelApplyAmountText != null) {
                    // read viewModel.applyAmountText.get()
                    viewModelFieldOneGet = viewModelApplyAmountText.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.dayPayText
                ObservableField<String> viewModelDayPayText = null;
                    if (viewModel != null) {
                        viewModelDayPayText = viewModel.getDayPayText();
                    }
                updateRegistration(1, viewModelDayPayText);


                if (viewModelDayPayText != null) {
                    // read viewModel.dayPayText.get()
                    viewModelFieldTwoGet = viewModelDayPayText.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null rebate leaves all eight strings null, which clears their views.
            if (rebate != null) {
                // read rebate.remarks
                rebateGetRemarks = rebate.getRemarks();
                // read rebate.roleName
                rebateGetRoleName = rebate.getRoleName();
                // read rebate.title
                rebateGetTitle = rebate.getTitle();
                // read rebate.rebateDate
                rebateGetRebateDate = rebate.getRebateDate();
                // read rebate.accountName
                rebateGetAccountName = rebate.getAccountName();
                // read rebate.cpRemarks
                rebateGetCpRemarks = rebate.getCpRemarks();
                // read rebate.serverName
                rebateGetServerName = rebate.getServerName();
                // read rebate.roleId
                rebateGetRoleId = rebate.getRoleId();
            }

                // Runs even for a null rebate, passing null to normalizeDate; the result goes to
                // rebateDateView.
                rebateGetRebateDateCastNormalizeDate = DateUtils2.normalizeDate(rebateGetRebateDate);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only the dismiss command is bound; a null view model passes a null command.
            ViewBindings.setOnClick(this.submitButton, viewModelDismissCommand, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.remarksView, rebateGetRemarks);
            TextViewBindingAdapter.setText(this.cpRemarksView, rebateGetCpRemarks);
            TextViewBindingAdapter.setText(this.serverNameView, rebateGetServerName);
            TextViewBindingAdapter.setText(this.roleNameView, rebateGetRoleName);
            TextViewBindingAdapter.setText(this.roleIdView, rebateGetRoleId);
            TextViewBindingAdapter.setText(this.accountNameView, rebateGetAccountName);
            TextViewBindingAdapter.setText(this.rebateDateView, rebateGetRebateDateCastNormalizeDate);
            TextViewBindingAdapter.setText(this.titleView, rebateGetTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers go on only at a full invalidate. When setText changes roleNameView or
            // roleIdView, these listeners fire and write the value just read back into the rebate.
            TextViewBindingAdapter.setTextWatcher(this.roleNameView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, roleNameListener);
            TextViewBindingAdapter.setTextWatcher(this.roleIdView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, roleIdListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // infoView shows dayPayText and statusView shows applyAmountText.
            TextViewBindingAdapter.setText(this.infoView, viewModelFieldTwoGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, viewModelFieldOneGet);
        }
    }
}
