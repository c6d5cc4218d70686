/*
 * Abstract binding base for an item layout that carries only the two bound variables, a NewsEntity
 * and a NewsItemViewModel. View lookup and binding evaluation are left to subclasses such as
 * GiftItemBinding4.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.NewsEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.NewsItemViewModel;

public abstract class GiftBaseBinding2 extends ViewDataBinding {
  
  protected NewsEntity news;
  
  protected NewsItemViewModel gameDetailGiftFragment;
  
  protected GiftBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
