/*
 * Abstract base for bindings holding one String variable; subclasses assign the protected text
 * field from their setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class StringVariableBinding extends ViewDataBinding {
	protected String text;

	protected StringVariableBinding(DataBindingComponent bindingComponent, View root,
			int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
