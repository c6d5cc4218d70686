/*
 * Abstract base for an indicator title binding. It exposes a single BorderTextView and holds the
 * observable title entity that IndicatorTitleBinding registers and renders.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class IndicatorTitleBaseBinding extends ViewDataBinding {

	public final BorderTextView titleView;

	/**
	 * Kept as an ObservableField, so a subclass can register it and refresh when set() is called
	 * on it.
	 */
	protected ObservableField<IndicatorTitleEntity> indicatorTitle;

	protected IndicatorTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, BorderTextView titleView
	) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
	}

}
