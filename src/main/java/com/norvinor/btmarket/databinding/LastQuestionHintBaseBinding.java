/*
 * Abstract data-binding base that pins the icon ImageView in a public final field and keeps
 * protected view model and question slots; QuestionRewardLoveBinding in this package extends it
 * and writes both slots from its setters.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

public abstract class LastQuestionHintBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity question;

    protected LastQuestionHintBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
