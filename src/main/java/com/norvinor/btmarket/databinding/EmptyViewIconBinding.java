/*
 * Shows an EmptyViewEntity's icon and text in a container holding one image view and one text
 * view. setEntity, also reached through setVariable with id 21, stores the entity, sets bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings reads the entity's text and icon
 * once per pass and pushes them to the views, so the views follow the entity only when it is set
 * again, not when values inside it change.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.EmptyViewEntity;

public class EmptyViewIconBinding extends EmptyViewBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	private long dirtyFlags;
	private final ImageView iconView;

	public EmptyViewIconBinding(DataBindingComponent component, View root) {
		// mapBindings fills three slots: index 0 the container, 1 the icon image, 2 the text view.
		this(component, root,
				mapBindings(component, root, 3, includes, viewsWithIds));
	}

	private EmptyViewIconBinding(DataBindingComponent component, View root,
			Object[] objArr) {
		super(component, root, 0, (RelativeLayout) objArr[0],
				(TextView) objArr[2]);
		this.dirtyFlags = -1;
		this.container.setTag(null);
		this.iconView = (ImageView) objArr[1];
		this.iconView.setTag(null);
		this.textView.setTag(null);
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
		if (21 == variableId) {
			setEntity((EmptyViewEntity) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setEntity(EmptyViewEntity entity) {
		this.entity = entity;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		int entityIcon = 0;
		String entityText = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		EmptyViewEntity emptyViewEntity = this.entity;
		// Mask 3 covers both the entity bit and the full-rebind bit; with a null entity the
		// defaults are still written, so the icon binder gets 0 and the text view gets null.
		if ((3 & dirtyFlags) != 0 && emptyViewEntity != null) {
			entityText =  emptyViewEntity.getText();
			entityIcon =  emptyViewEntity.getIcon();
		}
		if ((3 & dirtyFlags) != 0) {
			ImageBinder.setImageResourceId(this.iconView, entityIcon);
			TextViewBindingAdapter.setText(this.textView, entityText);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}
}
