/*
 * Declares the parts shared by my-answer item bindings: question and date text views fixed at
 * construction, with the question view passed first. It also holds a view model and an answer
 * entity that a subclass assigns.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.MyAnswerEntity;
import com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerItemViewModel;

public abstract class MyAnswerBaseBinding extends ViewDataBinding {
  public final TextView dateText;
  public final TextView questionText;
  protected MyAnswerItemViewModel viewModel;
  protected MyAnswerEntity answerEntity;

  protected MyAnswerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.TextView questionText
    , android.widget.TextView dateText) {
    super(bindingComponent, root, localFieldCount);
    this.questionText = questionText;
    this.dateText = dateText;
  }
}
