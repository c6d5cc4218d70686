/*
 * Binds a CommentEntity and a CommentItemViewModel to a full comment item, many of whose views are
 * fields inherited from CommentItemBaseBinding. setViewModel sets bit 0x1, setComment sets 0x2 and
 * invalidateAll sets 0x4, and each requests a rebind. executeBindings copies and clears the bits
 * under the lock. It fills comment-derived views when 0x2 or 0x4 is set and attaches click
 * commands when 0x1 or 0x4 is set. The content and nickname text views are linked only on a full
 * invalidation. Entity fields are not observed, so a changed comment needs setComment or
 * invalidateAll to show.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.star.StarBinder;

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
import com.norvinor.btmarket.htmlattr.overline.OverLineBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.FivePointedStarView;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;

import java.util.HashMap;

public class CommentItemBinding4 extends CommentItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 16 to 20 of the 21 that mapBindings
     * fills; the lower slots come from layout tags.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.ratingStarArea, 16);
        sViews.put(R.id.tv_showAll, 17);
        sViews.put(R.id.rl_reply, 18);
        sViews.put(R.id.rl_zan, 19);
        sViews.put(R.id.iv_zan, 20);
    }

    private final RelativeLayout rootLayout;
    private final TextView phoneText;
    private final TextView replyCountText;
    private final TextView goodCountText;
    private final ImageView gameIconView;
    private final TextView gameNameText;
    // Bits of bindings that still have to be executed
    private long dirtyFlags = -1L;

    /**
     * Hands the mapped array to the private constructor. Which slot becomes which inherited view
     * is fixed only by the argument order of the super call.
     */
    public CommentItemBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViews));
    }

    private CommentItemBinding4(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // localFieldCount is 0: no observable field is registered, which matches onFieldChange
        // always returning false.
        super(bindingComponent, view, 0
                , (ImageView) objects[20]
                , (LinearLayout) objects[12]
                , (LinearLayout) objects[16]
                , (LinearLayout) objects[1]
                , (LinearLayout) objects[18]
                , (LinearLayout) objects[19]
                , (FivePointedStarView) objects[5]
                , (FivePointedStarView) objects[6]
                , (FivePointedStarView) objects[7]
                , (FivePointedStarView) objects[8]
                , (FivePointedStarView) objects[9]
                , (CheckOverSizeTextView) objects[11]
                , (TextView) objects[17]
                , (TextView) objects[10]
                , (ImageView) objects[3]
        );
        // Inherited views are reachable only through fields the base constructor assigned, so
        // their tags can be reset only after super returns.
        this.userInfoLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) objects[13];
        this.phoneText.setTag(null);
        this.replyCountText = (TextView) objects[14];
        this.replyCountText.setTag(null);
        this.goodCountText = (TextView) objects[15];
        this.goodCountText.setTag(null);
        this.gameIconView = (ImageView) objects[2];
        this.gameIconView.setTag(null);
        this.gameNameText = (TextView) objects[4];
        this.gameNameText.setTag(null);
        this.contentLayout.setTag(null);
        this.starOneView.setTag(null);
        this.starTwoView.setTag(null);
        this.starThreeView.setTag(null);
        this.starFourView.setTag(null);
        this.starFiveView.setTag(null);
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.adminReplyImage.setTag(null);
        setRootTag(view);
        // This first invalidation makes the initial pass write every view and run the one-time
        // OverLineBinder link.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((CommentItemViewModel) variable);
        } else if (8 == variableId) {
            setComment((CommentEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is kept in the inherited fragmentCallback field, which executeBindings reads
     * back. Its bit 0x1 only refreshes the click commands.
     */
    public void setViewModel(CommentItemViewModel ViewModel) {
        this.fragmentCallback = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next pass recompute all comment-driven views from this entity.
     */
    public void setComment(CommentEntity Comment) {
        this.comment = Comment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a bit set during binding survives for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String commentPostDate = null;
        String commentPhone = null;
        BindingCommand<Object> ViewModelGameCommand = null;
        CharSequence contentEntityValue = null;
        String commentGameIcon = null;
        String commentGameName = null;
        String stringValueOfCommentReplyCount = null;
        String stringValueOfCommentGood = null;
        int commentStar = 0;
        BindingCommand<Object> ViewModelDetailCommand = null;
        int adminReplyImageVisibility = 0;
        int userInfoLayoutEmptyViewVisibility = 0;

        CommentItemViewModel ViewModel = this.fragmentCallback;
        CommentEntity comment = this.comment;

        // Both commands stay null when no view model is set, and null is then what the click
        // binder receives.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ViewModel != null) {
                ViewModelGameCommand = ViewModel.getGameCommand();
                ViewModelDetailCommand = ViewModel.getDetailCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            String commentContent = null;
            int commentReplyCount = 0;
            boolean commentIsTop = false;
            int commentGood = 0;
            // A null comment leaves defaults: null strings, zero counts and star, and isTop false.
            if (comment != null) {
                commentStar = comment.getStar();
                commentPostDate = comment.getPostDate();
                commentPhone = comment.getPhone();
                commentGameIcon = comment.getGameIcon();
                commentContent = comment.getContent();
                commentReplyCount = comment.getReplyCount();
                commentIsTop = comment.isTop();
                commentGameName = comment.getGameName();
                commentGood = comment.getGood();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (commentIsTop) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The date, phone and tag helpers run even for a null comment, so each must cope with
            // a null argument.
            commentPostDate = DateUtils2.formatRelativeTime(commentPostDate);
            boolean booleanValueOfCommentPhone = FormatUtils.isEmpty(commentPhone);
            HashMap<String, Object> contentEntity2 = FormatUtils.parseTags(commentContent);
            stringValueOfCommentReplyCount = String.valueOf(commentReplyCount);
            // View constants: 0 is VISIBLE and 8 is GONE. A pinned comment shows the admin reply
            // image, and any other comment removes it from the layout entirely.
            adminReplyImageVisibility = (int) (commentIsTop ? 0x0L : 0x8L);
            stringValueOfCommentGood = String.valueOf(commentGood);

            if ((dirtyFlags & 0x6L) != 0) {
                if (booleanValueOfCommentPhone) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 4 is View.INVISIBLE, so an empty phone hides userInfoLayout but keeps its space.
            userInfoLayoutEmptyViewVisibility = (int) ((booleanValueOfCommentPhone) ? 0x4L : 0x0L);
            // Only the "charSequence" entry is shown; a null map or a missing key leaves
            // contentText empty.
            if (contentEntity2 != null) {
                contentEntityValue = (CharSequence) contentEntity2
                        .get("charSequence");
            }
        }

        if ((0x6L & dirtyFlags) != 0) {
            // All comment-driven views are written in one block from the values computed above,
            // whenever bit 0x2 or 0x4 was set.
            this.userInfoLayout.setVisibility(userInfoLayoutEmptyViewVisibility);
            TextViewBindingAdapter.setText(this.phoneText, commentPhone);
            TextViewBindingAdapter.setText(this.replyCountText, stringValueOfCommentReplyCount);
            TextViewBindingAdapter.setText(this.goodCountText, stringValueOfCommentGood);
            ImageBinder.loadImage(this.gameIconView, commentGameIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0,
                    false, false, false, null, false);
            TextViewBindingAdapter.setText(this.gameNameText, commentGameName);
            // Every star view receives its own position, 1 to 5, together with the same rating, so
            // StarBinder can style each one separately. With no comment the rating passed is 0.
            StarBinder.setStarColor(this.starOneView, 1, commentStar);
            StarBinder.setStarColor(this.starTwoView, 2, commentStar);
            StarBinder.setStarColor(this.starThreeView, 3, commentStar);
            StarBinder.setStarColor(this.starFourView, 4, commentStar);
            StarBinder.setStarColor(this.starFiveView, 5, commentStar);
            // contentText shows the text parsed from the tags and dateText shows the relative
            // date.
            TextViewBindingAdapter.setText(this.contentText, contentEntityValue);
            TextViewBindingAdapter.setText(this.dateText, commentPostDate);
            this.adminReplyImage.setVisibility(adminReplyImageVisibility);
        }
        // A tap on the root or on contentText runs the detail command, and a tap on contentLayout
        // runs the game command.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, ViewModelDetailCommand, false);
            ViewBindings.setOnClick(this.contentLayout, ViewModelGameCommand, false);
            ViewBindings.setOnClick(this.contentText, ViewModelDetailCommand, false);
        }
        // Runs only when bit 0x4 is set, which means after construction or an explicit
        // invalidateAll. Setter-only passes skip it, so the content and nickname views are linked
        // once rather than on every comment change.
        if ((dirtyFlags & 0x4L) != 0) {
            OverLineBinder.bind(this.contentText, this.nickNameText);
        }
    }
}
