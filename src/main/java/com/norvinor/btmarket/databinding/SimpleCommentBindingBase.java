/*
 * Abstract base for the simpler comment row binding. It holds the row's shared views as public
 * final fields, and the CommentItemViewModel and CommentEntity variables as protected fields.
 * SimpleCommentItemBinding passes slots of its mapped bindings array into this constructor, which
 * forwards the first three arguments to ViewDataBinding and stores the views. The subclass then
 * assigns the variables through its setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentEntity;

public abstract class SimpleCommentBindingBase extends ViewDataBinding {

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
     * 回复布局
     */
    public final LinearLayout replyLayout;

    /**
     * 点赞布局
     */
    public final LinearLayout zanLayout;

    /**
     * 评论内容文本
     */
    public final TextView contentText;

    /**
     * 发布日期文本
     */
    public final TextView dateText;

    // PART 2: 公共数据字段
    protected com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel viewModel;
    /**
     * Null until SimpleCommentItemBinding's setters run.
     */
    protected CommentEntity comment;


    // PART 3: 构造函数
    protected SimpleCommentBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       ImageView zanIcon, LinearLayout footerLayout,  LinearLayout replyLayout,LinearLayout zanLayout,
            TextView contentText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.zanIcon = zanIcon;
        this.footerLayout = footerLayout;
        this.replyLayout=replyLayout;
        this.zanLayout = zanLayout;
        this.contentText = contentText;
        this.dateText = dateText;
    }
}
