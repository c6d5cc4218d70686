/*
 * Abstract binding base for a notice row. It exposes the avatar, nickname, content, time and
 * user-id views as public final fields and holds the two bound variables, a NoticeItemViewModel
 * and a NoticeEntity. The subclass decides which layout view fills which constructor slot;
 * NoticeItemBinding passes them in an index order that differs from the field order.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.NoticeEntity;
import com.norvinor.btmarket.ui.notice.NoticeItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public abstract class NoticeBaseBinding2 extends ViewDataBinding {
  
  public final ImageView avatarView;
  
  public final TextView nicknameText;
  
  public final TextView contentText;
  
  public final TextView timeText;
  
  public final BorderTextView userIdText;
  
  protected NoticeItemViewModel viewModel;
  
  protected NoticeEntity notice;
  
  protected NoticeBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView avatarView, TextView nicknameText, TextView contentText, TextView timeText, BorderTextView userIdText) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.userIdText = userIdText;
  }
}
