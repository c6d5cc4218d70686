/*
 * Base holding the shop screen's RecyclerView and its ShopViewModel. ShopBinding supplies the view
 * from its mapped slots and assigns viewModel in setShopViewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvinor.btmarket.ui.shop.ShopViewModel;

public abstract class ShopBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ShopViewModel viewModel;

  protected ShopBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
