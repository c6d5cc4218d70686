/*
 * Binds a reply row variant that shows a star bar, the reply text and a summary line built from
 * category, tags and file size. setReplay and setReply each store a variable, set bit 0x1 or 0x2
 * and request a rebind, while invalidateAll sets 0x4. executeBindings then rereads the view-model
 * commands under mask 0x5 and the entity values under mask 0x6 before writing them to the views.
 * No observable fields are watched, and there is no step that runs only on full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class ReplyItemBinding2 extends ReplyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so all 13 slots of the bindings array are bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout replyLayout;
    /**
     * Receives the game click command, as tagLayout does.
     */
    private final android.widget.LinearLayout starLayout;
    /**
     * Receives the entity's star value as its mark.
     */
    private final com.norvinor.btmarket.widget.StarBarView starBarView;
    private final com.norvinor.btmarket.widget.ExpandTextView contentView;
    /**
     * Shows the entity's icon value; the loader is given R.drawable.ic_empty for it.
     */
    private final android.widget.ImageView avatarView;
    private final android.widget.TextView titleView;
    /**
     * Shows the string that formatTagString builds from category, tags and file size.
     */
    private final android.widget.TextView summaryView;
    private final com.norvinor.btmarket.widget.AutoNewLineLayout labelLayout;
    private final android.widget.LinearLayout tagLayout;
    /**
     * Shows the entity's avatar value and takes the user click command.
     */
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nickNameView;
    /**
     * Shows the formatted level text.
     */
    private final android.widget.TextView timeView;

    /**
     * Allocates 13 slots: slot 11 goes to the base-class reply text and the rest are kept here.
     */
    public ReplyItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReplyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is registered for change tracking, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            );
        this.replyLayout = (android.widget.LinearLayout) bindings[0];
        this.replyLayout.setTag(null);
        this.starLayout = (android.widget.LinearLayout) bindings[1];
        this.starLayout.setTag(null);
        this.starBarView = (com.norvinor.btmarket.widget.StarBarView) bindings[10];
        this.starBarView.setTag(null);
        this.contentView = (com.norvinor.btmarket.widget.ExpandTextView) bindings[12];
        this.contentView.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.summaryView = (android.widget.TextView) bindings[4];
        this.summaryView.setTag(null);
        this.labelLayout = (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[5];
        this.labelLayout.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[7];
        this.iconView.setTag(null);
        this.nickNameView = (android.widget.TextView) bindings[8];
        this.nickNameView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[9];
        this.timeView.setTag(null);
        // The base-class view came from the same array, so its tag is cleared too.
        this.replyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so a full invalidation rebinds both the commands
                // and the entity values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Uses the same variable ids as the comment-reply layout: 20 for the view model and 40 for
        // the entity; other ids return false.
        boolean variableSet = true;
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
     * Bit 0x1 reruns only the click-command bindings.
     */
    public void setReplay(ReplyItemViewModel Replay) {
        this.replay = Replay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reruns only the entity-driven views. For example, flags of 0x2 skip all four
     * setOnClick calls.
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
            // Snapshot and reset under the lock, so a setter call during the pass sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String replyLevelText = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelUserClickCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelCommentClickCommand = null;
        java.lang.String replyTags = null;
        int replyStar = 0;
        java.lang.String replyIcon = null;
        // Read into a local once, as is the entity below, so the pass works on one consistent
        // pair.
        com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel replay = this.replay;
        java.lang.String replyLabel = null;
        java.lang.String replyAvatar = null;
        java.lang.String replyNickName = null;
        java.lang.Object charSequence = null;
        java.util.HashMap<java.lang.String,java.lang.Object> replyCommentParseTag = null;
        java.lang.String replyCommentContent = null;
        java.lang.String replyCategory = null;
        java.lang.String replyTagText = null;
        long replyToUserId = 0;
        int replyLevel = 0;
        long replyFileSize = 0;
        com.norvinor.btmarket.entity.ReplyEntity reply = this.reply;
        java.lang.String replyContent = null;
        java.lang.String replyTitle = null;
        java.lang.String replyToNickName = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelGameClickCommand = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves all three commands null, and they are bound as null
                // below.
                if (replay != null) {
                    // read replay.gameClickCommand
                    viewModelGameClickCommand = replay.getGameClickCommand();
                    // read replay.userClickCommand
                    viewModelUserClickCommand = replay.getUserClickCommand();
                    // read replay.commentClickCommand
                    viewModelCommentClickCommand = replay.getCommentClickCommand();
                }
            }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null entity leaves the strings null, and the star, level, file size and target
                // user id at 0.
                if (reply != null) {
                    // read reply.toNickName
                    replyToNickName = reply.getToNickName();
                    // read reply.icon
                    replyIcon = reply.getIcon();
                    // read reply.star
                    replyStar = reply.getStar();
                    // read reply.avatar
                    replyAvatar = reply.getAvatar();
                    // read reply.label
                    replyLabel = reply.getLabel();
                    // read reply.fileSize
                    replyFileSize = reply.getFileSize();
                    // read reply.toUserId
                    replyToUserId = reply.getToUserId();
                    // read reply.level
                    replyLevel = reply.getLevel();
                    // read reply.content
                    replyContent = reply.getContent();
                    // read reply.tags
                    replyTags = reply.getTags();
                    // read reply.commentContent
                    replyCommentContent = reply.getCommentContent();
                    // read reply.nickName
                    replyNickName = reply.getNickName();
                    // read reply.title
                    replyTitle = reply.getTitle();
                    // read reply.category
                    replyCategory = reply.getCategory();
                }

                // The three formatters run whatever the entity is. With no entity they receive
                // level 0, null content, and null category and tags with size 0.
                replyLevelText = com.norvinor.btmarket.util.FormatUtils.formatLevel(replyLevel);
                replyCommentParseTag = com.norvinor.btmarket.util.FormatUtils.parseTags(replyCommentContent);
                replyTagText = com.norvinor.btmarket.util.FormatUtils.formatTagString(replyCategory, replyTags, replyFileSize);
            // Only the "charSequence" entry of the parsed map feeds replyText; a null map or a
            // missing key leaves it null.
            if (replyCommentParseTag != null) {
                charSequence = replyCommentParseTag.get("charSequence");
            } else {
                charSequence = null;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {

            // The whole row gets the comment command.
            ViewBindings.setOnClick(this.replyLayout, viewModelCommentClickCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The star area and the tag area both route to the game command.
            ViewBindings.setOnClick(this.starLayout, viewModelGameClickCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setOnClick(this.tagLayout, viewModelGameClickCommand, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view that shows the avatar routes to the user command.
            ViewBindings.setOnClick(this.iconView, viewModelUserClickCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The star value goes straight to the star bar as one mark, while the comment-reply
            // binding hands each of its five stars a position.
            com.norvinor.btmarket.htmlattr.starbar.StarBarBindingAdapter.setStarMark(this.starBarView, replyStar);
            // The content view gets the reply text together with the target user id and nick name.
            ReplyContentAdapter.setReplyText(this.contentView, replyContent, replyToUserId, replyToNickName);
            ImageBinder.loadImage(this.avatarView, replyIcon, 5, R.drawable.ic_empty, false
						, (java.lang.String)null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, replyTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, replyTagText);
            TagRenderer.render(this.labelLayout, replyLabel, (java.lang.String)null);
            ImageBinder.loadImage(this.iconView, replyAvatar, 0, 0, false
						, (java.lang.String)null, true, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, replyNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, replyLevelText);
            // The cast requires a CharSequence or null under "charSequence"; anything else throws
            // ClassCastException.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, (java.lang.CharSequence) charSequence);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
