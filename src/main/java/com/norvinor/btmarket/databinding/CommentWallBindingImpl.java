/*
 * Binds a comment wall row to a CommentWallEntity and a CommentWallItemViewModel, stored in the
 * viewModel and commentWall fields of CommentWallBaseBinding. It uses the same dirty-bit scheme as
 * the card binding: 0x1 for the view model, 0x2 for the comment and 0x4 for a full invalidation.
 * executeBindings consumes and clears these bits under the object lock. In addition to what the
 * card shows, it displays the comment's good count as text, and only a full invalidation turns on
 * link clicking in the content view.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommentWallEntity;
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.StarBarView;

public class CommentWallBindingImpl extends CommentWallBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views R.id.rl_zan and R.id.iv_zan are found by resource id rather than by binding
     * tag and are placed at indexes 9 and 10 of the binding array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_zan, 9);
        sViewsWithIds.put(R.id.iv_zan, 10);
    }
    // views
    private final RelativeLayout rlRoot;
    private final TextView tvTitle;
    private final StarBarView starBar;
    private final TextView tvContent;
    private final TextView tvLikeCount;
    private final TextView tvNickName;
    private final ImageView ivIcon;

    public CommentWallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has eleven slots: indexes 0 to 8 hold tagged views and indexes 9 and 10 hold
        // the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentWallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four views go to the base class in this order: index 10 (iv_zan), index 5, index 9
        // (rl_zan) and index 7; the other seven views are kept in private fields of this class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[7]
            );
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.starBar = (StarBarView) bindings[2];
        this.starBar.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvLikeCount = (TextView) bindings[4];
        this.tvLikeCount.setTag(null);
        this.tvNickName = (TextView) bindings[6];
        this.tvNickName.setTag(null);
        this.ivIcon = (ImageView) bindings[8];
        this.ivIcon.setTag(null);
        // Tags are cleared on the seven private views and on the base fields contentLayout and
        // likeView before setRootTag attaches this binding to the root.
        this.contentLayout.setTag(null);
        this.likeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the one bit that enables setLinkClickable in this class, so link
                // clicking is applied at construction and on each full invalidation but not when
                // only the comment or the view model changes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((CommentWallItemViewModel) variable);
        }
        else if (8 == variableId) {
            setComment((CommentWallEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value into the base field viewModel and sets bit 0x1, so the next pass refreshes
     * only the two click bindings.
     */
    public void setViewModel(CommentWallItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Stores the value into the base field commentWall and sets bit 0x2, which refreshes the text,
     * stars, like count and both images but not the click bindings or link clicking.
     */
    public void setComment(CommentWallEntity Comment) {
        this.commentWall = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No field is observed individually, so this method never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so bits set by a setter during this pass
        // trigger a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float commentStar = 0.0f;
        int commentGood = 0;
        java.lang.String commentContent = null;
        java.lang.String commentIcon = null;
        com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel viewModel = this.viewModel;
        java.lang.String commentTitle = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> commentDetialCommand = null;
        java.lang.String commentAvatar = null;
        java.lang.CharSequence formatUtilsCharSequenceGet = null;
        com.norvinor.btmarket.entity.CommentWallEntity comment = this.commentWall;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> userProfileCommand = null;
        java.lang.String stringValueOfCommentGood = null;
        java.util.HashMap<java.lang.String, java.lang.Object> formatUtilsParseTagsCommentContent = null;
        java.lang.String commentNickName = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null view model leaves both commands null, and setOnClick then receives null for
            // rlRoot and contentLayout.
            if (viewModel != null) {
                // read viewModel.commentDetialCommand
                commentDetialCommand = viewModel.getCommentDetailCommand();
                // read viewModel.userProfileCommand
                userProfileCommand = viewModel.getUserProfileCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null comment all values keep their defaults; the like count still shows "0"
            // because commentGood starts at 0 and goes through String.valueOf, while a good count
            // of 12 shows "12".
            if (comment != null) {
                // read comment.star
                commentStar = comment.getStar();
                // read comment.content
                commentContent = comment.getContent();
                // read comment.icon
                commentIcon = comment.getIcon();
                // read comment.title
                commentTitle = comment.getTitle();
                // read comment.avatar
                commentAvatar = comment.getAvatar();
                // read comment.nickName
                commentNickName = comment.getNickName();
                // read comment.good
                commentGood = comment.getGood();
            }


            // read FormatUtils.parseTags(comment.content)
            formatUtilsParseTagsCommentContent = FormatUtils.parseTags(commentContent);
            // read String.valueOf(comment.good)
            stringValueOfCommentGood = java.lang.String.valueOf(commentGood);


            // The content view shows the "charSequence" entry from FormatUtils.parseTags; if that
            // map is null, the content text is set to null.
            if (formatUtilsParseTagsCommentContent != null) {
                // read FormatUtils.parseTags(comment.content).get("charSequence")
                formatUtilsCharSequenceGet = ((java.lang.CharSequence) (formatUtilsParseTagsCommentContent.get("charSequence")));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Clicking the row root runs commentDetialCommand, and clicking contentLayout runs
            // userProfileCommand.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rlRoot, commentDetialCommand, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.contentLayout, userProfileCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, commentTitle);
            com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter.setStarMark(this.starBar, commentStar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, formatUtilsCharSequenceGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCount, stringValueOfCommentGood);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, commentNickName);
            // The icon load passes 5 and R.drawable.ic_empty; likeView is loaded with the
            // comment's avatar using the same arguments that the card binding uses for its avatar.
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.ivIcon, commentIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.likeView, commentAvatar, 0, 0, false, null, true, 0, 0, false, false, false, null, false);
        }
        // After setComment alone, the flags are 0x2 and 0x2 & 0x4 = 0, so this step is skipped;
        // only the 0x4 bit set by invalidateAll reaches it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter.setLinkClickable(this.tvContent, true);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
