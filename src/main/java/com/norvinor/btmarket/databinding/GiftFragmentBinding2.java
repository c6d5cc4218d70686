/*
 * Base type for a layout binding that holds a GiftFragmentViewModel, which a subclass reads and
 * pushes into its views when it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;

public abstract class GiftFragmentBinding2 extends ViewDataBinding {
  protected GiftFragmentViewModel viewModel;

  protected GiftFragmentBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
  ) {
    super(bindingComponent, root_, localFieldCount);
  }
}
