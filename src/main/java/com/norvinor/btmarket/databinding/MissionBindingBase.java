/*
 * Holds the MissionViewModel that MissionBinding binds and exposes the list view from slot 1 as a
 * public final field. The local field count goes straight to ViewDataBinding, which sizes its
 * observer slots from it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.mission.MissionViewModel;

public abstract class MissionBindingBase extends ViewDataBinding {
  protected MissionViewModel viewModel;

  protected MissionBindingBase(DataBindingComponent _bindingComponent, View _root,
                               int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public final RecyclerView recyclerView;
}
