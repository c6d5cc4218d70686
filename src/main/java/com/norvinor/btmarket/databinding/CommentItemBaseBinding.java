/*
 * Holds the views of a comment list item as public final fields, plus two protected variables, a
 * CommentEntity and a CommentItemViewModel, for a concrete subclass to set and bind. The
 * constructor only stores the views and passes localFieldCount, the number of observable slots, on
 * to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.FivePointedStarView;

public abstract class CommentItemBaseBinding extends ViewDataBinding {
    public final FivePointedStarView starFiveView;
    public final FivePointedStarView starFourView;
    public final FivePointedStarView starOneView;
    public final FivePointedStarView starThreeView;
    public final FivePointedStarView starTwoView;
    public final ImageView adminReplyImage;
    public final ImageView avatarImage;
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout replyLayout;
    public final LinearLayout starLayout;
    public final LinearLayout userInfoLayout;
    public final CheckOverSizeTextView contentText;
    public final TextView dateText;
    public final TextView nickNameText;
    /**
     * Both variables start null and are assigned only by subclasses; nothing in this class reads
     * them.
     */
    protected CommentEntity comment;
    protected CommentItemViewModel fragmentCallback;

    /**
     * Views are matched by position. A subclass must pass them in exactly this parameter order,
     * which differs from the field order, or views of the same type, such as the five stars or the
     * layouts, get swapped without any error.
     */
    protected CommentItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , LinearLayout userInfoLayout
            , LinearLayout starLayout
            , LinearLayout contentLayout
            , LinearLayout replyLayout
            , LinearLayout bottomLayout
            , FivePointedStarView starOneView
            , FivePointedStarView starTwoView
            , FivePointedStarView starThreeView
            , FivePointedStarView starFourView
            , FivePointedStarView starFiveView
            , CheckOverSizeTextView contentText
            , TextView nickNameText
            , TextView dateText
            , ImageView adminReplyImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adminReplyImage = adminReplyImage;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.dateText = dateText;
        this.nickNameText = nickNameText;
        this.replyLayout = replyLayout;
        this.starFiveView = starFiveView;
        this.starFourView = starFourView;
        this.starLayout = starLayout;
        this.starOneView = starOneView;
        this.starThreeView = starThreeView;
        this.starTwoView = starTwoView;
        this.userInfoLayout = userInfoLayout;
    }
}
