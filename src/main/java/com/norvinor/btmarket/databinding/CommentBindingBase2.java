/*
 * Abstract base for comment row bindings. It keeps the row's shared views as public final fields,
 * and the two bound variables, a CommentItemViewModel and a CommentEntity, as protected fields. A
 * subclass such as CommentItemBinding3 maps its layout and casts chosen slots of the bindings
 * array into this constructor. It then fills viewModel and comment through its own setters, and
 * its executeBindings reads them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentEntity;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.FivePointedStarView;

/**
 * 通用的评论数据绑定基类
 * 包含评论展示的公共字段
 */
public abstract class CommentBindingBase2 extends ViewDataBinding {

    // PART 1: 公共视图绑定 - UI 组件
    /**
     * 点赞图标
     */
    public final ImageView zanIcon;

    /**
     * 底部布局容器
     */
    public final LinearLayout footerLayout;

    /**
     * 评分区域布局
     */
    public final LinearLayout ratingLayout;

    /**
     * 回复布局
     */
    public final LinearLayout replyLayout;

    /**
     * 点赞布局
     */
    public final LinearLayout zanLayout;
    /**
     * One view per rating slot. CommentItemBinding3 colours each star by its position, 1 to 5,
     * against the comment's star value, so the order star1 to star5 matters.
     */
    public final FivePointedStarView star1;
    public final FivePointedStarView star2;
    public final FivePointedStarView star3;
    public final FivePointedStarView star4;
    public final FivePointedStarView star5;
    /**
     * Receives the parsed content text in CommentItemBinding3, which pairs it with showAllText
     * once on a full refresh.
     */
    public final CheckOverSizeTextView contentText;
    public final TextView showAllText;
    public final TextView dateText;

    // PART 2: 公共数据字段
    protected com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel viewModel;
    /**
     * Both variables stay null until a subclass setter runs. executeBindings then binds empty data
     * and null commands.
     */
    protected CommentEntity comment;


    // PART 3: 构造函数
    protected CommentBindingBase2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView zanIcon, LinearLayout footerLayout, LinearLayout ratingLayout, LinearLayout replyLayout, LinearLayout zanLayout,
            FivePointedStarView star1, FivePointedStarView star2, FivePointedStarView star3, FivePointedStarView star4, FivePointedStarView star5,
            CheckOverSizeTextView contentText, TextView showAllText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.zanIcon = zanIcon;
        this.footerLayout = footerLayout;
        this.ratingLayout = ratingLayout;
        this.replyLayout = replyLayout;
        this.zanLayout = zanLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.contentText = contentText;
        this.showAllText = showAllText;
        this.dateText = dateText;
    }
}
