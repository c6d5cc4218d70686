/*
 * Binds a rebate record row from a RebateViewModel2 and a RebateEntity. The view model gives three
 * click commands and two observable strings: the apply-amount text, shown on actionButton, and the
 * status text, shown in noteView. The entity gives the game name, icon, date, reply remarks and a
 * status code that decides whether actionView is shown. Setters and field callbacks only set bits
 * and request a rebind, and executeBindings applies the changes. Bits: 0x1 apply-amount field, 0x2
 * status field, 0x4 view model, 0x8 entity, 0x10 full invalidate.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateViewModel2;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.widget.BorderTextView;

public class RebateRecordBinding2 extends com.norvinor.btmarket.databinding.AbstractRebateDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The initial all-ones value is replaced by 0x10 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout footerLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameView;
    private final android.widget.TextView noteView;
    private final android.widget.TextView replyView;
    private final android.widget.TextView actionView;

    public RebateRecordBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's 10 tagged views into an array by binding index for the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RebateRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are used: 0 for the apply-amount field and 1 for the status field.
        // Indexes 7, 6 and 9 become the base class's actionButton, dateView and stateView.
        super(bindingComponent, root, 2
            , (com.norvinor.btmarket.widget.BorderTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.noteView = (android.widget.TextView) bindings[4];
        this.noteView.setTag(null);
        this.replyView = (android.widget.TextView) bindings[5];
        this.replyView.setTag(null);
        this.actionView = (android.widget.TextView) bindings[8];
        this.actionView.setTag(null);
        this.actionButton.setTag(null);
        this.dateView.setTag(null);
        this.stateView.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every view gets a value even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Bit 0x4 falls in the 0x14, 0x15 and 0x16 masks, so a new view model re-reads its commands
     * and both observable fields and moves the listeners to them.
     */
    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x8 meets only the 0x18 mask, so the icon, name, reply, date and actionView visibility
     * are rebound, while the commands and view-model text stay untouched.
     */
    public void setRebate(com.norvinor.btmarket.entity.RebateEntity Rebate) {
        this.rebate = Rebate;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-value change (fieldId 0) is acted on; returning true makes the base class
        // schedule executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(android.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives mid-pass raises
        // new bits and a later pass, not a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RebateViewModel2 viewModel = this.viewModel;
        RebateEntity rebate = this.rebate;
        BindingCommand<Void> secondaryCommand;
        BindingCommand<Void> retryCommand;
        BindingCommand<Void> itemClickCommand;
        String viewModelTitle;
        String viewModelNote;
        if ((0x17L & dirtyFlags) != 0L) {
            // All three commands need the view-model bit or a full invalidate, and also a non-null
            // view model; with a null view model each click target gets a null command.
            if ((dirtyFlags & 0x14L) != 0L && viewModel != null) {
                secondaryCommand = viewModel.getRebateDetailCommand(getRoot().getContext());
                retryCommand = viewModel.getRebateApplyCommand(getRoot().getContext());
                itemClickCommand = viewModel.getGameDetailCommand();
            } else {
                secondaryCommand = null;
                retryCommand = null;
                itemClickCommand = null;
            }
            // 0x15 covers the apply-amount field, the view model and a full invalidate, so the
            // field's own bit alone refreshes this text without the command lookups above.
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getApplyAmountText();
                } else {
                    titleField = null;
                }
                // Moving slot 0 to the current field, or clearing it when the field is null, keeps
                // onFieldChange tracking only the live view model's field.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    viewModelTitle = titleField.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableField<String> noteField;
                if (viewModel != null) {
                    noteField = viewModel.getStatusText();
                } else {
                    noteField = null;
                }
                updateRegistration(1, noteField);
                if (noteField != null) {
                    viewModelNote = noteField.get();
                } else {
                    viewModelNote = null;
                }
            } else {
                viewModelNote = null;
            }
        } else {
            viewModelNote = null;
            secondaryCommand = null;
            viewModelTitle = null;
            retryCommand = null;
            itemClickCommand = null;
        }
        long rebateDirty = dirtyFlags & 0x18L;
        int actionVisibility;
        String date;
        String icon;
        String reply;
        String gameName;
        if (rebateDirty != 0L) {
            int status;
            String rebateDate;
            String cpRemarks;
            if (rebate != null) {
                status = rebate.getStatus();
                gameName = rebate.getGameName();
                icon = rebate.getIcon();
                rebateDate = rebate.getRebateDate();
                cpRemarks = rebate.getCpRemarks();
            } else {
                cpRemarks = null;
                gameName = null;
                icon = null;
                rebateDate = null;
                status = 0;
            }
            // A null entity falls back to status 0 and null strings, which hides actionView.
            boolean failed = status == 3;
            date = DateUtils2.normalizeDate(rebateDate);
            // The fixed prefix is always prepended; when cpRemarks is null, Java string
            // concatenation appends the text null.
            reply = "\u8fd4\u5229\u56de\u590d:" + cpRemarks;
            if (rebateDirty != 0L) {
                if (failed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // the action is only visible for status 3
            actionVisibility = failed ? 0 : 8;
        } else {
            gameName = null;
            reply = null;
            date = null;
            icon = null;
            actionVisibility = 0;
        }
        // Example: after setViewModel only, dirtyFlags is 0x4. This block rebinds the three click
        // listeners, the two text blocks below run through 0x15 and 0x16, and the entity block is
        // skipped.
        if ((dirtyFlags & 0x14L) != 0L) {
            ViewBindings.setOnClick(this.footerLayout, itemClickCommand, false);
            ViewBindings.setOnClick(this.actionView, retryCommand, false);
            ViewBindings.setOnClick(this.stateView, secondaryCommand, false);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // Runs on any entity change or full invalidate; the five views here all take values
            // computed together in the rebateDirty block, so none is left stale.
            ImageBinder.loadImage(this.iconView, icon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0,
                    false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.nameView, gameName);
            TextViewBindingAdapter.setText(this.replyView, reply);
            this.actionView.setVisibility(actionVisibility);
            TextViewBindingAdapter.setText(this.dateView, date);
        }
        // noteView shows the view model's status text and is refreshed by the field's bit 0x2, a
        // new view model, or a full invalidate.
        if ((0x16L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.noteView, viewModelNote);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // The apply-amount text is written into actionButton, the BorderTextView held by the
            // base class.
            TextViewBindingAdapter.setText(this.actionButton, viewModelTitle);
        }
    }

}
