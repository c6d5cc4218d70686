/*
 * Binds an agreement screen layout to an AgreementViewModel, covering a checkbox, a title text, a
 * content area and two buttons. The constructor maps the inflated views into fields, then
 * invalidateAll schedules the first bind. Setting the view model, or a change in one of three
 * observed fields (finish command, checked flag, agreement text), sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits and updates only the views
 * whose bits are set.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.databinding.ObservableField;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.checkbox.CheckBoxBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.agreement.AgreementViewModel;

public class AgreementBinding2 extends AgreementBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each value is the slot mapBindings fills
     * for that view, after slots 0 to 5 for the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
    }
    private final android.widget.TextView textTitle;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton buttonCancel;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton buttonConfirm;
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.RelativeLayout layoutContent;
    /**
     * Bits: 0x1 finish command field, 0x2 checked field, 0x4 agreement text field, 0x8 view model,
     * 0x10 full invalidation. It starts with all bits set, so pending work is reported until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public AgreementBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count: six bound views plus the four id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AgreementBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can listen to, matching registration slots 0
        // to 2 in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[7]
                , (com.norvinor.btmarket.widget.SmoothCheckBox) bindings[3]
                , (android.support.v4.widget.NestedScrollView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.View) bindings[6]
                );
        // Each setTag(null) clears the binding marker the layout put on a view once that view has
        // been located.
        this.agreeCheckBox.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (android.widget.RelativeLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[2];
        this.textTitle.setTag(null);
        this.buttonCancel = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[4];
        this.buttonCancel.setTag(null);
        this.buttonConfirm = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[5];
        this.buttonConfirm.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings (0x18, 0x19, 0x1a, 0x1c), so
                // the next pass refreshes every view.
                mDirtyFlags = 0x10L;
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
        // 41 is the id of the viewModel variable
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.agreement.AgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.agreement.AgreementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside all four masks, so a new view model, null included, rereads every
            // observable and moves every listener to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 finish command, 1 checked flag,
        // 2 agreement text. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickEvent((android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClickEvent(android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> ViewModelClickEvent, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are updating
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgreementViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        BindingCommand<Void> acceptCommand;
        BindingCommand<Void> refuseCommand;
        BindingCommand<Void> checkBoxCommand;
        BindingCommand<Void> ViewModelClickEventGet;
        boolean ViewModelEnabledGet;

        // Every mask below is a subset of 0x1f, and each view update checks the same mask as its
        // read, so the defaults in the else branch never reach a view.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18: the view model itself changed
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // New accept and refuse commands are built from the root view's context each time
                // the view model bit is set.
                acceptCommand = viewModel.createAcceptCommand(getRoot().getContext());
                refuseCommand = viewModel.createRefuseCommand(getRoot().getContext());
                checkBoxCommand = viewModel.getAgreeCommand();
            } else {
                acceptCommand = null;
                refuseCommand = null;
                checkBoxCommand = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<BindingCommand<Void>> ViewModelClickEvent = null;
                if (viewModel != null) {
                    ViewModelClickEvent = viewModel.getFinishCommand();
                }
                // Moves listener slot 0 to the current finish command field; with no view model
                // null is passed and the old listener is dropped. Example: after
                // setViewModel(null) the flags are 0x8, so all three slots are released and the
                // views get null commands, false and null text.
                updateRegistration(0, ViewModelClickEvent);
                ViewModelClickEventGet = null;
                if (ViewModelClickEvent != null) {
                    ViewModelClickEventGet = ViewModelClickEvent.get();
                }
            } else {
                ViewModelClickEventGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> ViewModelEnabled = null;
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.getChecked();
                }
                updateRegistration(1, ViewModelEnabled);
                // safeUnbox turns a missing field or a null value into false, leaving the checkbox
                // unchecked and buttonCancel disabled.
                ViewModelEnabledGet = android.databinding.ViewDataBinding.safeUnbox(ViewModelEnabled != null ? ViewModelEnabled.get() : null);
            } else {
                ViewModelEnabledGet = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.getAgreementText();
                }
                updateRegistration(2, ViewModelTitle);
                if (ViewModelTitle != null) {
                    viewModelTitleGet = ViewModelTitle.get();
                }
            }
        } else {
            viewModelTitleGet = null;
            acceptCommand = null;
            ViewModelClickEventGet = null;
            refuseCommand = null;
            checkBoxCommand = null;
            ViewModelEnabledGet = false;
        }

        // The checked flag drives both the checkbox and whether buttonCancel is enabled. Example:
        // if only the checked field fires, the flags are 0x2, so only this block runs and the
        // handlers and title are left as they were.
        if ((dirtyFlags & 0x1aL) != 0) {
            CheckBoxBindingAdapter.setChecked(this.agreeCheckBox, ViewModelEnabledGet);
            this.buttonCancel.setEnabled(ViewModelEnabledGet);
        }
        // The commands come from the view model itself rather than from an observable, so handlers
        // are reattached only on bit 0x8 or 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setOnClick(this.agreeCheckBox, checkBoxCommand, false);
            ViewBindings.setOnClick(this.buttonCancel, acceptCommand, false);
            ViewBindings.setOnClick(this.buttonConfirm, refuseCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The content area runs whatever command the finish field holds at bind time.
            ViewBindings.setOnClick(this.layoutContent, ViewModelClickEventGet, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ReplyContentAdapter.setHtmlText(this.textTitle, viewModelTitleGet);
        }
    }
}
