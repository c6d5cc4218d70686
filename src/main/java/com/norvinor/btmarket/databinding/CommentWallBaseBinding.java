/*
 * Abstract base for a comment wall item binding. It exposes four views as public final fields and
 * holds the item's view model and entity for a concrete subclass to assign and bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.CommentWallEntity;
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel;

public abstract class CommentWallBaseBinding extends ViewDataBinding {

	public final ImageView avatarView;
	public final LinearLayout contentLayout;
	public final LinearLayout replyLayout;
	public final ImageView likeView;

	/**
	 * Protected so a subclass's setters can store these and its bindings can read them; nothing
	 * here reads them.
	 */
	protected CommentWallItemViewModel viewModel;
	protected CommentWallEntity commentWall;

	protected CommentWallBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
			, ImageView avatarView
			, LinearLayout contentLayout
			, LinearLayout replyLayout
			, ImageView likeView
	) {
		super(bindingComponent, root, localFieldCount);
		this.avatarView = avatarView;
		this.contentLayout = contentLayout;
		this.replyLayout = replyLayout;
		this.likeView = likeView;
	}

}
