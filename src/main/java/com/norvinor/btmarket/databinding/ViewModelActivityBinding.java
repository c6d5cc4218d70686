/*
 * Abstract base for bindings driven by a BaseActivityViewModel: it keeps the image view and
 * right-hand layout passed up by the subclass constructor, and a protected view model field that
 * each subclass's setViewModel assigns.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel;

public abstract class ViewModelActivityBinding extends ViewDataBinding {
	public final ImageView imageView;
	public final LinearLayout layoutRight;
	protected BaseActivityViewModel viewModel;

	protected ViewModelActivityBinding(DataBindingComponent bindingComponent, View root,
			int localFieldCount, ImageView imageView,
			LinearLayout layoutRight) {
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		this.layoutRight = layoutRight;
	}

	public abstract void setViewModel(BaseActivityViewModel baseActivityViewModel);
}
