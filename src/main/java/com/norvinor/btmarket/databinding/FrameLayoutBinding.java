/*
 * Binds a layout whose single mapped view is a FrameLayout and which takes one String variable, id
 * 41. setText only stores the value in the inherited text field, without setting a dirty bit or
 * requesting a rebind, and executeBindings writes nothing to the frame, so a pass just consumes
 * the flag that invalidateAll set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutBinding extends StringVariableBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	private long dirtyFlags;
	private final FrameLayout frameLayout;

	public FrameLayoutBinding(DataBindingComponent component, View root) {
		this(component, root,
				mapBindings(component, root, 1, includes, viewsWithIds));
	}

	private FrameLayoutBinding(DataBindingComponent component, View root, Object[] objArr) {
		super(component, root, 0);
		this.dirtyFlags = -1;
		this.frameLayout = (FrameLayout) objArr[0];
		this.frameLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Any id other than 41 returns false, telling the caller this layout has no such variable.
		if (41 == variableId) {
			setText((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Flags are read and reset under the lock so a concurrent invalidateAll is not lost
		// between the read and the reset.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}
}
