/*
 * Declares the parts shared by my-question item bindings: date and question text views fixed at
 * construction, taken in that order, which is the reverse of the answer base. It also holds a view
 * model and a question entity that a subclass assigns.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.ui.myQuestion.ask.MyAskItemViewModel;

public abstract class MyQuestionBaseBinding extends ViewDataBinding {
  public final TextView dateText;
  public final TextView questionText;
  protected MyAskItemViewModel viewModel;
  protected QuestionEntity questionEntity;

  protected MyQuestionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.TextView dateText
    , android.widget.TextView questionText) {
    super(bindingComponent, root, localFieldCount);
    this.dateText = dateText;
    this.questionText = questionText;
  }
}
