/*
 * Base binding that exposes no views and only holds a QuestionViewModel field, which is null until
 * a subclass or package class assigns it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.rebate.QuestionViewModel;

public abstract class QuestionBaseBinding extends ViewDataBinding {

  protected QuestionViewModel mViewModel;

  protected QuestionBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
