/*
 * Base class for a comment-detail screen binding. It keeps final references to the refresh
 * container, the layouts for the comment, its replies and likes, a row of five star views with a
 * score label, and the CommentDetailViewModel a subclass binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.norvinor.btmarket.widget.FivePointedStarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractCommentDetailBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final FivePointedStarView starOne;
    public final LinearLayout contentLayout;
    public final LinearLayout commentLayout;
    public final TextView scoreView;
    public final LinearLayout replyLayout;
    public final FivePointedStarView starTwo;
    public final FivePointedStarView starThree;
    public final LinearLayout starsLayout;
    public final LinearLayout likeLayout;
    public final FivePointedStarView starFour;
    public final FivePointedStarView starFive;
    /**
     * Left for a subclass to assign and read; nothing here sets it.
     */
    protected CommentDetailViewModel viewModel;

    /**
     * The six layouts come first (comment, reply, like, refresh, stars, content), then the stars
     * in order one to five, then the score text. Several parameters share a type, so a subclass
     * that supplies views by index must keep this order exactly, because a swap would still
     * compile.
     */
    protected AbstractCommentDetailBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            LinearLayout commentLayout, LinearLayout replyLayout, LinearLayout likeLayout, SmartRefreshLayout refreshLayout,
            LinearLayout starsLayout, LinearLayout contentLayout, FivePointedStarView starOne, FivePointedStarView starTwo,
            FivePointedStarView starThree, FivePointedStarView starFour, FivePointedStarView starFive, TextView scoreView) {
        super(bindingComponent, view, localFieldCount);
        this.commentLayout = commentLayout;
        this.replyLayout = replyLayout;
        this.likeLayout = likeLayout;
        this.refreshLayout = refreshLayout;
        this.starsLayout = starsLayout;
        this.contentLayout = contentLayout;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.scoreView = scoreView;
    }

}
