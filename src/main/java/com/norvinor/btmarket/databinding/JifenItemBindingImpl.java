/*
 * Binds a points record row of three TextViews: titleView shows the item's explain text, and
 * subtitleView and explainView show two ObservableField strings from the handler, its amount text
 * and its date. The two observables sit in local field slots. A set() on either comes back through
 * onFieldChange as a dirty bit and a rebind that rewrites only that view. Each time the handler
 * changes, executeBindings re-registers both slots, so the listeners move to the new handler's
 * fields.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JifenItemBindingImpl extends JifenItemBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	// views
	private final LinearLayout rootLayout;
	private final TextView titleView;
	private final TextView subtitleView;
	private final TextView explainView;

	// bits 0-1: observed handler fields, bit 2: handler, bit 3: item, bit 4: initial full bind
	private long dirtyFlags = -1L;

	public JifenItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private JifenItemBindingImpl(DataBindingComponent bindingComponent, View root
		, Object[] bindings) {
		// Two local field slots: slot 0 holds the handler's date observable and slot 1 its amount
		// text, as registered in executeBindings.
		super(bindingComponent, root, 2
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.subtitleView = (TextView) bindings[2];
		this.subtitleView.setTag(null);
		this.explainView = (TextView) bindings[3];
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
	// localFieldId is the slot given to updateRegistration; returning true makes the framework
	// request a rebind.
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
			// fieldId 0 is the whole-value change an ObservableField reports from set(). Bit 0
			// then makes executeBindings re-read only the date.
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

		// 0x17 is any of bits 0, 1, 2 or 4: a changed observable, a new handler or a full bind.
		if ((dirtyFlags & 0x17L) != 0) {

			if ((dirtyFlags & 0x15L) != 0) {
				ObservableField<java.lang.String> handlerDate = null;
				if (handler != null) {
					handlerDate = handler.getDate();
				}
				// Moves the slot 0 listener to this observable. With a null handler, null is
				// registered and the slot stops observing.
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
				// Example: amountText.set fires slot 1 and sets bit 0x2. Then 0x16 matches and
				// 0x15 and 0x18 do not, so only subtitleView is rewritten.
				updateRegistration(1, handlerAmountText);
				if (handlerAmountText != null) {
					handlerTextG = handlerAmountText.get();
				}
			}
		}

		// 0x18 is the item bit or full bind; a null item binds null text to titleView.
		if ((dirtyFlags & 0x18L) != 0) {

				if (item != null) {
					itemExplainG = item.getExplain();
				}
		}

		if ((dirtyFlags & 0x18L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemExplainG);
		}
		if ((dirtyFlags & 0x16L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, handlerTextG);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.explainView, handlerDateG);
		}
	}
}
