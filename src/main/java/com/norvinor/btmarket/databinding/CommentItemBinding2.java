/*
 * Abstract base for comment card bindings. It holds the four views that a subclass passes in from
 * its binding array, together with the comment and view model that the subclass setters store and
 * its executeBindings reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.CommentWallEntity;
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallItemViewModel;
import com.norvinor.btmarket.widget.StarBarView;

public abstract class CommentItemBinding2 extends ViewDataBinding {
  public final ImageView ivIcon;

  public final StarBarView starBar;

  public final LinearLayout llContent;

  public final TextView tvNickName;

  /**
   * This field is written by the subclass setComment and stays null until then, so the card's text
   * and images remain empty.
   */
  protected CommentWallEntity mComment;

  /**
   * This field is written by the subclass setViewModel; while it is null, both click commands are
   * bound as null.
   */
  protected CommentWallItemViewModel mViewModel;

  protected CommentItemBinding2(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivIcon, StarBarView starBar, LinearLayout llContent,
      TextView tvNickName) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.starBar = starBar;
    this.llContent = llContent;
    this.tvNickName = tvNickName;
  }
}
