/*
 * Abstract base for reply row bindings. It holds the row's shared views as public final fields,
 * and the ReplyItemViewModel and ReplyEntity variables as protected fields for subclasses to set
 * and bind. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view it is given.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.widget.CheckOverSizeTextView;
import com.norvinor.btmarket.widget.FivePointedStarView;

public abstract class ReplyBindingBase extends ViewDataBinding {

    // PART 1: 公共视图绑定 - UI 组件
    public final LinearLayout rootLayout;
    /**
     * One view per rating slot, kept in order from star1 to star5.
     */
    public final FivePointedStarView star1;
    public final FivePointedStarView star2;
    public final FivePointedStarView star3;
    public final FivePointedStarView star4;
    public final FivePointedStarView star5;
    public final CheckOverSizeTextView contentText;
    public final TextView dateText;

    // PART 2: 公共数据字段
    protected com.norvinor.btmarket.ui.myCommentReply.replay.ReplyItemViewModel viewModel;
    /**
     * Both variables stay null until a subclass assigns them.
     */
    protected ReplyEntity reply;


    // PART 3: 构造函数
    protected ReplyBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, FivePointedStarView star1, FivePointedStarView star2, FivePointedStarView star3, FivePointedStarView star4,
            FivePointedStarView star5, CheckOverSizeTextView contentText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.contentText = contentText;
        this.dateText = dateText;
    }
}
