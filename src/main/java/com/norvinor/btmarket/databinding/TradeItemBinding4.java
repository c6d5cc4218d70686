/*
 * Binds a trade list row from a TradeEntity and a TradeItemViewModel, observing the view model's
 * status code and status text fields. Setters and field listeners OR bits into mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, then updates only the views
 * whose mask hits. The bits are 0x1 status code, 0x2 status text, 0x4 trade, 0x8 view model and
 * 0x10 full invalidation. The trade's pay status also picks the text colour of statusText.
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
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeItemBinding4 extends TradeItemBaseBinding2 {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  // bit set of bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  
  private final LinearLayout layoutRoot;
  
  private final TextView timeText;
  
  private final ImageView iconView;
  
  private final TextView titleText;
  
  private final TextView nameText;
  
  private final TextView statusText;
  
  public TradeItemBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private TradeItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots are used, for the status code and status text ObservableFields.
    // bindings[2] and bindings[7] become the superclass fields actionButton and priceView, whose
    // tags are cleared along with the rest.
    super(bindingComponent, root, 2, (BorderTextView)bindings[2], (TextView)bindings[7]);
    this.actionButton.setTag(null);
    this.layoutRoot = (LinearLayout)bindings[0];
    this.layoutRoot.setTag(null);
    this.timeText = (TextView)bindings[1];
    this.timeText.setTag(null);
    this.iconView = (ImageView)bindings[3];
    this.iconView.setTag(null);
    this.titleText = (TextView)bindings[4];
    this.titleText.setTag(null);
    this.nameText = (TextView)bindings[5];
    this.nameText.setTag(null);
    this.statusText = (TextView)bindings[6];
    this.statusText.setTag(null);
    this.priceView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 lies in every mask tested later (0x14, 0x18, 0x19, 0x1A, 0x1B), so a full pass
      // refreshes every view.
      this.mDirtyFlags = 16L;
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
    // 39 is the trade variable id and 20 is the view model's; unknown ids return false.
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
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  
  public void setFragment(TradeItemViewModel tradeItemViewModel) {
    this.tradeFragment = tradeItemViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the status code field and slot 1 is the status text field, matching the
    // updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0:
        return onChangeStatus((ObservableField<Integer>)object, fieldId);
      case 1:
        return onChangeTitleText((ObservableField<String>)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeStatus(ObservableField<Integer> observableField, int fieldId) {
    // A whole-field change sets 0x1, which re-runs only the 0x19 visibility block.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  private boolean onChangeTitleText(ObservableField<String> observableField, int fieldId) {
    // Sets 0x2, which re-runs only the 0x1A block that writes the status text.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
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
    long tradeMask = dirtyFlags & 0x14L;
    String gameName;
    String moneyStr;
    int statusColor;
    String timeStr;
    String icon;
    String title;
    // Trade values are read on a trade pass or a full pass (0x14). With no trade the pay status
    // defaults to 0.
    if (tradeMask != 0L) {
      int payStatus;
      if (tradeEntity != null) {
        icon = tradeEntity.getIcon();
        gameName = tradeEntity.getGameName();
        title = tradeEntity.getTitle();
        timeStr = tradeEntity.getTimeStr();
        moneyStr = tradeEntity.getMoneyStr();
        payStatus = tradeEntity.getPayStatus();
      } else {
        payStatus = 0;
        icon = null;
        gameName = null;
        title = null;
        timeStr = null;
        moneyStr = null;
      } 
      // Only a pay status of exactly 1 counts as paid. Example: 1 gives the fan_li colour, while
      // 0, 2 or a missing trade gives text_tip2.
      boolean notPaid = payStatus != 1;
      if (tradeMask != 0L) {
        if (notPaid) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        } 
      } 
      TextView colorTarget;
      int colorRes;
      if (notPaid) {
        colorTarget = this.statusText;
        colorRes = R.color.text_tip2;
      } else {
        colorTarget = this.statusText;
        colorRes = R.color.fan_li;
      } 
      // getColorFromResource resolves the colour resource through statusText's context into an int
      // colour, which is applied below with setTextColor.
      statusColor = getColorFromResource(colorTarget, colorRes);
    } else {
      timeStr = null;
      moneyStr = null;
      gameName = null;
      title = null;
      statusColor = 0;
      icon = null;
    } 
    int actionVisibility;
    String statusLabel;
    BindingCommand<Object> actionCommand;
    BindingCommand<Object> detailCommand;
    // 0x1B covers the view-model bit and both field bits, so a pass caused only by setTrade skips
    // the view-model reads.
    if ((dirtyFlags & 0x1BL) != 0L) {
      // The commands are fetched only when the view model changed or on a full pass. A field
      // change alone leaves them null, but then the 0x18 block below does not run either.
      if ((dirtyFlags & 0x18L) != 0L && tradeItemViewModel != null) {
        actionCommand = tradeItemViewModel.getCancelCommand();
        detailCommand = tradeItemViewModel.getDetailCommand();
      } else {
        actionCommand = null;
        detailCommand = null;
      } 
      long statusMask = dirtyFlags & 0x19L;
      if (statusMask != 0L) {
        ObservableField<Integer> statusField;
        if (tradeItemViewModel != null) {
          statusField = tradeItemViewModel.getStatusCode();
        } else {
          statusField = null;
        } 
        updateRegistration(0, statusField);
        // Any status code of 1 or more shows actionButton, while 0, a null value or a null field
        // (safeUnbox gives 0) hides it with GONE (8). Example: status 3 gives visibility 0.
        boolean hasStatus = ViewDataBinding.safeUnbox(statusField != null ? statusField.get() : null) >= 1;
        if (statusMask != 0L) {
          if (hasStatus) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          } 
        } 
        if (!hasStatus) {
          actionVisibility = 8;
        } else {
          actionVisibility = 0;
        } 
      } else {
        actionVisibility = 0;
      } 
      if ((dirtyFlags & 0x1AL) != 0L) {
        ObservableField<String> statusTextField;
        if (tradeItemViewModel != null) {
          statusTextField = tradeItemViewModel.getStatusText();
        } else {
          statusTextField = null;
        } 
        // Re-registering slot 1 on each pass moves the listener to the current view model's field,
        // or drops it when the view model is null.
        updateRegistration(1, statusTextField);
        if (statusTextField != null) {
          statusLabel = statusTextField.get();
        } else {
          statusLabel = null;
        } 
      } else {
        statusLabel = null;
      } 
    } else {
      actionCommand = null;
      statusLabel = null;
      detailCommand = null;
      actionVisibility = 0;
    } 
    if ((dirtyFlags & 0x19L) != 0L)
      this.actionButton.setVisibility(actionVisibility); 
    if ((dirtyFlags & 0x18L) != 0L) {
      ViewBindings.setOnClick(this.actionButton, actionCommand, false);
      ViewBindings.setOnClick(this.layoutRoot, detailCommand, false);
    } 
    // The observed status text is written into timeText, while the trade's time string goes to
    // statusText in the block below.
    if ((dirtyFlags & 0x1AL) != 0L)
      TextViewBindingAdapter.setText(this.timeText, statusLabel); 
    if ((dirtyFlags & 0x14L) != 0L) {
      // Icon load options are fixed literals passed through to ImageBinder; a null icon is
      // passed unchanged.
      ImageBinder.loadImage(this.iconView, icon, 5, 0, false, null, false, 0, 0, true, false, false, null, false);
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.nameText, gameName);
      TextViewBindingAdapter.setText(this.statusText, timeStr);
      // The colour is set in the same block as the text, so it changes only when trade data is
      // rebound.
      this.statusText.setTextColor(statusColor);
      TextViewBindingAdapter.setText(this.priceView, moneyStr);
    } 
  }
}
