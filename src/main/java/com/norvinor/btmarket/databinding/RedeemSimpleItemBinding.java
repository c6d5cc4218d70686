/*
 * Binds a redeem entity and its view model to a compact card: a formatted price string, the
 * entity's icon and its name, with the frame as click target. Bit 0x1 marks the view model and 0x2
 * the entity, so 0x5 gates the detail command and 0x6 the entity's views, with 0x4 as the
 * full-refresh bit from invalidateAll. Setters store, flag under the lock, notify and request a
 * rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RedeemEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.shop.RedeemItemViewModel;

public class RedeemSimpleItemBinding extends
    RedeemSimpleBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only image_area is found by ID, at slot 4; slots 0 to 3 come from binding tags, five in all.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_area, 4);
  }

  private final FrameLayout frameArea;

  private long mDirtyFlags = -1L;

  public RedeemSimpleItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RedeemSimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes nameText, 1 iconView, 2 priceText and 4 imageArea, in the base constructor's
    // order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[4]
        );
    this.nameText.setTag(null);
    this.iconView.setTag(null);
    this.priceText.setTag(null);
    this.frameArea = (FrameLayout) bindings[0];
    this.frameArea.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending bits with 0x4 so the next pass refreshes every view group.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch (variableId) {
      case 20 :
        setViewModel((RedeemItemViewModel) variable);
        return true;
      case 42 :
        setRedeemEntity((RedeemEntity) variable);
        return true;
      default :
        return false;
    }
  }

  public void setViewModel(RedeemItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setRedeemEntity(RedeemEntity redeemEntity) {
    this.redeemEntity = redeemEntity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RedeemItemViewModel viewModel = this.viewModel;
    BindingCommand clickCommand = null;
    RedeemEntity redeemEntity = this.redeemEntity;
    String iconUrl = null;
    int jifenPrice = 0;
    String name = null;
    String jifenpriceStr = null;

    // After setRedeemEntity alone the flags are 0x2, so this block is skipped and clickCommand
    // stays null, but the frame's click is not rebound either, since 0x2 & 0x5 is zero.
    if ((dirtyFlags & 0x5L) != 0) {

      if (viewModel != null) {
        // read viewModel.detailCommand
        clickCommand = viewModel.getDetailCommand();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      if (redeemEntity != null) {
        // read redeemEntity.jifen_price
        jifenPrice = redeemEntity.getJifenPrice();
        // read redeemEntity.icon
        iconUrl = redeemEntity.getIcon();
        // read redeemEntity.name
        name = redeemEntity.getName();
      }
      // Formats R.string.reward_exchange with jifenPrice as its argument, using nameText's
      // resources; with a null entity the price passed is 0.
      jifenpriceStr = nameText.getResources().getString(R.string.reward_exchange, jifenPrice);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // nameText receives the formatted price string, and priceText, two lines down, receives the
      // entity name.
      TextViewBindingAdapter.setText(this.nameText, jifenpriceStr);
      ImageBinder.loadImage(this.iconView, iconUrl, 0, 0, false, (String) null,false,0,0,false,false,false,(Refreshable) null,false);
      TextViewBindingAdapter.setText(this.priceText, name);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The detail command is attached to the root frame; a null view model yields a null command
      // here.
      ViewBindings.setOnClick(this.frameArea, clickCommand, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
