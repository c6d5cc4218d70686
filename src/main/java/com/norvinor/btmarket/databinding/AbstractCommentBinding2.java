/*
 * Base binding for a page with a MagicIndicator over a ViewPager; the constructor only stores the
 * two views after the ViewDataBinding super call, and a subclass assigns the CommentViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.comment.CommentViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

public abstract class AbstractCommentBinding2 extends ViewDataBinding {


    /**
     * 标题指示器
     */
    @NonNull
    public final MagicIndicator indicator;
    /**
     * 内容
     */
    @NonNull
    public final ViewPager viewPager;
    /**
     * viewModel
     */
    protected CommentViewModel viewModel;

    /**
     * localFieldCount sets how many observable slots the subclass may register with
     * updateRegistration.
     */
    protected AbstractCommentBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      MagicIndicator indicator, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
