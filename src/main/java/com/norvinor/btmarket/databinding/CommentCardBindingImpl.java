/*
 * Binds one comment card layout to a CommentWallEntity and a CommentWallItemViewModel, both held
 * in the CommentItemBinding2 fields. The constructor takes eight views from the inflated root and
 * passes four of them to the base class. It then calls invalidateAll so that the first
 * executeBindings pass fills every view. setComment and setViewModel each record the changed input
 * as a bit in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object lock and refreshes only the views that depend on the changed input.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommentWallEntity;
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.StarBarView;

public class CommentCardBindingImpl extends CommentItemBinding2  {

    /**
     * There are no included layouts and no views located by id, so mapBindings finds every view of
     * this card by its binding index alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardRoot;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final ImageView ivAvatar;

    public CommentCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an eight-slot array, indexes 0 through 7, which the private
        // constructor unpacks by position; if the layout's view order differed, these casts would
        // fail or pick the wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked; indexes 1, 4, 5 and
        // 6 go to the base class as ivIcon, starBar, llContent and tvNickName.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (StarBarView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            );
        // Each view's tag is cleared once the view is captured, and setRootTag then attaches this
        // binding to the root view.
        this.ivIcon.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        this.ivAvatar = (ImageView) bindings[7];
        this.ivAvatar.setTag(null);
        this.starBar.setTag(null);
        this.llContent.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones and replaces that
        // value with the single 0x4 bit.
        invalidateAll();
    }

    /**
     * Bit 0x4 is part of both masks that executeBindings tests (0x5 and 0x6), so a full
     * invalidation rebinds the click commands, text, images and stars together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 goes to setViewModel and id 8 goes to setComment; any other id returns false, and an
     * object of the wrong type for either id throws ClassCastException at the cast.
     */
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
     * Stores the view model, sets bit 0x1, notifies listeners of property 20 and schedules a
     * rebind, so the next pass refreshes only the two click bindings.
     */
    public void setViewModel(CommentWallItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Stores the comment and sets bit 0x2; with flags 0x2 the next pass computes 0x2 & 0x5 = 0 and
     * skips the click bindings, while 0x2 & 0x6 = 2 refreshes the text, images and stars.
     */
    public void setComment(CommentWallEntity Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No field is observed individually, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter called during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float commentStar = 0.0f;
        java.lang.CharSequence formatUtilsCharSequenceGet = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> commentDetialCommand = null;
        java.lang.String commentAvatar = null;
        java.lang.String commentNickName = null;
        com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel viewModel = this.mViewModel;
        java.lang.String commentContent = null;
        java.lang.String commentIcon = null;
        java.lang.String commentTitle = null;
        com.norvinor.btmarket.entity.CommentWallEntity comment = this.mComment;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> userProfileCommand = null;
        java.util.HashMap<java.lang.String, java.lang.Object> formatUtilsParseTagsCommentContent = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null view model leaves both commands null, and null is then passed to setOnClick.
            if (viewModel != null) {
                // read viewModel.commentDetialCommand
                commentDetialCommand = viewModel.getCommentDetailCommand();
                // read viewModel.userProfileCommand
                userProfileCommand = viewModel.getUserProfileCommand();
            }
        }
        // A null comment leaves every value at its default, null strings and a star value of 0, so
        // the card views are cleared rather than left showing an older comment.
        if ((dirtyFlags & 0x6L) != 0) {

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
            }


            // read FormatUtils.parseTags(comment.content)
            formatUtilsParseTagsCommentContent = FormatUtils.parseTags(commentContent);


            // The content TextView shows the "charSequence" entry of the map that
            // FormatUtils.parseTags builds from the raw content, not the raw string; if parseTags
            // returns null, the content text is set to null.
            if (formatUtilsParseTagsCommentContent != null) {
                // read FormatUtils.parseTags(comment.content).get("charSequence")
                formatUtilsCharSequenceGet = ((java.lang.CharSequence) (formatUtilsParseTagsCommentContent.get("charSequence")));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon and avatar loads differ only in their third, fourth and seventh arguments;
            // the icon load passes 5 and R.drawable.ic_empty.
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.ivIcon, commentIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, commentTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, formatUtilsCharSequenceGet);
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.ivAvatar, commentAvatar, 0, 0, false, null, true, 0, 0, false, false, false, null, false);
            com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter.setStarMark(this.starBar, commentStar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, commentNickName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Clicking the whole card runs commentDetialCommand, and clicking llContent runs
            // userProfileCommand.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.cardRoot, commentDetialCommand, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.llContent, userProfileCommand, false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
