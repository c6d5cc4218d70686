/*
 * Declares the views and view model of a gift-list binding: a search box, a cover image, the list
 * and its refresh layout, and the layout around the search box. The constructor fixes the views
 * once, while the subclass sets and reads the MyGiftFragmentViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.gift.fragment.MyGiftFragmentViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractGiftFragmentBinding extends ViewDataBinding {


	public final SearchEditText searchEditText;

	public final AutoImageView coverImageView;

	public final RecyclerView recyclerView;

	public final SmartRefreshLayout refreshLayout;

	public final LinearLayout searchLayout;

	protected MyGiftFragmentViewModel viewModel;

	/**
	 * localFieldCount goes to ViewDataBinding and sets how many observable slots
	 * updateRegistration can use; GiftFragmentBinding3 passes 2.
	 */
	protected AbstractGiftFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
										, SearchEditText searchEditText
										, AutoImageView coverImageView
										, RecyclerView recyclerView
										, SmartRefreshLayout refreshLayout
										, LinearLayout searchLayout
										) {
		super(bindingComponent, root, localFieldCount);
			this.searchEditText = searchEditText;
			this.coverImageView = coverImageView;
			this.recyclerView = recyclerView;
			this.refreshLayout = refreshLayout;
			this.searchLayout = searchLayout;
	}
}
