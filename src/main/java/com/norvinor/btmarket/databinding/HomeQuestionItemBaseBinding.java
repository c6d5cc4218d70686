/*
 * Abstract data-binding base for question item bindings. It holds the icon ImageView passed to the
 * constructor as a public final field, plus protected slots for the row's view model and question
 * entity; both slots stay null until a subclass setter stores them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

public abstract class HomeQuestionItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity question;

    protected HomeQuestionItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
