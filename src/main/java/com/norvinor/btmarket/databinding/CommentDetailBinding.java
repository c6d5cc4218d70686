/*
 * Abstract data-binding base for a comment-detail layout that holds fixed references to a rating
 * row of five star widgets, a score text, two linear-layout containers and the root rating layout.
 * The constructor hands the binding component, root view and local field count to ViewDataBinding,
 * then stores each view once in a final field, so the references last as long as the binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.norvinor.btmarket.widget.FivePointedStarView;

public abstract class CommentDetailBinding extends ViewDataBinding {
    public final LinearLayout ratingRoot;
    public final LinearLayout commentsContainer;
    public final LinearLayout commentsContainer2;
    public final FivePointedStarView ratingStarsFirst;
    public final FivePointedStarView ratingStarsSecond;
    public final FivePointedStarView ratingStarsThird;
    public final FivePointedStarView ratingStarsFourth;
    public final FivePointedStarView ratingStarsFifth;
    public final TextView scoreText;
    /**
     * Protected with no setter in this class, so a subclass has to assign it; it stays null until
     * then.
     */
    protected CommentDetailViewModel viewModel;

    protected CommentDetailBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, LinearLayout ratingRoot, LinearLayout commentsContainer, LinearLayout commentsContainer2,
            FivePointedStarView ratingStarsFirst, FivePointedStarView ratingStarsSecond, FivePointedStarView ratingStarsThird,
            FivePointedStarView ratingStarsFourth, FivePointedStarView ratingStarsFifth, TextView scoreText) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register, so it must match the slots the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.ratingRoot = ratingRoot;
        this.commentsContainer = commentsContainer;
        this.commentsContainer2 = commentsContainer2;
        this.ratingStarsFirst = ratingStarsFirst;
        this.ratingStarsSecond = ratingStarsSecond;
        this.ratingStarsThird = ratingStarsThird;
        this.ratingStarsFourth = ratingStarsFourth;
        this.ratingStarsFifth = ratingStarsFifth;
        this.scoreText = scoreText;
    }
}
