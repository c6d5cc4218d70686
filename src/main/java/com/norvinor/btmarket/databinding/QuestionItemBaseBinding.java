package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

/**
 * This is the parent class for question item bindings. It exposes the icon and title views and
 * stores the viewModel and question variables.
 */
public abstract class QuestionItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleView;

    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity question;

    /**
     * The subclass passes both views from its mapped bindings, and this constructor only stores
     * them.
     */
    protected QuestionItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
    }
}
