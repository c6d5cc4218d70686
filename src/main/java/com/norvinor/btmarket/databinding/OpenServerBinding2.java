/*
 * Exposes what an open-server row binding shares with its subclass: the icon view, fixed once in
 * the constructor, and the handler and entity variables that the subclass setters fill before a
 * rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.entity.OpenServerEntity;
import com.norvinor.btmarket.ui.openServer.OpenServerItemViewModel;

public abstract class OpenServerBinding2 extends ViewDataBinding {
   // views
 public final ImageView icon;
 // variables
 protected OpenServerItemViewModel openServerHandler;
 /**
  * Both variables stay null until a setter runs, and they are read only while binding.
  */
 protected OpenServerEntity openServer;


 protected OpenServerBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView icon) {
  super(bindingComponent, root, localFieldCount);
  this.icon = icon;
}
}
