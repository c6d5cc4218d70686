/*
 * Binds a trade detail row from a TradeEntity and a TradeItemViewModel, observing three of the
 * view model's ObservableFields: countdown text, status code and status text. Setters and field
 * listeners OR bits into mDirtyFlags and request a rebind. executeBindings takes a snapshot,
 * clears it, and applies each group of views only when that group's mask hits. The bits are 0x1
 * countdown, 0x2 status code, 0x4 status text, 0x8 trade, 0x10 view model and 0x20 full
 * invalidation. Each field is re-registered on the pass that reads it, so the listeners track the
 * current view model.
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

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeDetailBinding2 extends TradeBaseBinding2 {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps the content layout's id to slot 11, so mapBindings finds that view by id rather than by
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  // bit set of bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  
  private final LinearLayout priceLayout;
  
  private final LinearLayout priceContainer;
  
  private final TextView priceLabel;
  
  private final TextView statusText;
  
  private final TextView timeText;
  
  private final TextView titleText;
  
  private final TextView moneyText;
  
  private final LinearLayout actionLayout;
  
  private final TextView actionText;

  static {
    sViewsWithIds.put(R.id.ll_content, 11);
  }

  public TradeDetailBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  
  private TradeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches the three ObservableField slots registered in
    // executeBindings. Slot 11 (contentLayout) is found by id, so unlike the other views its tag
    // is not cleared below.
    super(bindingComponent, root, 3, (ImageView)bindings[4], (LinearLayout)bindings[11], (TextView)bindings[5]);
    this.iconView.setTag(null);
    this.priceLayout = (LinearLayout)bindings[0];
    this.priceLayout.setTag(null);
    this.priceContainer = (LinearLayout)bindings[1];
    this.priceContainer.setTag(null);
    this.priceLabel = (TextView)bindings[10];
    this.priceLabel.setTag(null);
    this.statusText = (TextView)bindings[2];
    this.statusText.setTag(null);
    this.timeText = (TextView)bindings[3];
    this.timeText.setTag(null);
    this.titleText = (TextView)bindings[6];
    this.titleText.setTag(null);
    this.moneyText = (TextView)bindings[7];
    this.moneyText.setTag(null);
    this.actionLayout = (LinearLayout)bindings[8];
    this.actionLayout.setTag(null);
    this.actionText = (TextView)bindings[9];
    this.actionText.setTag(null);
    this.gameNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask tested in executeBindings (0x28, 0x30, 0x31, 0x32, 0x34, 0x37),
      // so a full invalidation refreshes every bound view.
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L) ? true : false;
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    // Variable id 39 is the trade and 20 is the view model; any other id returns false.
    if (39 == variableId) {
      setTrade((TradeEntity)variable);
    } else if (20 == variableId) {
      setFragment((TradeItemViewModel)variable);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setTrade(TradeEntity tradeEntity) {
    this.trade = tradeEntity;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  
  public void setFragment(TradeItemViewModel tradeItemViewModel) {
    this.tradeFragment = tradeItemViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the countdown text field, handled by onChangeTitle. Slot 1 is the status code
    // field and slot 2 the status text field, handled by onChangeTimeText. These slots match the
    // updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0:
        return onChangeTitle((ObservableField<String>)object, fieldId);
      case 1:
        return onChangeStatus((ObservableField<Integer>)object, fieldId);
      case 2:
        return onChangeTimeText((ObservableField<String>)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
    // Only whole-field notifications (fieldId 0) set bit 0x1, which re-runs just the countdown
    // text. Returning true asks ViewDataBinding to schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  private boolean onChangeStatus(ObservableField<Integer> observableField, int fieldId) {
    // Bit 0x2 falls only in the 0x32 mask, so only actionLayout's visibility is recomputed.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      } 
      return true;
    } 
    return false;
  }
  
  private boolean onChangeTimeText(ObservableField<String> observableField, int fieldId) {
    // Bit 0x4 falls only in the 0x34 mask, so only statusText is refreshed.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    TradeEntity tradeEntity = this.trade;
    TradeItemViewModel tradeItemViewModel = this.tradeFragment;
    String gameName;
    String title;
    String timeStr3;
    String moneyStr;
    String icon;
    // Trade values are read only on a trade pass or a full pass. A null trade sends a null icon
    // and null text to all four text views.
    if ((dirtyFlags & 0x28L) != 0L && tradeEntity != null) {
      icon = tradeEntity.getIcon();
      gameName = tradeEntity.getGameName();
      title = tradeEntity.getTitle();
      timeStr3 = tradeEntity.getTimeStr3();
      moneyStr = tradeEntity.getMoneyStr();
    } else {
      moneyStr = null;
      gameName = null;
      title = null;
      timeStr3 = null;
      icon = null;
    } 
    String countdownText;
    int actionVisibility;
    BindingCommand<Object> actionCommand;
    BindingCommand<Object> detailCommand;
    int containerVisibility;
    String statusLabel;
    // 0x37 covers every bit except the trade bit, so a pass caused only by setTrade (0x8) skips
    // all view-model work.
    if ((dirtyFlags & 0x37L) != 0L) {
      // The countdown is re-read when its own field fires, when the view model changes, or on a
      // full pass.
      if ((dirtyFlags & 0x31L) != 0L) {
        ObservableField<String> countdownField;
        if (tradeItemViewModel != null) {
          countdownField = tradeItemViewModel.getCountdownText();
        } else {
          countdownField = null;
        } 
        updateRegistration(0, countdownField);
        if (countdownField != null) {
          countdownText = countdownField.get();
        } else {
          countdownText = null;
        } 
      } else {
        countdownText = null;
      } 
      // The commands and list mode are re-read only when the view model itself changes (0x10) or
      // on a full pass.
      long commandMask = dirtyFlags & 0x30L;
      int hidden = 8;
      if (commandMask != 0L) {
        boolean listMode;
        if (tradeItemViewModel != null) {
          actionCommand = tradeItemViewModel.getCancelCommand();
          listMode = tradeItemViewModel.isListMode();
          detailCommand = tradeItemViewModel.getDetailCommand();
        } else {
          actionCommand = null;
          listMode = false;
          detailCommand = null;
        } 
        if (commandMask != 0L) {
          if (listMode) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          } 
        } 
        // List mode shows priceContainer (0, VISIBLE); otherwise it is GONE (8). With a null view
        // model listMode is false, so the container is hidden.
        if (listMode) {
          containerVisibility = 0;
        } else {
          containerVisibility = 8;
        } 
      } else {
        containerVisibility = 0;
        actionCommand = null;
        detailCommand = null;
      } 
      long statusMask = dirtyFlags & 0x32L;
      if (statusMask != 0L) {
        ObservableField<Integer> statusField;
        if (tradeItemViewModel != null) {
          statusField = tradeItemViewModel.getStatusCode();
        } else {
          statusField = null;
        } 
        updateRegistration(1, statusField);
        // safeUnbox maps a null field or value to 0. Example: status 1 gives actionVisibility 0
        // and shows actionLayout, while status 0, status 2 or null gives 8 and hides it.
        boolean statusIsOne = ViewDataBinding.safeUnbox(statusField != null ? statusField.get() : null) == 1;
        if (statusMask != 0L) {
          if (statusIsOne) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          } 
        } 
        actionVisibility = statusIsOne ? 0 : hidden;
      } else {
        actionVisibility = 0;
      } 
      // The status text is re-read when its own field fires, when the view model changes, or on a
      // full pass.
      if ((dirtyFlags & 0x34L) != 0L) {
        ObservableField<String> statusTextField;
        if (tradeItemViewModel != null) {
          statusTextField = tradeItemViewModel.getStatusText();
        } else {
          statusTextField = null;
        } 
        updateRegistration(2, statusTextField);
        if (statusTextField != null) {
          statusLabel = statusTextField.get();
        } else {
          statusLabel = null;
        } 
      } else {
        statusLabel = null;
      } 
    } else {
      detailCommand = null;
      containerVisibility = 0;
      actionCommand = null;
      statusLabel = null;
      actionVisibility = 0;
      countdownText = null;
    } 
    // In the apply step, each block runs only when its own mask hits, so one observable field
    // touches only its dependent views. Example: the status code field firing gives dirtyFlags
    // 0x2, and of the blocks below only the 0x32 one runs.
    if ((0x28L & dirtyFlags) != 0L) {
      ImageBinder.loadImage(this.iconView, icon, 5, 0, false, null, false, 0, 0, true, false, false, null, false);
      TextViewBindingAdapter.setText(this.timeText, timeStr3);
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.moneyText, moneyStr);
      TextViewBindingAdapter.setText(this.gameNameText, gameName);
    } 
    if ((0x30L & dirtyFlags) != 0L) {
      // The detail command goes to priceLayout and the cancel command to priceLabel, refreshed
      // together with the container's visibility.
      ViewBindings.setOnClick(this.priceLayout, detailCommand, false);
      this.priceContainer.setVisibility(containerVisibility);
      ViewBindings.setOnClick(this.priceLabel, actionCommand, false);
    } 
    if ((0x34L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.statusText, statusLabel); 
    if ((0x32L & dirtyFlags) != 0L)
      this.actionLayout.setVisibility(actionVisibility); 
    if ((0x31L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.actionText, countdownText); 
  }
}
