/*
 * Binds a redeem entity and its item view model to a card showing a price label, an icon and a
 * name, with the whole frame clickable. Here bit 0x1 marks the view model and 0x2 the entity, so
 * mask 0x5 guards the click command and 0x6 the entity's views, with 0x4 again the full-refresh
 * bit. Setters store, flag, notify and request a rebind; executeBindings snapshots and clears the
 * flags before applying them.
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

public class RedeemItemBinding2 extends
    RedeemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * IDs map image_area, goodGold and price to slots 4, 5 and 6; slots 0 to 3 are found by binding
   * tags, seven in all.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_area, 4);
    sViewsWithIds.put(R.id.goodGold, 5);
    sViewsWithIds.put(R.id.price, 6);
  }

  private final FrameLayout frameArea;

  private long mDirtyFlags = -1L;

  public RedeemItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RedeemItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base parameters in order: slot 3 is priceText, 5 iconView, 1 goldIcon, 2 nameText, 4
    // imageArea and 6 goodGoldText.
    super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[5],
        (ImageView) bindings[1], (TextView) bindings[2], (RelativeLayout) bindings[4],
        (TextView) bindings[6]);
    this.priceText.setTag(null);
    this.goldIcon.setTag(null);
    this.nameText.setTag(null);
    this.frameArea = (FrameLayout) bindings[0];
    this.frameArea.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any 0x1 or 0x2 with 0x4, which both masks in executeBindings test.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 20:
        setViewModel((RedeemItemViewModel) variable);
        return true;
      case 42:
        setRedeemEntity((RedeemEntity) variable);
        return true;
      default:
        return false;
    }
  }

  public void setViewModel(RedeemItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  public void setRedeemEntity(RedeemEntity redeemEntity) {
    this.redeemEntity = redeemEntity;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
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

    // After setViewModel alone the flags are 0x1; 0x1 & 0x5 re-reads the detail command, while 0x1
    // & 0x6 is zero, so the texts and image are skipped.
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
      // Concatenation yields the label: a price of 120 gives "120积分", and a null entity leaves the
      // price 0, giving "0积分".
      jifenpriceStr = String.valueOf(jifenPrice + "积分");
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.priceText, jifenpriceStr);
      // The entity's icon URL is loaded into goldIcon, the view at slot 1.
      ImageBinder.loadImage(this.goldIcon, iconUrl, 0, 0, false, (String) null, false, 0, 0, false, false,
          false, (Refreshable) null, false);
      TextViewBindingAdapter.setText(this.nameText, name);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Clicks on the root frame run the detail command; a null view model passes null.
      ViewBindings.setOnClick(this.frameArea, clickCommand, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
