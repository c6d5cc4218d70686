/*
 * Holds the parts shared by money-record item bindings: one linear layout fixed at construction,
 * plus a view model and a money entity that a subclass assigns and binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.ui.moneyrecord.MoneyDetailViewModel;

public abstract class MoneyRecordBaseBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  protected MoneyDetailViewModel viewModel;
  protected MoneyEntity moneyEntity;

  protected MoneyRecordBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.LinearLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
