/*
 * Binds a trade entity and a trade item view model onto one row of the trade list. The entity
 * provides the icon, game name, title and money text, and the view model provides the command run
 * when the row is tapped. The bits are 0x1 for the trade, 0x2 for the view model and 0x4 for full
 * invalidation. Mask 0x5 rebinds the entity views and mask 0x6 the click, so either variable can
 * change without redoing the other's work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeItemBindingImpl extends TradeItemBinding5 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ll_content is found by ID and placed in slot 5, which becomes the contentLayout passed to
    // the base; unlike the tagged views, its tag is not cleared.
    sViewsWithIds.put(R.id.ll_content, 5);
  }

  private final LinearLayout mRootLayout;
  private final TextView mTitleText;
  private final TextView mMoneyText;
  private long mDirtyFlags = -1L;

  public TradeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 to 4 come from binding tags and 5 comes from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TradeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots means nothing is registered, so onFieldChange always returns false.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[5],
        (TextView) bindings[2]);
    this.iconImage.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mTitleText = (TextView) bindings[3];
    this.mTitleText.setTag(null);
    this.mMoneyText = (TextView) bindings[4];
    this.mMoneyText.setTag(null);
    this.gameNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies in both masks, so a full invalidation rebinds the entity views and the click.
      this.mDirtyFlags = 4;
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
    boolean variableSet = true;
    if (39 == variableId) {
      setTrade((TradeEntity) variable);
    } else if (20 == variableId) {
      setViewModel((TradeItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTrade(TradeEntity Trade) {
    this.trade = Trade;
    synchronized (this) {
      // 0x1 lies only in mask 0x5, so a new trade rewrites the icon and texts but keeps the row's
      // click command.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  public void setViewModel(TradeItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tradeIcon = null;
    java.lang.String tradeGetMoneyStr = null;
    com.norvinor.btmarket.entity.TradeEntity trade = this.trade;
    java.lang.String tradeGameName = null;
    java.lang.String tradeTitle = null;
    com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel viewModel = this.viewModel;
    BindingCommand viewModelDetailCommand = null;

    if ((dirtyFlags & 0x5L) != 0) {

      // A null trade leaves all four values null, and those nulls are still pushed to the views
      // under 0x5.
      if (trade != null) {
        // read trade.icon
        tradeIcon = trade.getIcon();
        // read trade.gameName
        tradeGameName = trade.getGameName();
        // read trade.title
        tradeTitle = trade.getTitle();
        // read trade.moneyStr
        tradeGetMoneyStr = trade.getMoneyStr();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {


      if (viewModel != null) {
        // read viewModel.detailCommand
        viewModelDetailCommand = viewModel.getDetailCommand();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageBinder.loadImage(this.iconImage, tradeIcon,
          10, 0, false, (java.lang.String) null,
          false, 0, 0, true, false, false, (Refreshable) null, false);
      TextViewBindingAdapter.setText(this.mTitleText, tradeTitle);
      TextViewBindingAdapter.setText(this.mMoneyText, tradeGetMoneyStr);
      TextViewBindingAdapter.setText(this.gameNameText, tradeGameName);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The click is attached to the root layout, so a tap anywhere in the row runs the detail
      // command; with no view model, the command passed is null.
      ViewBindings.setOnClick(this.mRootLayout, viewModelDetailCommand,
          false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
