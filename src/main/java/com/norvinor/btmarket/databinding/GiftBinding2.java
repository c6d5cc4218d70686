/*
 * Abstract binding base that keeps references to the layout's container, scroll view and content
 * text, plus the GiftViewModel variable. A subclass maps the views from the inflated layout and
 * passes them to the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel;

/**
 * Gift的dataBinding抽象类
 */
public abstract class GiftBinding2 extends ViewDataBinding {

    // views
    public final LinearLayout layoutContainer;
    public final NestedScrollView scrollView;
    public final TextView textContent;


    // variables
    protected GiftViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * watches; GiftBindingImpl passes 1.
     */
    protected GiftBinding2(DataBindingComponent bindingComponent, View root,
                          int localFieldCount
        , LinearLayout layoutContainer
        , NestedScrollView scrollView
        , TextView textContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContainer = layoutContainer;
        this.scrollView = scrollView;
        this.textContent = textContent;
    }

}
