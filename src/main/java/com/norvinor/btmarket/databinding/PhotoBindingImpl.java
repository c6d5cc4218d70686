/*
 * Binds a single PhotoView. The text variable is the image source given to ImageBinder.loadImage
 * together with the presenter's selected state. The presenter's click event becomes the view's
 * click handler. setPresenter and setText each set a dirty bit and request a rebind, and
 * executeBindings reloads the image when either one changes.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class PhotoBindingImpl extends PhotoBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = null;
	}

	// bit 0: presenter, bit 1: text, bit 2: initial full bind
	private long dirtyFlags = -1L;

	public PhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
		// One slot: the PhotoView is the root itself, at slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private PhotoBindingImpl(DataBindingComponent bindingComponent, View root
		, Object[] bindings) {
		super(bindingComponent, root, 0
			, (PhotoView) bindings[0]
			);
		this.photoView.setTag(null);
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
		// 20 selects the presenter and 33 the text; other ids return false.
		if (20 == variableId) {
			setPresenter((com.norvinor.btmarket.ui.image.ImageItemViewModel) variable);
		}
		else if (33 == variableId) {
			setText((java.lang.String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(com.norvinor.btmarket.ui.image.ImageItemViewModel Presenter) {
		this.presenter = Presenter;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}
	public void setText(java.lang.String Text) {
		this.text = Text;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.norvinor.btmarket.ui.image.ImageItemViewModel presenter = this.presenter;
		java.lang.String text = this.text;

		boolean androidxDatabindingViewDataBindingSafeUnboxPresenterIsSelected = false;
		com.norvinor.btmarket.mvvm.command.BindingCommand<Object> presenterClickEvent = null;

		// 0x7 means presenter, text or full bind. isSelected is re-read from the presenter on each
		// of these, so a text change alone still uses the current selection state. A null
		// presenter gives false and a null click event.
		if ((dirtyFlags & 0x7L) != 0) {

				if (presenter != null) {
					androidxDatabindingViewDataBindingSafeUnboxPresenterIsSelected = presenter.isSelected();
				}

				if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
					presenterClickEvent = presenter.getClickEvent();
				}
		}

		// Example: setText alone gives 0x2, so the image is reloaded but the click handler, which
		// needs 0x5, is left as is.
		if ((dirtyFlags & 0x7L) != 0) {
			ImageBinder.loadImage(this.photoView, text, 0, 0, false, (String) null, false, 0, 0, false,
					androidxDatabindingViewDataBindingSafeUnboxPresenterIsSelected, false,
					(com.norvinor.btmarket.interfaces.Refreshable) null, false);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.photoView, presenterClickEvent, false);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
