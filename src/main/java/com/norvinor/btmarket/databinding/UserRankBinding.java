/*
 * Exposes a user-rank row binding's avatar, score and nickname views, fixed in the constructor,
 * plus the handler and user variables that a subclass fills and reads when binding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.ui.userranklist.fragment.UserRankItemViewModel;

public abstract class UserRankBinding extends ViewDataBinding {
   // views
 public final ImageView avatarImage;
 public final TextView scoreText;
 public final TextView nickNameText;
 // variables
 protected UserRankItemViewModel userHandler;
 /**
  * The user stays null until it is set.
  */
 protected UserEntity user;


 protected UserRankBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView avatarImage, TextView scoreText, TextView nickNameText) {
  super(bindingComponent, root, localFieldCount);
  this.avatarImage = avatarImage;
  this.scoreText = scoreText;
  this.nickNameText = nickNameText;
}
}
