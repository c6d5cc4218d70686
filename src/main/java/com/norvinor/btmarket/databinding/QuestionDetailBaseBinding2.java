/*
 * Abstract base that gives subclasses a protected QuestionDetailViewModel field and passes the
 * component, the root view and the observable slot count to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;

public abstract class QuestionDetailBaseBinding2 extends ViewDataBinding {

    protected QuestionDetailViewModel viewModel;

    protected QuestionDetailBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
