/*
 * Base binding for a custom menu item: it holds the icon ImageView passed in by the subclass, and
 * the CustomMenuEntity item and MarketCustomMenuItemViewModel handler variables that
 * CustomMenuBindingImpl binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class CustomMenuBinding extends ViewDataBinding {

	// views
    public final ImageView iconView;
	// variables
	protected com.norvinor.btmarket.entity.CustomMenuEntity item;
	protected com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel handler;

	protected CustomMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
		, ImageView ImageView0
		) {
		super(bindingComponent, root, localFieldCount);
        this.iconView = ImageView0;
	}
}
