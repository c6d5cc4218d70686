/*
 * Base type for a comment screen's data binding, holding direct references to the inflated
 * layout's views and a slot for a CommentViewModel. A concrete subclass passes the views in
 * through the constructor, and nothing here assigns viewModel.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.comment.CommentViewModel;

public abstract class CommentBaseBinding2 extends ViewDataBinding {
  
  public final EditText commentEdit;
  
  public final ImageView sendButton;
  
  public final FrameLayout emojiContainer;
  
  public final LinearLayout inputBar;
  
  public final LinearLayout replyBar;
  
  public final RelativeLayout headerLayout;
  
  public final RecyclerView commentList;
  
  public final TextView emptyText;
  
  /**
   * Protected so a subclass can keep the bound view model here; it stays null until a subclass
   * assigns it.
   */
  protected CommentViewModel viewModel;
  
  /**
   * localFieldCount is the number of ObservableField slots the subclass will register listeners
   * on. It is forwarded unchanged to ViewDataBinding together with the root view.
   */
  protected CommentBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText commentEdit, ImageView sendButton, FrameLayout emojiContainer, LinearLayout inputBar, LinearLayout replyBar, RelativeLayout headerLayout, RecyclerView commentList, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.commentEdit = commentEdit;
    this.sendButton = sendButton;
    this.emojiContainer = emojiContainer;
    this.inputBar = inputBar;
    this.replyBar = replyBar;
    this.headerLayout = headerLayout;
    this.commentList = commentList;
    this.emptyText = emptyText;
  }
}
