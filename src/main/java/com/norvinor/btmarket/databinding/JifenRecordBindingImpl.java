/*
 * Binds a points record layout from a JifenItemViewModel handler and a JifenEntity item. The
 * handler's amount text goes to titleView, its date to subtitleView, and the item's explain text
 * to explainView. The two handler strings are ObservableFields held in local slots 0 (date) and 1
 * (amount), so their set() calls return through onFieldChange as dirty bits 0 and 1. A new
 * handler, a new item and a full bind are bits 2, 3 and 4, and executeBindings rewrites a view
 * only when one of its bits is set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JifenRecordBindingImpl extends JifenRecordBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	// views
	private final LinearLayout rootLayout;

	// bits 0-1: observed handler fields, bit 2: handler, bit 3: item, bit 4: initial full bind
	private long dirtyFlags = -1L;

	public JifenRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private JifenRecordBindingImpl(DataBindingComponent bindingComponent, View root
		, Object[] bindings) {
		// The views come from slots 2, 3 and 1, in the order the base constructor assigns
		// titleView, subtitleView and explainView; slot 0 is the root.
		super(bindingComponent, root, 2
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[1]
			);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.explainView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x10L;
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
		if (20 == variableId) {
			setHandler((com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel) variable);
		}
		else if (36 == variableId) {
			setItem((com.norvinor.btmarket.entity.JifenEntity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

public void setHandler(com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel Handler) {
	this.handler = Handler;
	synchronized(this) {
		dirtyFlags |= 0x4L;
	}
	notifyPropertyChanged(20);
	super.requestRebind();
}
	public void setItem(com.norvinor.btmarket.entity.JifenEntity Item) {
		this.item = Item;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(36);
		super.requestRebind();
	}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	// Slot 0 is the date observable and slot 1 the amount text, as registered in executeBindings;
	// true makes the framework schedule a rebind.
	switch (localFieldId) {
		case 0 :
			return onChangeHandlerText(((ObservableField<java.lang.String>) object), fieldId);
		case 1 :
			return onChangeHandlerSubtitle(((ObservableField<java.lang.String>) object), fieldId);
	}
	return false;
}
	private boolean onChangeHandlerText(ObservableField<java.lang.String> HandlerText, int fieldId) {
		switch (fieldId) {
			// fieldId 0 is the whole-value change ObservableField.set() reports; other ids are
			// ignored and return false.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeHandlerSubtitle(ObservableField<java.lang.String> HandlerSubtitle, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.norvinor.btmarket.ui.jifenrecord.JifenItemViewModel handler = this.handler;
		com.norvinor.btmarket.entity.JifenEntity item = this.item;

		java.lang.String handlerTextG = null;
		java.lang.String itemExplainG = null;
		java.lang.String handlerDateG = null;

		if ((dirtyFlags & 0x17L) != 0) {

			// 0x15 is bit 0, 2 or 4: a changed date, a new handler or a full bind.
			if ((dirtyFlags & 0x15L) != 0) {
				ObservableField<java.lang.String> handlerDate = null;
				if (handler != null) {
					handlerDate = handler.getDate();
				}
				// Moves the slot 0 listener to the current handler's date. With a null handler,
				// null is registered and the slot stops observing.
				updateRegistration(0, handlerDate);
				if (handlerDate != null) {
					handlerDateG = handlerDate.get();
				}
			}

			if ((dirtyFlags & 0x16L) != 0) {
				ObservableField<java.lang.String> handlerAmountText = null;
				if (handler != null) {
					handlerAmountText = handler.getAmountText();
				}
				updateRegistration(1, handlerAmountText);
				if (handlerAmountText != null) {
					handlerTextG = handlerAmountText.get();
				}
			}
		}

		// Example: setItem alone gives 0x8, so only 0x18 matches. Just explainView is rewritten,
		// and neither observable is re-registered.
		if ((dirtyFlags & 0x18L) != 0) {

				if (item != null) {
					itemExplainG = item.getExplain();
				}
		}

		if ((dirtyFlags & 0x16L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, handlerTextG);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, handlerDateG);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.explainView, itemExplainG);
		}
	}
}
