/*
 * Binds one menu item, a CustomMenuEntity, to an icon and a label inside a LinearLayout. setMenu
 * sets bit 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings reread the entity's
 * text and icon and apply both. With a null entity the label gets null text and the icon call gets
 * a null source.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CustomMenuEntity;

public class CustomMenuItemBinding extends CustomMenuBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CustomMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the label, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots; slots 1 and 2 become the base class's iconView and
        // textView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside mask 0x3, so a full rebind runs the same path as a menu change.
            mDirtyFlags = 0x2L;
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
        // Only id 24 is accepted; the entity is not observed, so a change inside it shows only
        // after setMenu is called again.
        if (24 == variableId) {
            setMenu((CustomMenuEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenu(CustomMenuEntity Menu) {
        this.menuEntity = Menu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomMenuEntity menuEntity = this.menuEntity;
        String stringIconMenuEntity = null;
        String stringTextMenuEntity = null;

        // Both the read and the apply blocks test 0x3, so icon and text always update together.
        if ((dirtyFlags & 0x3L) != 0) {

            if (menuEntity != null) {
                // read menuEntity.getText()
                stringTextMenuEntity = menuEntity.getText();
                // read menuEntity.getIcon()
                stringIconMenuEntity = menuEntity.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Loads the icon source from the entity with ic_empty passed as the drawable argument;
            // the remaining arguments are fixed values for this row.
            ImageBinder.loadImage(this.iconView, stringIconMenuEntity, 0, com.norvinor.btmarket.R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, stringTextMenuEntity);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
