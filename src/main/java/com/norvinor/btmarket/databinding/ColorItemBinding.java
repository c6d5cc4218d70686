/*
 * Fills GiftItemBinding for a three-view item layout and wires click handling: the secondary
 * command becomes the click action of both the label and the title text. Four variables reach it
 * through setVariable or their setters, but only setSecondaryCommand marks a dirty bit and asks
 * for a rebind. The other three setters just store the value in the base class fields. No
 * observables are registered, so dirty bits come only from that setter (0x8) and from
 * invalidateAll (0x10).
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.widget.ColorRelativeLayout;

public class ColorItemBinding extends com.norvinor.btmarket.databinding.GiftItemBinding {

    /**
     * There are no includes and no id-only views, so mapBindings finds all three slots from tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final ColorRelativeLayout colorLayout;
    private final TextView labelText;

    public ColorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the title text handed to the base class, 2 the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, and slot 1 goes to the base class as titleText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.colorLayout = (ColorRelativeLayout) bindings[0];
        this.colorLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value with 0x10, which the 0x18 mask in
                // executeBindings includes.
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
            // Ids 27, 15, 6 and 13 select the four variables; any other id returns false.
            if (27 == variableId) {
                setPrimaryCommand((com.norvinor.btmarket.mvvm.command.BindingCommand) variable);
            }
            else if (15 == variableId) {
                setGift((com.norvinor.btmarket.entity.GiftEntity) variable);
            }
            else if (6 == variableId) {
                setApp((com.norvinor.btmarket.entity.AppEntity) variable);
            }
            else if (13 == variableId) {
                setSecondaryCommand((com.norvinor.btmarket.mvvm.command.BindingCommand) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPrimaryCommand(com.norvinor.btmarket.mvvm.command.BindingCommand PrimaryCommand) {
        this.primaryCommand = PrimaryCommand;
    }
    public void setGift(GiftEntity Gift) {
        this.gift = Gift;
    }
    public void setApp(AppEntity App) {
        this.app = App;
    }
    public void setSecondaryCommand(com.norvinor.btmarket.mvvm.command.BindingCommand SecondaryCommand) {
        this.secondaryCommand = SecondaryCommand;
        synchronized(this) {
            // Bit 0x8 alone is enough to rebind both click handlers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so observable changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand secondaryCommand = this.secondaryCommand;

        // Mask 0x18 covers a new secondary command and a full invalidation. Both views get the
        // same command, so a tap on either runs it.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setOnClick(((View) this.labelText), secondaryCommand, (boolean) false);
            ViewBindings.setOnClick(((View) this.titleText), secondaryCommand, (boolean) false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
