/*
 * Declares the bindable inputs for a comment list layout, a CommentListViewModel and a list of
 * strings, with no public view handles. CommentListBindingImpl supplies the RecyclerView and
 * applies the view model's adapter to it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.comment.CommentListViewModel;

import java.util.List;

public abstract class CommentListBinding extends ViewDataBinding {
  @Bindable
  protected CommentListViewModel commentViewModel;

  @Bindable
  protected List<String> tags;

  protected CommentListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
