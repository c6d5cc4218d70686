/*
 * Binds a layout whose only mapped view is its root and which declares no variables. The
 * constructor maps that one view, clears its tag and schedules a first pass; each later pass only
 * takes and resets the dirty flag and touches no view. setVariable answers true for any id and
 * onFieldChange ignores every change, so invalidateAll is the only thing that marks it dirty
 * again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class EmptyLayoutBinding extends ViewBindingBase {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	private final View rootView;
	private long dirtyFlags;

	public EmptyLayoutBinding(DataBindingComponent component, View root) {
		this(component, root,
				mapBindings(component, root, 1, includes, viewsWithIds));
	}

	private EmptyLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0);
		this.dirtyFlags = -1L;
		this.rootView = (View) bindings[0];
		this.rootView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; hasPendingBindings stays true until executeBindings resets
			// it to zero.
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}
}
