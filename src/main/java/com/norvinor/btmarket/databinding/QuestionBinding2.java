/*
 * Declares the question-row binding's two variables, a handler and a question entity. A subclass
 * sets them and reads them when binding. No view is exposed to callers.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.QuestionEntity;
import com.norvinor.btmarket.ui.questionList.QuestionItemViewModel;

public abstract class QuestionBinding2 extends ViewDataBinding {
 // variables
 protected QuestionItemViewModel questionHandler;
 /**
  * The question stays null until its setter runs.
  */
 protected QuestionEntity question;


 protected QuestionBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
  super(bindingComponent, root, localFieldCount);
}
}
