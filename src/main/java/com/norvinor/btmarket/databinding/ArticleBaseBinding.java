package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.ArticleEntity;
import com.norvinor.btmarket.ui.article.ArticleTypeNames;

/**
 * Parent binding of the article row (item_article): the views passed up by ArticleItemBinding and
 * its two variables.
 */
public abstract class ArticleBaseBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor. The subclass passes the views it found in the layout.
     */
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final LinearLayout layoutClicks;
    public final RelativeLayout layoutClicksComments;
    public final LinearLayout layoutComments;
    public final LinearLayout layoutTitle;
    public final LinearLayout layoutTypeTime;
    public final LinearLayout layoutUser;
    public final TextView clicksText;
    public final TextView commentsText;
    public final TextView summaryText;
    public final TextView honorText;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView tvTop;
    public final TextView userName;
    /**
     * Protected so the subclass's setters and bindings can use them. This class only declares
     * them.
     */
    protected ArticleEntity article;
    protected ArticleTypeNames presenter;

    /**
     * localFieldCount is how many observables the subclass may register. The view arguments are
     * positional, so their order must match the subclass's call.
     */
    protected ArticleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView avatarImage, ImageView coverImage, LinearLayout layoutClicks,
            RelativeLayout layoutClicksComments, LinearLayout layoutComments, LinearLayout layoutTitle,
            LinearLayout layoutTypeTime, LinearLayout layoutUser, TextView clicksText,
            TextView commentsText, TextView summaryText, TextView honorText, TextView dateText,
            TextView titleText, TextView tvTop, TextView userName) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.layoutClicks = layoutClicks;
        this.layoutClicksComments = layoutClicksComments;
        this.layoutComments = layoutComments;
        this.layoutTitle = layoutTitle;
        this.layoutTypeTime = layoutTypeTime;
        this.layoutUser = layoutUser;
        this.clicksText = clicksText;
        this.commentsText = commentsText;
        this.summaryText = summaryText;
        this.honorText = honorText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.tvTop = tvTop;
        this.userName = userName;
    }
}
