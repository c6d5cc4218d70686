/*
 * Holds the views and the download view model shared by the download-screen binding. The list,
 * modify bar, status bar and included title binding are all handed in by the subclass constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.ui.downLoad.DownLoadViewModel;

public abstract class DownLoadBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout rlModify;
    public final View statusBar;
    public final ViewModelActivityBinding titleLayout;
    protected DownLoadViewModel viewModel;

    protected DownLoadBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RelativeLayout rlModify, View statusBar, ViewModelActivityBinding viewModelActivityBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rlModify = rlModify;
        this.statusBar = statusBar;
        this.titleLayout = viewModelActivityBinding;
        // Registers the included title binding as a child of this binding, so the library tracks
        // and rebinds it along with this one.
        setContainedBinding(this.titleLayout);
    }
}
