/*
 * Declares the view fields of a ranking-list layout binding and keeps the UserRankListViewModel
 * for subclasses. The constructor forwards the local field count to ViewDataBinding and stores
 * each of the eleven views it is given. Subclasses look those views up, pass them here and write
 * to them in their own executeBindings. Because the fields are public, code holding this binding
 * can reach the views directly; UserRankListBinding reads viewPager this way from the binding its
 * model returns.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.userranklist.UserRankListViewModel;
import com.norvinor.btmarket.widget.JudgeNestedScrollView;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class UserRankListBaseBinding extends ViewDataBinding
{

    /**
     * Set by subclasses in setViewModel and read during their bind pass; null until a model is
     * set.
     */
    protected UserRankListViewModel viewModel;

    public final LinearLayout contentLayout;

    public final MagicIndicator titleIndicator;

    public final MagicIndicator contentIndicator;

    public final SmartRefreshLayout refreshLayout;

    public final JudgeNestedScrollView scrollView;

    public final View statusBarView;

    public final RelativeLayout titleBar;

    public final TextView titleText;

    public final TextView titleHintText;

    public final TextView title1Text;

    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * UserRankListBinding passes 2.
     */
    protected UserRankListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout, MagicIndicator titleIndicator, MagicIndicator contentIndicator
        , SmartRefreshLayout refreshLayout, JudgeNestedScrollView scrollView, View statusBarView
        , RelativeLayout titleBar, TextView titleText, TextView titleHintText, TextView title1Text
        , ViewPager viewPager)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleIndicator = titleIndicator;
        this.contentIndicator = contentIndicator;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.statusBarView = statusBarView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.titleHintText = titleHintText;
        this.title1Text = title1Text;
        this.viewPager = viewPager;
    }
}
