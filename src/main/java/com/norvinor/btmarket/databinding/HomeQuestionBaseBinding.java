/*
 * Abstract data-binding base for a home question row: it fixes the row's icon ImageView in a
 * public final field at construction and keeps protected slots for the QuestionItemViewModel and
 * HomeQuestionEntity that a concrete binding stores and renders.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

public abstract class HomeQuestionBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity question;

    protected HomeQuestionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
