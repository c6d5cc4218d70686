/*
 * Declares the list and refresh-layout views of a redeem screen's binding, set once by the
 * constructor, plus the RedeemFragmentCommon view model that RedeemFragmentBinding stores and
 * binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.shop.fragment.RedeemFragmentCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractRedeemFragmentBinding extends ViewDataBinding {


	public final RecyclerView recyclerView;

	public final SmartRefreshLayout refreshLayout;

	/**
	 * Null until setViewModel, so executeBindings passes a null adapter and null listeners until
	 * then.
	 */
	protected RedeemFragmentCommon viewModel;

	protected AbstractRedeemFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
										, RecyclerView recyclerView
										, SmartRefreshLayout refreshLayout
										) {
		super(bindingComponent, root, localFieldCount);
			this.recyclerView = recyclerView;
			this.refreshLayout = refreshLayout;
	}
}
