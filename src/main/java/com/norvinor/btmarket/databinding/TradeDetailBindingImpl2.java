/*
 * Fills the trade detail header from two sources. The trade entity supplies the money text. The
 * view model supplies a click command and an observable field holding the detailed entity behind
 * the icon, game name, category-and-size line, total pay and server name. The bits are 0x1 for
 * that field changing, 0x2 for the trade, 0x4 for the view model and 0x8 for full invalidation;
 * masks 0xa, 0xd and 0xc let each input rebind only the views that depend on it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeDetailBindingImpl2 extends TradeDetailBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final LinearLayout mRootLayout;
  private final LinearLayout mPriceLayout;
  private final ImageView mIconImage;
  private final TextView mSizeText;
  private final TextView mMoneyText;
  private final TextView mPayText;
  private final TextView mServerText;
  private long mDirtyFlags = -1L;

  public TradeDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // All eight views come from binding tags in slots 0 to 7; none are looked up by ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TradeDetailBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used for the view model's entity field; the game name view in slot 3 is
    // stored by the base class.
    super(bindingComponent, root, 1, (TextView) bindings[3]);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mPriceLayout = (LinearLayout) bindings[1];
    this.mPriceLayout.setTag(null);
    this.mIconImage = (ImageView) bindings[2];
    this.mIconImage.setTag(null);
    this.mSizeText = (TextView) bindings[4];
    this.mSizeText.setTag(null);
    this.mMoneyText = (TextView) bindings[5];
    this.mMoneyText.setTag(null);
    this.mPayText = (TextView) bindings[6];
    this.mPayText.setTag(null);
    this.mServerText = (TextView) bindings[7];
    this.mServerText.setTag(null);
    this.gameNameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 falls in every mask executeBindings tests, so a full invalidation rebinds all views.
      this.mDirtyFlags = 8;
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
    // Id 39 routes to setTrade and id 20 to setViewModel; other ids return false.
    if (39 == variableId) {
      setTrade((TradeEntity) variable);
    } else if (20 == variableId) {
      setViewModel((AiWuTradeDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTrade(TradeEntity Trade) {
    this.trade = Trade;
    synchronized (this) {
      // 0x2 is caught only by mask 0xa, so a new trade rewrites just the money text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  public void setViewModel(AiWuTradeDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x4 is caught by 0xd and 0xc, so the entity field is re-read and re-registered and the
      // price click command is replaced.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLiveData((ObservableField<AiWuTradeEntity>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLiveData(ObservableField<AiWuTradeEntity> liveData,
      int fieldId) {
    // A whole-value change sets 0x1, which only 0xd catches, so the entity-derived views refresh
    // without touching the click command or the money text.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String moneyStr = null;
    com.norvinor.btmarket.entity.TradeEntity trade = this.trade;
    java.lang.String viewModelTradeEntityGetTotalPayStr = null;
    java.lang.String viewModelTradeEntityGetServerName = null;
    BindingCommand viewModelGameDetailCommand = null;
    long viewModelTradeEntityGetFileSize = 0;
    com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel viewModel = this.viewModel;
    java.lang.String viewModelTradeEntityGetCategory = null;
    java.lang.String com_norvinor_btmarket_util_FormatUtils_formatTagLine_ViewModelTradeEntityGetCategory_viewModelTradeEntityGetFileSize = null;
    java.lang.String viewModelTradeEntityGetGameName = null;
    ObservableField<AiWuTradeEntity> viewModelTradeEntity = null;
    com.norvinor.btmarket.entity.AiWuTradeEntity viewModelTradeEntityGetValue = null;
    java.lang.String viewModelTradeEntityGetIcon = null;

    // For example, setTrade sets 0x2: 0x2 & 0xa is nonzero, so moneyStr is read here, while 0x2 &
    // 0xd is 0, so the entity block below is skipped.
    if ((dirtyFlags & 0xaL) != 0) {

      if (trade != null) {
        // read trade.moneyStr
        moneyStr = trade.getMoneyStr();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {


      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.gameDetailCommand
          viewModelGameDetailCommand = viewModel.getGameDetailCommand();
        }
      }
      // read com.norvinor.btmarket.entity.TradeEntity
      viewModelTradeEntity = viewModel != null ? viewModel.getTradeEntity() : null;
      // Registering a null field when there is no view model drops the listener held for the
      // previous one.
      updateRegistration(0, viewModelTradeEntity);


      if (viewModelTradeEntity != null) {
        // read com.norvinor.btmarket.entity.TradeEntity.getValue()
        viewModelTradeEntityGetValue = viewModelTradeEntity.get();
      }


      // With no entity, the strings stay null and the file size stays 0, and these values still
      // reach the views and the size line.
      if (viewModelTradeEntityGetValue != null) {
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().fileSize
        viewModelTradeEntityGetFileSize = viewModelTradeEntityGetValue.getFileSize();
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().gameName
        viewModelTradeEntityGetGameName = viewModelTradeEntityGetValue.getGameName();
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().category
        viewModelTradeEntityGetCategory = viewModelTradeEntityGetValue.getCategory();
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().icon
        viewModelTradeEntityGetIcon = viewModelTradeEntityGetValue.getIcon();
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().serverName
        viewModelTradeEntityGetServerName = viewModelTradeEntityGetValue.getServerName();
        // read com.norvinor.btmarket.entity.TradeEntity.getValue().totalPayStr
        viewModelTradeEntityGetTotalPayStr = viewModelTradeEntityGetValue.getTotalPayStr();
      }


      // The size line is built from the category and the file size, and it is recomputed on every
      // 0xd pass, including when the entity is null.
      com_norvinor_btmarket_util_FormatUtils_formatTagLine_ViewModelTradeEntityGetCategory_viewModelTradeEntityGetFileSize = com.norvinor.btmarket.util.FormatUtils.formatTagLine(
          viewModelTradeEntityGetCategory, "", viewModelTradeEntityGetFileSize);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The click is attached to the price row, not to the root layout.
      ViewBindings.setOnClick(this.mPriceLayout, viewModelGameDetailCommand,
          false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      ImageBinder.loadImage(this.mIconImage, viewModelTradeEntityGetIcon,
          5, 0, false, (java.lang.String) null,
          false, 0, 0, false, false, false, (Refreshable) null, false);
      TextViewBindingAdapter.setText(this.mSizeText, com_norvinor_btmarket_util_FormatUtils_formatTagLine_ViewModelTradeEntityGetCategory_viewModelTradeEntityGetFileSize);
      TextViewBindingAdapter.setText(this.mPayText, viewModelTradeEntityGetTotalPayStr);
      TextViewBindingAdapter.setText(this.mServerText, viewModelTradeEntityGetServerName);
      TextViewBindingAdapter.setText(this.gameNameView, viewModelTradeEntityGetGameName);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The money text is written only when the trade or everything changed; an entity update
      // leaves it alone.
      TextViewBindingAdapter.setText(this.mMoneyText, moneyStr);
    }
  }
}
