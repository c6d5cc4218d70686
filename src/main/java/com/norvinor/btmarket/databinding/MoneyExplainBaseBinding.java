/*
 * Declares the views and variables shared by money-explanation bindings. The three text views are
 * fixed at construction. A view model and a money entity are assigned and read by a subclass when
 * it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.ui.moneyrecord.MoneyDetailViewModel;

public abstract class MoneyExplainBaseBinding extends ViewDataBinding {
  public final TextView amountText;
  public final TextView explainText;
  public final TextView nameText;
  /**
   * Both variables start null and are set only through the subclass setters, which also mark them
   * dirty.
   */
  protected MoneyDetailViewModel viewModel;
  protected MoneyEntity moneyEntity;

  protected MoneyExplainBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.TextView amountText
    , android.widget.TextView nameText
    , android.widget.TextView explainText) {
    super(bindingComponent, root, localFieldCount);
    this.amountText = amountText;
    this.nameText = nameText;
    this.explainText = explainText;
  }
}
