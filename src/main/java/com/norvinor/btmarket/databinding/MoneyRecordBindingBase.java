/*
 * Holds the view model and the three views that a money-record binding subclass passes in from its
 * bindings array. It registers the included title binding as a child as soon as it is stored, so
 * the subclass does not need to.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.moneyrecord.MoneyViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MoneyRecordBindingBase extends ViewDataBinding {


    /**
     * Assigned by the subclass's setViewModel and read in its executeBindings; null until then.
     */
    protected MoneyViewModel viewModel;

    public final ViewModelActivityBinding viewCommonTitle;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected MoneyRecordBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     ViewModelActivityBinding viewCommonTitle, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewCommonTitle = viewCommonTitle;
        // Registering right after assignment ties the title binding's lifecycle to this binding
        // before the subclass constructor continues.
        setContainedBinding(this.viewCommonTitle);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
