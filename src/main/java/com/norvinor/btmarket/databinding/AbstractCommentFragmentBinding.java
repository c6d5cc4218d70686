/*
 * Declares the shared fields of a comment-list binding: a RecyclerView and the SmartRefreshLayout
 * around it, both fixed by the constructor, plus the MyCommentFragmentViewModel that a concrete
 * subclass stores and reads when it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractCommentFragmentBinding extends ViewDataBinding {


	public final RecyclerView recyclerView;

	public final SmartRefreshLayout refreshLayout;

	/**
	 * CommentFragmentBinding writes this in setViewModel and reads it in executeBindings; it is
	 * null until then.
	 */
	protected MyCommentFragmentViewModel viewModel;

	protected AbstractCommentFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
										, RecyclerView recyclerView
										, SmartRefreshLayout refreshLayout
										) {
		super(bindingComponent, root, localFieldCount);
			this.recyclerView = recyclerView;
			this.refreshLayout = refreshLayout;
	}
}
