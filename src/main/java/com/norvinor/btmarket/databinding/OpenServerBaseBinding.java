/*
 * Base binding for a layout with a ViewPager, exposed as a public final field. It also holds an
 * OpenServerViewModel field that stays null until a subclass or package class assigns it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.openServer.OpenServerViewModel;

public abstract class OpenServerBaseBinding extends ViewDataBinding {
  public final ViewPager viewPager;

  protected OpenServerViewModel mViewModel;

  protected OpenServerBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
