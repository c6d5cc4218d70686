/*
 * Base binding for question list layouts. It stores the list and refresh views that a subclass
 * passes in and exposes them as public fields. It also holds the QuestionListViewModel that the
 * subclass sets and reads while binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.questionList.QuestionListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class QuestionListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected QuestionListViewModel viewModel;

    protected QuestionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
    ) {
        // localFieldCount is the number of observable slots the subclass registers;
        // GameQuestionHeaderBinding passes 1.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
