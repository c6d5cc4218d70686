/*
 * Abstract data-binding base for the question-list fragment layout. It keeps the
 * SmartRefreshLayout and RecyclerView that a subclass maps from the view, and holds the
 * QuestionFragmentViewModel field that QuestionFragmentBinding reads to wire the listeners and
 * adapter.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class QuestionFragmentBindingBase extends ViewDataBinding {
    protected QuestionFragmentViewModel viewModel;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected QuestionFragmentBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount, SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
