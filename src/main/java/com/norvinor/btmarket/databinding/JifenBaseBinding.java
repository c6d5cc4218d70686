/*
 * Keeps the views of the JifenViewModel screen: the included title binding, a first area layout, a
 * RecyclerView and a SmartRefreshLayout, all assigned once in the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.jifenrecord.JifenViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class JifenBaseBinding extends ViewDataBinding {
    public final ViewModelActivityBinding includedTitle;
    public final LinearLayout firstArea;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    protected JifenViewModel mViewModel;

    protected JifenBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ViewModelActivityBinding includedTitle
        , LinearLayout firstArea
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedTitle = includedTitle;
        // Links the included title binding to this one as its parent as soon as the field is
        // assigned, so subclasses do not repeat the call.
        setContainedBinding(this.includedTitle);
        this.firstArea = firstArea;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
