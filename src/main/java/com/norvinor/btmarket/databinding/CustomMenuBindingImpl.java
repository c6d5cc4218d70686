/*
 * Binds one custom menu cell. The handler view model sets the root row's width and click command,
 * and the item entity supplies the label text. Each setter ORs its own bit into dirtyFlags and
 * requests a rebind. executeBindings then re-reads and applies only the values whose bit, or the
 * full-bind bit, is set. No observables are tracked, so changes inside the handler or item appear
 * only after a setter or invalidateAll runs again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;

public class CustomMenuBindingImpl extends CustomMenuBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The icon is found by its id into slot 2 rather than through a binding tag, and no
		// expression binds it here.
		sViewsWithIds.put(R.id.iv_icon, 2);
	}

	// views
	private final LinearLayout rootLayout;
	private final TextView textView;

	// bit 0: handler, bit 1: item, bit 2: initial full bind
	private long dirtyFlags = -1L;

	public CustomMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: 0 root LinearLayout, 1 label TextView, 2 icon ImageView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private CustomMenuBindingImpl(DataBindingComponent bindingComponent, View root
		, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView = (TextView) bindings[1];
		this.textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 20 selects the handler and 24 the item; any other id returns false.
		if (20 == variableId) {
			setHandler((com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel) variable);
		}
		else if (24 == variableId) {
			setItem((com.norvinor.btmarket.entity.CustomMenuEntity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

public void setHandler(com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel Handler) {
	this.handler = Handler;
	synchronized(this) {
		dirtyFlags |= 0x1L;
	}
	notifyPropertyChanged(20);
	super.requestRebind();
}
	public void setItem(com.norvinor.btmarket.entity.CustomMenuEntity Item) {
		this.item = Item;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel handler = this.handler;
		com.norvinor.btmarket.entity.CustomMenuEntity item = this.item;

		int handlerItemWidthG = 0;
		java.lang.String itemTextG = null;
		com.norvinor.btmarket.mvvm.command.BindingCommand<Object> handlerClickCommandG = null;

		// 0x5 is the handler bit or the full-bind bit. For a null handler the width stays 0 and
		// the click command null, and both are still applied to the row.
		if ((dirtyFlags & 0x5L) != 0) {

				if (handler != null) {
					handlerItemWidthG = handler.getItemWidth();
					handlerClickCommandG = handler.getClickCommand();
				}
		}
		// 0x6 is the item bit or full bind. Example: after setItem alone, dirtyFlags is 0x2, so
		// 0x6 matches and 0x5 does not, and only the label text changes.
		if ((dirtyFlags & 0x6L) != 0) {

				if (item != null) {
					itemTextG = item.getText();
				}
		}

		if ((dirtyFlags & 0x5L) != 0) {
			com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSize(this.rootLayout, handlerItemWidthG, 0);
			com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rootLayout, handlerClickCommandG, false);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTextG);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
