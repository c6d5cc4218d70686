/*
 * Holds the tag text and the TagItemViewModel that CommentTagBinding's setters write and its
 * executeBindings reads. No views are kept here, so the subclass maps its own.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.comment.TagItemViewModel;

public abstract class CommentBindingBase3 extends ViewDataBinding {


    protected String text;

    protected TagItemViewModel presenter;

    protected CommentBindingBase3(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
