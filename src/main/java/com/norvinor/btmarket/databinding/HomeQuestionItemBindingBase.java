/*
 * Holds the icon view of a home question row binding together with the question entity and item
 * view model fields, which are protected so that subclasses can set and read them while binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

public abstract class HomeQuestionItemBindingBase extends ViewDataBinding {
    public final ImageView iconView;

    protected HomeQuestionEntity question;

    protected QuestionItemViewModel viewModel;

    protected HomeQuestionItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

}
