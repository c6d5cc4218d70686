/*
 * Binds one comment-reply row: a list-item view model supplies three click commands, and a reply
 * entity supplies the texts, images, star rating and parsed comment content. Each setter stores
 * its variable, sets a dirty bit and requests a rebind. executeBindings later takes a snapshot of
 * the bits, rereads only the groups whose bits are set and pushes the values into the views
 * through the project's binding adapters. Bit 0x1 stands for the view model, 0x2 for the entity
 * and 0x4 for a full invalidation, which refreshes both groups and also runs a one-time overline
 * binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel;

public class CommentReplyBinding extends ReplyBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression still get fixed slots in the bindings
     * array; the two entries here fill slots 15 and 16, and the constructor hands both to the base
     * class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingStarArea, 15);
        sViewsWithIds.put(R.id.tv_showAll, 16);
    }
    // views
    private final android.widget.LinearLayout ratingStarArea;
    /**
     * Receives the user click command and the avatar image.
     */
    private final android.widget.ImageView avatarView;
    /**
     * Receives the game click command.
     */
    private final android.widget.LinearLayout replyInfoArea;
    /**
     * Shows the entity's icon value; the loader is given R.drawable.ic_empty for it.
     */
    private final android.widget.ImageView levelIconView;
    private final android.widget.TextView titleView;
    /**
     * Filled by TagRenderer from the entity's label string.
     */
    private final com.norvinor.btmarket.widget.AutoNewLineLayout labelLayout;
    /**
     * Receives the reply content together with the target user id and nick name.
     */
    private final com.norvinor.btmarket.widget.ExpandTextView contentView;
    private final android.widget.TextView nickNameView;
    /**
     * Shows the user group joined with the formatted level.
     */
    private final com.norvinor.btmarket.widget.BorderTextView timeView;

    /**
     * Allocates a 17-slot array (indices 0 to 16) from the inflated root, and every slot is taken
     * up by one of the two constructors.
     */
    public CommentReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Passes localFieldCount 0 because no observable fields are watched. It hands the star row,
     * the five stars, the size-checking content text and the show-all text to the base class by
     * slot number, so these slot numbers must match the layout.
     */
    private CommentReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[3]
            , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[4]
            , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[5]
            , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[6]
            , (com.norvinor.btmarket.widget.FivePointedStarView) bindings[7]
            , (com.norvinor.btmarket.widget.CheckOverSizeTextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        this.ratingStarArea = (android.widget.LinearLayout) bindings[0];
        // Each view's layout tag is cleared once the view has been located; the base-class views
        // are cleared the same way below.
        this.ratingStarArea.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.replyInfoArea = (android.widget.LinearLayout) bindings[10];
        this.replyInfoArea.setTag(null);
        this.levelIconView = (android.widget.ImageView) bindings[11];
        this.levelIconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[12];
        this.titleView.setTag(null);
        this.labelLayout = (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[13];
        this.labelLayout.setTag(null);
        this.contentView = (com.norvinor.btmarket.widget.ExpandTextView) bindings[14];
        this.contentView.setTag(null);
        this.nickNameView = (android.widget.TextView) bindings[2];
        this.nickNameView.setTag(null);
        this.timeView = (com.norvinor.btmarket.widget.BorderTextView) bindings[8];
        this.timeView.setTag(null);
        this.star1.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.star4.setTag(null);
        this.star5.setTag(null);
        this.contentText.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Schedules the first full bind, which marks both variable groups and the overline step as
        // dirty.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already matches both the 0x5 and 0x6 masks in
                // executeBindings, so an earlier bit is not lost in effect.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 40 are this layout's variable ids; any other id returns false so the caller
        // knows the variable was not taken.
        if (20 == variableId) {
            setReplay((ReplyItemViewModel) variable);
        }
        else if (40 == variableId) {
            setReply((ReplyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x1, so only the click-command group is reread. It then
     * notifies property 20 and schedules a rebind; bits from several calls accumulate until
     * executeBindings clears them.
     */
    public void setReplay(ReplyItemViewModel Replay) {
        this.viewModel = Replay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Same pattern for the entity, with bit 0x2 and property 40. For example, calling both setters
     * leaves the flags at 0x3, so the next pass rereads both groups.
     */
    public void setReply(ReplyEntity Reply) {
        this.reply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A setter running during the binding pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String replayLevelText = null;
        java.util.HashMap<java.lang.String, java.lang.Object> replayCommentParseTags = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelGameClickCommand = null;
        java.lang.String replayNickName = null;
        java.lang.String replayUserGroupLevel = null;
        long replayToUserId = 0;
        java.lang.Object charSequence = null;
        java.lang.String replayContent = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelCommentClickCommand = null;
        java.lang.String replayToNickName = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelUserClickCommand = null;
        // The variable is read into a local once, as is the entity below, so the whole pass uses
        // one consistent pair even if a setter swaps a field meanwhile.
        com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel viewModel = this.viewModel;

        java.lang.String replayTitle = null;
        java.lang.String replayIcon = null;
        int replayLevel = 0;
        java.lang.String replayCommentContent = null;
        java.lang.String replayAvatar = null;
        java.lang.String replayLabel = null;
        int replayStar = 0;
        com.norvinor.btmarket.entity.ReplyEntity reply = this.reply;
        java.lang.String replayUserGroup = null;

        // 0x5 means the view model changed or everything was invalidated. With a null view model
        // the three commands stay null and are bound as null.
        if ((dirtyFlags & 0x5L) != 0) {



            if (viewModel != null) {
                // read viewModel.gameClickCommand
                viewModelGameClickCommand = viewModel.getGameClickCommand();
                // read viewModel.userClickCommand
                viewModelUserClickCommand = viewModel.getUserClickCommand();
                // read viewModel.commentClickCommand
                viewModelCommentClickCommand = viewModel.getCommentClickCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null entity every value keeps its default: null strings, target user id
                // 0, star 0 and level 0.
                if (reply != null) {
                    // read reply.toNickName
                    replayToNickName = reply.getToNickName();
                    // read reply.icon
                    replayIcon = reply.getIcon();
                    // read reply.star
                    replayStar = reply.getStar();
                    // read reply.avatar
                    replayAvatar = reply.getAvatar();
                    // read reply.label
                    replayLabel = reply.getLabel();
                    // read reply.toUserId
                    replayToUserId = reply.getToUserId();
                    // read reply.userGroup
                    replayUserGroup = reply.getUserGroup();
                    // read reply.content
                    replayContent = reply.getContent();
                    // read reply.commentContent
                    replayCommentContent = reply.getCommentContent();
                    // read reply.nickName
                    replayNickName = reply.getNickName();
                    // read reply.level
                    replayLevel = reply.getLevel();
                    // read reply.title
                    replayTitle = reply.getTitle();
                }

                // Runs even when the entity is null, so parseTags then gets null content and
                // formatLevel gets level 0.
                replayCommentParseTags = com.norvinor.btmarket.util.FormatUtils.parseTags(replayCommentContent);
                replayLevelText = com.norvinor.btmarket.util.FormatUtils.formatLevel(replayLevel);

            // Only the "charSequence" entry of the parsed map is shown; a null map or a missing
            // key leaves the content text null.
            if (replayCommentParseTags != null) {
                charSequence = replayCommentParseTags.get("charSequence");
            } else {
                charSequence = null;
            }
            // Plain concatenation with no separator: group "A" and level text "B" give "AB", and
            // Java concatenation writes a null group as "null".
            replayUserGroupLevel = replayUserGroup + replayLevelText;
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {

            // The star area gets the comment command, the avatar the user command and the info
            // area the game command.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.ratingStarArea, viewModelCommentClickCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.avatarView, viewModelUserClickCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.replyInfoArea, viewModelGameClickCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar and the level icon go through the same loader with different argument
            // sets; only the icon call supplies R.drawable.ic_empty.
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.avatarView, replayAvatar, 0, 0, false
						, (java.lang.String)null, true, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.levelIconView, replayIcon, 5, R.drawable.ic_empty, false
						, (java.lang.String)null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, replayTitle);
            com.norvinor.btmarket.htmlattr.tag.TagRenderer.render(this.labelLayout, replayLabel, (java.lang.String)null);
            com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter.setReplyText(this.contentView, replayContent, replayToUserId, replayToNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, replayNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, replayUserGroupLevel);
            // Each of the five stars gets its own position, 1 to 5, along with the same rating. A
            // rating of 3 is passed as (1,3), (2,3) and so on up to (5,3).
            com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star1, 1, replayStar);
            com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star2, 2, replayStar);
            com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star3, 3, replayStar);
            com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star4, 4, replayStar);
            com.norvinor.btmarket.htmlattr.star.StarBinder.setStarColor(this.star5, 5, replayStar);
            // The cast requires the stored value to be a CharSequence or null; any other type
            // throws ClassCastException here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, (java.lang.CharSequence) charSequence);
        }
        // Tested against 0x4 alone, so the overline binding runs only after construction or
        // invalidateAll, never after a plain setter call.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norvinor.btmarket.htmlattr.overline.OverLineBinder.bind(this.contentText, this.dateText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
