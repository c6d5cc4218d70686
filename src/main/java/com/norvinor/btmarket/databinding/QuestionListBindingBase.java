/*
 * Abstract data-binding base for the question-list layout. It stores the ViewPager passed by a
 * subclass and holds the QuestionListViewModel field. Other bindings read this pager through the
 * public field to attach an indicator.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.home.fragment.question.QuestionListViewModel;

public abstract class QuestionListBindingBase extends ViewDataBinding {
    protected QuestionListViewModel viewModel;
    public final ViewPager viewPager;

    protected QuestionListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
