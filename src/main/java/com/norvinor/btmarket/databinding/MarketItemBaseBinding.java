/*
 * Abstract data-binding base for a market item layout that keeps the RecyclerView, header
 * LinearLayout, bottom RelativeLayout and title TextView a subclass passes in, plus the
 * MarketUIViewModel it binds from; MarketItemAltBinding supplies these views from mapped slots 7,
 * 3, 1 and 2.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.market.MarketUIViewModel;

public abstract class MarketItemBaseBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final LinearLayout headerLayout;
	public final RelativeLayout bottomLayout;
	public final TextView titleView;

	/**
	 * Set by MarketItemAltBinding.setViewModel and read once per executeBindings pass; null until
	 * then.
	 */
	protected MarketUIViewModel viewModel;

	protected MarketItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, RecyclerView recyclerView
			, LinearLayout headerLayout
			, RelativeLayout bottomLayout
			, TextView titleView
			) {
		// The superclass allocates one registration slot per localFieldCount; MarketItemAltBinding
		// passes 8.
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.headerLayout = headerLayout;
		this.bottomLayout = bottomLayout;
		this.titleView = titleView;
	}
}
