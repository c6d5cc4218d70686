/*
 * Abstract binding for the comment detail screen. It keeps final references to six views: the
 * comment, reply, empty and footer layouts, a SmartRefreshLayout and a title TextView. It also
 * holds a view model slot. The constructor passes the component, root and observable field count
 * to ViewDataBinding, then stores each view so that a concrete subclass can read and bind them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentDetailBaseBinding extends ViewDataBinding {

    public final LinearLayout commentLayout;
    public final LinearLayout replyLayout;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout footerLayout;
    public final TextView titleText;

    protected CommentDetailBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , LinearLayout commentLayout
                , LinearLayout replyLayout
                , SmartRefreshLayout refreshLayout
                , LinearLayout emptyLayout
                , LinearLayout footerLayout
                , TextView titleText
            ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.commentLayout = commentLayout;
            this.replyLayout = replyLayout;
            this.refreshLayout = refreshLayout;
            this.emptyLayout = emptyLayout;
            this.footerLayout = footerLayout;
            this.titleText = titleText;
    }

    /**
     * Stays null until something assigns it; nothing in this class reads or writes it after
     * construction.
     */
    protected CommentDetailViewModel viewModel;
}
