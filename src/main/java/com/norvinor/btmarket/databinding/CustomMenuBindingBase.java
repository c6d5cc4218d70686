/*
 * Abstract base for a custom menu item binding: exposes the icon and text views as public final
 * fields set once by the subclass constructor, and holds the CustomMenuEntity that the subclass's
 * setter stores.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CustomMenuEntity;

public abstract class CustomMenuBindingBase extends ViewDataBinding {


    public final ImageView iconView;


    public final TextView textView;


    protected CustomMenuEntity menuEntity;

    protected CustomMenuBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }
}
