/*
 * Abstract base for an empty-state view binding: it keeps the root container and text view that a
 * subclass constructor passes up, plus a protected entity field that subclasses assign and read
 * when binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.EmptyViewEntity;

public abstract class EmptyViewBinding extends ViewDataBinding {
	public final RelativeLayout container;
	public final TextView textView;
	protected EmptyViewEntity entity;

	protected EmptyViewBinding(DataBindingComponent bindingComponent,
			View root, int localFieldCount, RelativeLayout container,
			TextView textView) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.textView = textView;
	}
}
