/*
 * Base binding for a ranking screen: a refreshable, scrollable page with a status bar view, a
 * toolbar with three title texts, two MagicIndicators, a divider and a ViewPager. A subclass
 * assigns the GamerankListViewModel. The constructor stores the twelve views it receives as public
 * final fields, so other code can reach them directly. GamerankListBinding does this when it reads
 * the viewPager of the binding its view model returns.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankListViewModel;
import com.norvinor.btmarket.widget.JudgeNestedScrollView;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractGamerankListBinding extends ViewDataBinding {


    /**
     * 中间指示器
     */
    @NonNull
    public final com.norvinor.btmarket.widget.magicindicator.MagicIndicator contentIndicator;
    /**
     * 分隔线
     */
    @NonNull
    public final android.view.View dividerLine;
    /**
     * 容器
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * 刷新
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Scroll container of type JudgeNestedScrollView, supplied by the subclass like every other
     * view here.
     */
    @NonNull
    public final com.norvinor.btmarket.widget.JudgeNestedScrollView scrollView;
    /**
     * 状态栏
     */
    @NonNull
    public final android.view.View statusBar;
    /**
     * 标题
     */
    @NonNull
    public final android.widget.TextView titleHintText;
    /**
     * 顶部指示器
     */
    @NonNull
    public final com.norvinor.btmarket.widget.magicindicator.MagicIndicator titleIndicator;
    /**
     * 副标题
     */
    @NonNull
    public final android.widget.TextView titleSubText;
    /**
     * 标题
     */
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * 工具栏
     */
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    /**
     * 内容
     */
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * viewModel
     */
    protected GamerankListViewModel viewModel;

    /**
     * Argument order differs from field order and repeats types: two MagicIndicators, three
     * TextViews and two plain Views. A subclass that swaps same-typed arguments still compiles but
     * wires the wrong view. For example, GamerankListBinding must pass its bindings[2] as
     * titleIndicator and bindings[3] as contentIndicator.
     */
    protected AbstractGamerankListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          LinearLayout rootLayout, MagicIndicator titleIndicator,
                                          MagicIndicator contentIndicator, SmartRefreshLayout refreshLayout,
                                          JudgeNestedScrollView scrollView, View statusBar,
                                          RelativeLayout toolbar, TextView titleText, TextView titleHintText,
                                          TextView titleSubText, View dividerLine, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleIndicator = titleIndicator;
        this.contentIndicator = contentIndicator;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.titleHintText = titleHintText;
        this.titleSubText = titleSubText;
        this.dividerLine = dividerLine;
        this.viewPager = viewPager;
    }

}
