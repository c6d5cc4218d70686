/*
 * Base binding for a layout whose root is a PhotoView, holding the ImageItemViewModel presenter
 * and the String text variables that PhotoBindingImpl binds to it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {

	// views
    public final PhotoView photoView;
	// variables
	protected com.norvinor.btmarket.ui.image.ImageItemViewModel presenter;
	protected java.lang.String text;

	protected PhotoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
		, PhotoView PhotoView
		) {
		super(bindingComponent, root, localFieldCount);
        this.photoView = PhotoView;
	}
}
