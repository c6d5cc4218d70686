/*
 * Exposes a reply row binding's action text, taken-state icon and expandable content view, fixed
 * once in the constructor. It also holds the reply handler and reply entity variables, which a
 * subclass sets and reads during binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.ReplyEntity;
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel;
import com.norvinor.btmarket.widget.ExpandTextView;

public abstract class ReplyBinding extends ViewDataBinding {
   // views
 public final TextView actionText;
 public final ImageView takenIcon;
 public final ExpandTextView contentView;
 // variables
 protected ReplyItemViewModel replyHandler;
 /**
  * The reply stays null until its setter runs.
  */
 protected ReplyEntity reply;


 protected ReplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView actionText, ImageView takenIcon, ExpandTextView contentView) {
  super(bindingComponent, root, localFieldCount);
  this.actionText = actionText;
  this.takenIcon = takenIcon;
  this.contentView = contentView;
}
}
