/*
 * Abstract base for a reply item binding. It exposes the expandable content view and holds the
 * reply entity and its view model, which ReplyItemBinding's setters assign.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel;
import com.norvinor.btmarket.widget.ExpandTextView;

public abstract class ReplyItemBaseBinding extends ViewDataBinding {

	public final ExpandTextView contentView;

	/**
	 * Protected so the concrete binding's setters can store these values and its executeBindings
	 * can read them.
	 */
	protected ReplyItemViewModel viewModel;
	protected ReplyEntity reply;

	protected ReplyItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, ExpandTextView contentView
	) {
		super(bindingComponent, root, localFieldCount);
		this.contentView = contentView;
	}

}
