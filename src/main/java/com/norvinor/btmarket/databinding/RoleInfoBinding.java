/*
 * Shows a role's name, server and level in three text views, taken from a RoleInfoEntity nested in
 * AiWuTradeEntity. setRoleInfo stores the entity, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings clears the flags and, if either bit was set, copies the
 * three strings from the entity into the views. No observable fields are watched, so later changes
 * inside the entity appear only after another set or invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AiWuTradeEntity;

public class RoleInfoBinding extends RoleInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView roleNameText;
    private final TextView serverText;
    private final TextView levelText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public RoleInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns four tagged views: index 0 the root layout, 1 the role name, 2 the
        // server and 3 the level.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoleInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 fits onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roleNameText = (TextView) bindings[1];
        this.roleNameText.setTag(null);
        this.serverText = (TextView) bindings[2];
        this.serverText.setTag(null);
        this.levelText = (TextView) bindings[3];
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, so the first pass after construction fills all three
                // views.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 26 is accepted. Any other id returns false and leaves the binding unchanged.
        if (26 == variableId) {
            setRoleInfo((AiWuTradeEntity.RoleInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoleInfo(AiWuTradeEntity.RoleInfoEntity roleInfo) {
        this.roleInfo = roleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String roleInfoRoleLevelStr = null;
        String serverStr = null;
        String roleInfoRoleNameStr = null;
        AiWuTradeEntity.RoleInfoEntity roleInfo = this.roleInfo;

        // Either bit (0x1 or 0x2) leads to the same work, because all three views depend only on
        // roleInfo.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null roleInfo the three strings stay null, and each text view is then set
                // from null.
                if (roleInfo != null) {
                    // read roleInfo.roleLevelStr
                    roleInfoRoleLevelStr = roleInfo.getRoleLevelStr();
                    // read roleInfo.serverStr
                    serverStr = roleInfo.getServerStr();
                    // read roleInfo.roleNameStr
                    roleInfoRoleNameStr = roleInfo.getRoleNameStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleNameText, roleInfoRoleNameStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serverText, serverStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, roleInfoRoleLevelStr);
        }
    }
}
