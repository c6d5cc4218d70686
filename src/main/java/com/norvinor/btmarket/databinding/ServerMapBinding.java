/*
 * Declares the server-map item binding's handler and entity variables. A subclass fills them
 * through setters and reads them when binding. No views are exposed.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.OpenServerMapEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.OpenServerMapViewModel;

public abstract class ServerMapBinding extends ViewDataBinding {
 // variables
 protected OpenServerMapViewModel descHandler;
 /**
  * The entity stays null until it is set.
  */
 protected OpenServerMapEntity openServerMap;


 protected ServerMapBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
  super(bindingComponent, root, localFieldCount);
}
}
