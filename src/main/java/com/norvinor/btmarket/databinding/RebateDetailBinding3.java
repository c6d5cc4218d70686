/*
 * Binds one rebate row from two inputs. A RebateItemViewModel supplies three observable fields
 * (server-and-role text, a checked flag and a summary) plus a click command, and a RebateEntity
 * supplies the title and icon. Setters and observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Bit map: 0x1, 0x2 and 0x4 are the three fields, 0x8 the
 * handler, 0x10 the entity and 0x20 a full invalidate.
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
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public class RebateDetailBinding3 extends com.norvinor.btmarket.databinding.RebateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView titleView;
    private final android.widget.TextView remarkView;
    private final android.widget.TextView statusView;

    public RebateDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 6 tagged views into an array indexed by binding
        // position, and the private constructor casts them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RebateDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (0 to 2) that executeBindings registers through
        // updateRegistration; indexes 1 and 5 become the superclass's icon and badgeText views.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (com.norvinor.btmarket.widget.BorderTextView) bindings[5]
            );
        // Clearing each tag removes the marker the layout left on the view for mapBindings to
        // find.
        this.icon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.remarkView = (android.widget.TextView) bindings[3];
        this.remarkView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, so every view gets an initial value even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            setRebateHandler((com.norvinor.btmarket.ui.rebate.RebateItemViewModel) variable);
        }
        else if (29 == variableId) {
            setGame((com.norvinor.btmarket.entity.RebateEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is stored before bit 0x8 is raised, so the next executeBindings reads the new
     * instance. Because 0x8 is in every handler mask, all three fields and the click command are
     * read again.
     */
    public void setRebateHandler(com.norvinor.btmarket.ui.rebate.RebateItemViewModel RebateHandler) {
        this.rebateHandler = RebateHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches only the 0x30 mask, so a new entity rebinds the icon and title and leaves
     * the handler views alone.
     */
    public void setGame(com.norvinor.btmarket.entity.RebateEntity Game) {
        this.rebate = Game;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRebateHandlerServerAndRole((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRebateHandlerChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRebateHandlerSummary((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRebateHandlerServerAndRole(android.databinding.ObservableField<java.lang.String> RebateHandlerServerAndRole, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField sends on set, marks the slot
        // dirty; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRebateHandlerChecked(android.databinding.ObservableField<java.lang.Boolean> RebateHandlerChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRebateHandlerSummary(android.databinding.ObservableField<java.lang.String> RebateHandlerSummary, int fieldId) {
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
        long dirtyFlags;
        // The bits are read and cleared under the same lock the setters use, so a change that
        // lands during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RebateItemViewModel rebateHandler = this.rebateHandler;
        RebateEntity game = this.rebate;
        String serverAndRole;
        int serverAndRoleVisibility;
        String summary;
        BindingCommand applyCommand;
        // 0x2f covers every handler-related bit. When none is set, for example after setGame alone
        // (0x10), all handler locals fall to the defaults below and none of those views is
        // touched.
        if ((0x2fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableField<String> serverAndRoleField;
                if (rebateHandler != null) {
                    serverAndRoleField = rebateHandler.getServerAndRole();
                } else {
                    serverAndRoleField = null;
                }
                // Registering slot 0 again moves the listener to the current handler's field, or
                // drops it when the handler is null, so later set calls on that field arrive as
                // onFieldChange case 0.
                updateRegistration(0, serverAndRoleField);
                if (serverAndRoleField != null) {
                    serverAndRole = serverAndRoleField.get();
                } else {
                    serverAndRole = null;
                }
            } else {
                serverAndRole = null;
            }
            long checkedDirty = dirtyFlags & 0x2aL;
            if (checkedDirty != 0L) {
                ObservableField<Boolean> checkedField;
                if (rebateHandler != null) {
                    checkedField = rebateHandler.getChecked();
                } else {
                    checkedField = null;
                }
                updateRegistration(1, checkedField);
                // safeUnbox turns a missing field or a null value into false, so a null handler
                // leaves the remark visible.
                boolean checked = ViewDataBinding.safeUnbox(checkedField != null ? checkedField.get() : null);
                if (checkedDirty != 0L) {
                    if (checked) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // hidden (GONE) while checked
                if (checked) {
                    serverAndRoleVisibility = 8;
                } else {
                    serverAndRoleVisibility = 0;
                }
            } else {
                // This value is never applied, because the visibility setter below is gated by the
                // same 0x2a mask.
                serverAndRoleVisibility = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                ObservableField<String> summaryField;
                if (rebateHandler != null) {
                    summaryField = rebateHandler.getSummary();
                } else {
                    summaryField = null;
                }
                updateRegistration(2, summaryField);
                if (summaryField != null) {
                    summary = summaryField.get();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
            // The click command is read only when the handler itself changed or on a full
            // invalidate; a field change alone leaves the existing listener in place.
            applyCommand = (dirtyFlags & 0x28L) != 0L && rebateHandler != null
                    ? rebateHandler.getApplyCommand(getRoot().getContext()) : null;
        } else {
            applyCommand = null;
            serverAndRole = null;
            summary = null;
            serverAndRoleVisibility = 0;
        }
        // Example: after setGame only, dirtyFlags is 0x10, so gameDirty is 0x10 and only the icon
        // and title are rebound; a null entity then writes null into both.
        long gameDirty = dirtyFlags & 0x30L;
        String title;
        String icon;
        if (gameDirty != 0L && game != null) {
            title = game.getTitle();
            icon = game.getIcon();
        } else {
            title = null;
            icon = null;
        }
        if (gameDirty != 0L) {
            // this.icon is the view, while the local named icon holds the string read from the
            // entity.
            ImageBinder.loadImage(this.icon, icon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Each view update is gated by the mask that produced its value. For example, a change to
        // checked only (0x2) updates the visibility but never overwrites the remark text with the
        // null default above.
        if ((0x29L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.remarkView, serverAndRole);
        }
        if ((0x2aL & dirtyFlags) != 0L) {
            this.remarkView.setVisibility(serverAndRoleVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            TextViewBindingAdapter.setText(this.statusView, summary);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            ViewBindings.setOnClick(this.badgeText, applyCommand, false);
        }
    }

}
