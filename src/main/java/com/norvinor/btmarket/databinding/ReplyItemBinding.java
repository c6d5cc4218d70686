/*
 * Binds one reply row to a ReplyEntity and a ReplyItemViewModel. The two setters mark dirty bits
 * and request a rebind. executeBindings then loads the avatar, formats the level and relative post
 * time, and passes the content and its target user to ReplyContentAdapter. Click commands come
 * from the view model. No observable fields are registered, so updates come only through the
 * setters or invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ExpandTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class ReplyItemBinding extends ReplyItemBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;


	private final LinearLayout rootLayout;
	private final ImageView avatarView;
	private final TextView nickNameView;
	private final TextView postDateView;
	private final TextView levelView;

	/**
	 * Bits: 1 means the view model was replaced, 2 the reply was replaced, 4 a full invalidation;
	 * the constructor's invalidateAll narrows -1 to 4.
	 */
	private long mDirtyFlags = -1L;

	public ReplyItemBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	private ReplyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No registration slots; the content view sits in slot 5 of the six-entry bindings array
		// and is stored by the base class.
		super(bindingComponent, root, 0
				, (ExpandTextView)bindings[5]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.avatarView = (ImageView) bindings[1];
		this.avatarView.setTag(null);
		this.nickNameView = (TextView) bindings[2];
		this.nickNameView.setTag(null);
		this.postDateView = (TextView) bindings[3];
		this.postDateView.setTag(null);
		this.levelView = (TextView) bindings[4];
		this.levelView.setTag(null);
		this.contentView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
		}

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 20 and 40 are the only accepted variables, and each setter notifies with the same
		// id.
		switch (variableId) {
			case 20 :
				setViewModel((ReplyItemViewModel) variable);
				return true;
			case 40 :
				setReply((ReplyEntity) variable);
				return true;
			default:
				return false;
		}
	}

	public void setViewModel(ReplyItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}

		notifyPropertyChanged(20);
		super.requestRebind();

	}

	public void setReply(ReplyEntity reply) {
		this.reply = reply;
		synchronized(this) {
			mDirtyFlags |= 2L;
		}

		notifyPropertyChanged(40);
		super.requestRebind();

	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The bits are taken and cleared under the lock, so a setter called during execution
			// schedules another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final ReplyItemViewModel viewModel = this.viewModel;

		final ReplyEntity reply = this.reply;

		// variableId = viewModel
		final BindingCommand<Object> viewModelUserInfoCommand = ((dirtyFlags & 5L) != 0) && viewModel != null 
				? viewModel.getUserInfoCommand()
				: null;
		final BindingCommand<Object> viewModelAtCommand = ((dirtyFlags & 5L) != 0) && viewModel != null 
				? viewModel.getAtCommand()
				: null;

		// variableId = reply
		String replyToNickName = null;
		String replyAvatar = null;
		long replyToUserId = 0L;
		String replyContent = null;
		String replyNickName = null;
		int replyLevel = 0;
		String replyPostDate = null;
		// 6 is 2|4. With a null reply the locals keep their defaults: toUserId 0 and null strings,
		// and level 0 is still passed to formatLevel below.
		if ((dirtyFlags & 6L) != 0) {

			if (reply != null) {
				replyToNickName =  reply.getToNickName();
				replyAvatar =  reply.getAvatar();
				replyToUserId =  reply.getToUserId();
				replyLevel =  reply.getLevel();
				replyContent =  reply.getContent();
				replyNickName =  reply.getNickName();
				replyPostDate =  reply.getPostDate();
			}
		}

		String replyLevelFormatLevelReplyLevel = null;
		String replyPostDateFormatRelativeTimeReplyPostDate = null;
		if ((dirtyFlags & 6L) != 0) {

				// read FormatUtils.formatLevel(reply.level)
				replyLevelFormatLevelReplyLevel = FormatUtils.formatLevel(replyLevel);
				// read DateUtils2.formatRelativeTime(reply.postDate)
				replyPostDateFormatRelativeTimeReplyPostDate = DateUtils2.formatRelativeTime(replyPostDate);
		}
		if ((dirtyFlags & 5L) != 0) {

			// Tapping the row runs the at command, while the avatar and the nickname share the
			// user info command.
			ViewBindings.setOnClick(this.rootLayout, viewModelAtCommand, false);
			ViewBindings.setOnClick(this.avatarView, viewModelUserInfoCommand, false);
			ViewBindings.setOnClick(this.nickNameView, viewModelUserInfoCommand, false);
		}
		if ((dirtyFlags & 6L) != 0) {

			ImageBinder.loadImage(this.avatarView, replyAvatar, 0, 0, false, null, true, 0, 0, false, false, false, null, false);
			TextViewBindingAdapter.setText(this.nickNameView, replyNickName);
			TextViewBindingAdapter.setText(this.postDateView, replyPostDateFormatRelativeTimeReplyPostDate);
			TextViewBindingAdapter.setText(this.levelView, replyLevelFormatLevelReplyLevel);
			// The adapter receives the target user's id and nickname alongside the content, so it
			// can build the reply text from all three.
			ReplyContentAdapter.setReplyText(this.contentView, replyContent, replyToUserId, replyToNickName);
		}
	}
}
