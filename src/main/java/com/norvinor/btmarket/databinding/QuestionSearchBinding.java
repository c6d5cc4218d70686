/*
 * Base binding for the question search layout. It stores the views that a subclass maps from the
 * inflated layout as public final fields: the input, the clear and back buttons, the two side
 * layouts, the search label and the pager. It also holds the QuestionSearchViewModel that the
 * subclass sets and reads while binding. The constructor only stores these references and forwards
 * the observable slot count to ViewDataBinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.search.QuestionSearchViewModel;

public abstract class QuestionSearchBinding extends ViewDataBinding {

  public final ImageView clearButton;
  public final ImageView backButton;
  public final EditText searchInput;
  public final RelativeLayout leftLayout;
  public final RelativeLayout rightLayout;
  public final TextView searchText;
  public final ViewPager viewPager;
  protected QuestionSearchViewModel viewModel;

  /**
   * The arguments are positional. clearButton and backButton share a type, as do the two layouts,
   * so passing them in the wrong order would still compile but would bind the wrong view.
   */
  protected QuestionSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
          , ImageView clearButton
          , ImageView backButton
          , EditText searchInput
          , RelativeLayout leftLayout
          , RelativeLayout rightLayout
          , TextView searchText
          , ViewPager viewPager
  ) {
    super(bindingComponent, root, localFieldCount);
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.searchText = searchText;
    this.viewPager = viewPager;
  }
}
