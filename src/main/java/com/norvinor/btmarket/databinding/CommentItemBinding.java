/*
 * Binds one comment row to a CommentEntity and a CommentItemViewModel. Each setter marks a dirty
 * bit and requests a rebind. executeBindings then reads the entity's fields, formats them through
 * FormatUtils and DateUtils2, and writes text, star rating, avatar, visibilities and click
 * commands to the views inherited from CommentBindingBase and to the ones held here. No observable
 * fields are registered, so the row refreshes only when a setter or invalidateAll is called again.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.overline.OverLineBinder;
import com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.StarBarView;

import java.util.HashMap;

public class CommentItemBinding extends CommentBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Four views that have ids but no bound expressions take slots 14 to 17, so the bindings
		// array holds 18 entries and the base class can receive these views too.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_showAll, 14);
		sViewsWithIds.put(R.id.rl_zan, 15);
		sViewsWithIds.put(R.id.iv_zan, 16);
		sViewsWithIds.put(R.id.rl_reply, 17);
	}


	private final RelativeLayout rootLayout;
	private final TextView phoneView;
	private final LinearLayout zanLayout;
	private final TextView goodView;
	private final TextView sdkVersionView;
	private final TextView nickNameView;
	private final TextView levelView;
	private final StarBarView starBar;
	private final TextView replyCountView;

	/**
	 * Bits: 1 means the view model was replaced, 2 the comment was replaced, 4 a full
	 * invalidation. The constructor's invalidateAll narrows the initial -1 to 4.
	 */
	private long mDirtyFlags = -1L;

	public CommentItemBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
	}

	private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means no observable registrations, so onFieldChange has nothing
		// to dispatch.
		super(bindingComponent, root, 0
				, (ImageView)bindings[2]
				, (ImageView)bindings[16]
				, (LinearLayout)bindings[10]
				, (LinearLayout)bindings[17]
				, (LinearLayout)bindings[15]
				, (CheckOverSizeTextView)bindings[7]
				, (TextView)bindings[14]
				, (TextView)bindings[6]
				, (ImageView)bindings[1]
		);
		// Clears the layout tags that mapBindings used to find these views.
		this.coverImage.setTag(null);
		this.leftLayout.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.phoneView = (TextView) bindings[11];
		this.phoneView.setTag(null);
		this.zanLayout = (LinearLayout) bindings[12];
		this.zanLayout.setTag(null);
		this.sdkVersionView = (TextView) bindings[13];
		this.sdkVersionView.setTag(null);
		this.nickNameView = (TextView) bindings[3];
		this.nickNameView.setTag(null);
		this.levelView = (TextView) bindings[4];
		this.levelView.setTag(null);
		this.starBar = (StarBarView) bindings[5];
		this.starBar.setTag(null);
		this.goodView = (TextView) bindings[8];
		this.goodView.setTag(null);
		this.replyCountView = (TextView) bindings[9];
		this.replyCountView.setTag(null);
		this.contentText.setTag(null);
		this.timeText.setTag(null);
		this.starImage.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 is included in both the 5 and 6 masks, so a full invalidation refreshes every
			// view and also runs the one-time OverLineBinder step.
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
		// Ids 20 and 8 are the only accepted variables, and each setter notifies with the same id.
		switch (variableId) {
			case 20 :
				setViewModel((CommentItemViewModel) variable);
				return true;
			case 8 :
				setComment((CommentEntity) variable);
				return true;
			default:
				return false;
		}
	}

	public void setViewModel(CommentItemViewModel viewModel) {
		// The view model is held in the inherited field listener; executeBindings reads its detail
		// command from there.
		this.listener = viewModel;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}

		notifyPropertyChanged(20);
		super.requestRebind();

	}

	public void setComment(CommentEntity comment) {
		this.comment = comment;
		synchronized(this) {
			mDirtyFlags |= 2L;
		}

		notifyPropertyChanged(8);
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
			// schedules a new pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final CommentItemViewModel listener = this.listener;

		final CommentEntity comment = this.comment;

		// 5 is 1|4. When only bit 2 is set this stays null, but the click bindings below run under
		// the same mask, so that null is never applied.
		final BindingCommand<Object> viewModelDetailCommand
		= ((dirtyFlags & 5L) != 0) && listener != null 
				? listener.getDetailCommand()
				: null;

		boolean commentTop = false;
		String commentPostDate = null;
		String commentPhone = null;
		String commentAvatar = null;
		int commentSdkVersion = 0;

		String commentNickName = null;
		int commentStar = 0;
		int commentGood = 0;
		int commentReplyCount = 0;

		String commentContent = null;
		int commentLevel = 0;
		// 6 is 2|4. With a null comment every local keeps its default: sdkVersion 0 hides
		// zanLayout, top false makes starImage GONE, and good and replyCount show "0".
		if ((dirtyFlags & 6L) != 0) {

			if (comment != null) {
				commentTop =  comment.isTop();
				commentPostDate =  comment.getPostDate();
				commentPhone =  comment.getPhone();
				commentAvatar =  comment.getAvatar();
				commentSdkVersion =  comment.getSdkVersion();
				commentNickName =  comment.getNickName();
				commentStar =  comment.getStar();
				commentGood =  comment.getGood();
				commentReplyCount =  comment.getReplyCount();
				commentContent =  comment.getContent();
				commentLevel =  comment.getLevel();
			}


			if((dirtyFlags & 6L) != 0) {
				if(commentTop) {
					dirtyFlags |= 256;
				} else {
					dirtyFlags |= 128;
				}
			}
		}

		String viewModelPostDate = null;
		if ((dirtyFlags & 6L) != 0) {

				// read DateUtils2.formatRelativeTime(comment.postDate)
				viewModelPostDate = DateUtils2.formatRelativeTime(commentPostDate);
		}

		boolean viewModelPhoneEmpty = false;
		String viewModelSdkVersionString = null;
		boolean viewModelSdkVersionZero = false;
		HashMap<String, Object> viewModelContentData = null;
		String viewModelReplyCountString = null;
		int viewModelTopViewVISIBLEViewGONE = 0;
		String viewModelLevelFormatLevelViewModelLevel = null;
		String viewModelGoodString = null;
		int viewModelPhoneEmptyViewVISIBLEViewINVISIBL = 0;
		int viewModelSdkVersionZeroViewINVISIBLEViewVI = 0;
		Object viewModelContentDataGetCharSequence = null;
		if ((dirtyFlags & 6L) != 0) {

				// read FormatUtils.isEmpty(comment.phone)
				viewModelPhoneEmpty = FormatUtils.isEmpty(commentPhone);
				// read FormatUtils.androidVersion(comment.sdkVersion)
				viewModelSdkVersionString = FormatUtils.androidVersion(commentSdkVersion);
			// read comment.sdkVersion == 0
			viewModelSdkVersionZero = (commentSdkVersion) == (0);
				// read FormatUtils.parseTags(comment.content)
				viewModelContentData = FormatUtils.parseTags(commentContent);
				// read String.valueOf(comment.replyCount)
				viewModelReplyCountString = String.valueOf(commentReplyCount);
			// read comment.top ? View.VISIBLE : View.GONE
			viewModelTopViewVISIBLEViewGONE = commentTop ? View.VISIBLE : View.GONE;
				// read FormatUtils.formatLevel(comment.level)
				viewModelLevelFormatLevelViewModelLevel = FormatUtils.formatLevel(commentLevel);
				// read String.valueOf(comment.good)
				viewModelGoodString = String.valueOf(commentGood);
		}
		if((dirtyFlags & 6L) != 0) {
			if(viewModelPhoneEmpty) {
					dirtyFlags |= 16L;
			} else {
					dirtyFlags |= 8L;
			}
		}
		if((dirtyFlags & 6L) != 0) {
			if(viewModelSdkVersionZero) {
					dirtyFlags |= 64L;
			} else {
					dirtyFlags |= 32L;
			}
		}
		if ((dirtyFlags & 6L) != 0) {

				if(viewModelContentData != null) {
					// read viewModelContentData.get("charSequence")
					viewModelContentDataGetCharSequence = viewModelContentData.get("charSequence");
				}
				// read viewModelPhoneEmpty ? View.INVISIBLE : View.VISIBLE
				viewModelPhoneEmptyViewVISIBLEViewINVISIBL = viewModelPhoneEmpty ? View.INVISIBLE : View.VISIBLE;
				// read viewModelSdkVersionZero ? View.INVISIBLE : View.VISIBLE
				viewModelSdkVersionZeroViewINVISIBLEViewVI = viewModelSdkVersionZero ? View.INVISIBLE : View.VISIBLE;
		}
		if ((dirtyFlags & 6L) != 0) {

			ImageBinder.loadImage(this.coverImage, commentAvatar, 0, 0, false, null, true, 0, 0, false, false, false, null, false);

			// leftLayout's visibility follows whether the phone string is empty, and zanLayout's
			// follows whether sdkVersion is 0.
			this.leftLayout.setVisibility(viewModelPhoneEmptyViewVISIBLEViewINVISIBL);
			TextViewBindingAdapter.setText(this.phoneView, commentPhone);
			this.zanLayout.setVisibility(viewModelSdkVersionZeroViewINVISIBLEViewVI);
			TextViewBindingAdapter.setText(this.sdkVersionView, viewModelSdkVersionString);
			TextViewBindingAdapter.setText(this.nickNameView, commentNickName);
			TextViewBindingAdapter.setText(this.levelView, viewModelLevelFormatLevelViewModelLevel);
			StarBarBindingAdapter.setStarMark(this.starBar, commentStar);
			TextViewBindingAdapter.setText(this.goodView, viewModelGoodString);
			TextViewBindingAdapter.setText(this.replyCountView, viewModelReplyCountString);
			TextViewBindingAdapter.setText(this.contentText, (CharSequence) viewModelContentDataGetCharSequence);
			TextViewBindingAdapter.setText(this.timeText, viewModelPostDate);
			this.starImage.setVisibility(viewModelTopViewVISIBLEViewGONE);
		}

		if ((dirtyFlags & 5L) != 0) {

			// Tapping the whole row or the content text runs the same detail command.
			ViewBindings.setOnClick(this.rootLayout, viewModelDetailCommand, false);
			ViewBindings.setOnClick(this.contentText, viewModelDetailCommand, false);
		}
		if ((dirtyFlags & 4L) != 0) {

			// OverLineBinder is connected only on a full invalidation, not every time a new
			// comment is set.
			OverLineBinder.bind(this.contentText, this.nameText);
		}
	}
}
