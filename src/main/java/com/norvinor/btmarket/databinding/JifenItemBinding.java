/*
 * Base binding for a points record row; it exposes no views, only the JifenEntity item and
 * JifenItemViewModel handler variables that JifenItemBindingImpl binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class JifenItemBinding extends ViewDataBinding {

	// variables
	protected com.norvinor.btmarket.entity.JifenEntity item;
	protected com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel handler;

	protected JifenItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
		) {
		super(bindingComponent, root, localFieldCount);
	}
}
