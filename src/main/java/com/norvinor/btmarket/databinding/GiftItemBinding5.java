/*
 * Declares a binding for a layout with one public TextView and two bindable inputs, a
 * StringItemViewModel and a title string. The constructor only stores the view and passes the
 * listener slot count on to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.StringItemViewModel;

public abstract class GiftItemBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected StringItemViewModel giftViewModel;

  @Bindable
  protected String title;

  protected GiftItemBinding5(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
