package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

/**
 * This is the parent class for the jifen-reward question binding. It holds the icon and the two
 * bound variables.
 */
public abstract class QuestionRewardLoveBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity question;

    /**
     * The subclass passes the icon view taken from its bindings array.
     */
    protected QuestionRewardLoveBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
