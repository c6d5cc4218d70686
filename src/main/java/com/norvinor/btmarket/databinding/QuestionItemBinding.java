/*
 * Holds the two view handles a question row exposes, an icon image and a nick-name text, plus
 * protected slots for the row's view model and question entity. QuestionItemBindingAlt writes
 * these slots from its setters before asking for a rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionItemViewModel;

public abstract class QuestionItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nickNameView;
    // variables
    protected QuestionItemViewModel viewModel;
    protected HomeQuestionEntity questionEntity;

    protected QuestionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView nickNameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nickNameView = nickNameView;
    }
}
