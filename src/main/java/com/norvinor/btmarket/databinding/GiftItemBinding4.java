/*
 * Binds one news item layout: a container, a type label and a title. Setting either variable ORs a
 * dirty bit into mDirtyFlags and schedules a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views they affect. Bit 0x1 is the view model (click
 * command), 0x2 is the news entity (both texts) and 0x4 is the full invalidation that covers
 * everything.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.NewsEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.NewsItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public class GiftItemBinding4 extends GiftBaseBinding2 {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  // bit set of bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  
  private final LinearLayout containerLayout;
  
  private final BorderTextView typeText;
  
  private final TextView titleText;
  
  public GiftItemBinding4(DataBindingComponent bindingComponent, View root) {
    // Three views are located through the layout's binding tags. With no includes and no id map,
    // the array holds exactly those three at indexes 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private GiftItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: this binding observes no ObservableField, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0);
    this.containerLayout = (LinearLayout)bindings[0];
    this.containerLayout.setTag(null);
    this.typeText = (BorderTextView)bindings[1];
    this.typeText.setTag(null);
    this.titleText = (TextView)bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls inside both masks tested by executeBindings (0x5 and 0x6), so a full
      // invalidation refreshes the click listener and both texts.
      this.mDirtyFlags = 4L;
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
    // 20 and 45 are the generated variable ids for the view model and the news entity. Any other
    // id returns false so the caller knows the variable is not part of this layout.
    if (20 == variableId) {
      setFragment((NewsItemViewModel)variable);
    } else if (45 == variableId) {
      setNews((NewsEntity)variable);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setFragment(NewsItemViewModel newsItemViewModel) {
    this.gameDetailGiftFragment = newsItemViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  public void setNews(NewsEntity newsEntity) {
    this.news = newsEntity;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    NewsItemViewModel newsItemViewModel = this.gameDetailGiftFragment;
    NewsEntity newsEntity = this.news;
    // 0x5 means the view-model bit or the catch-all bit. Example: after only setNews, dirtyFlags
    // is 0x2, so clickMask is 0 and the click listener is left as it was.
    long clickMask = 0x5L & dirtyFlags;
    String type = null;
    BindingCommand clickCommand = clickMask != 0L && newsItemViewModel != null ? newsItemViewModel.getOpenNewsCommand() : null;
    long textMask = dirtyFlags & 0x6L;
    String title;
    // A null news with a dirty text bit still reaches the setText calls below, so both texts are
    // cleared to null.
    if (textMask != 0L && newsEntity != null) {
      type = newsEntity.getType();
      title = newsEntity.getTitle();
    } else {
      title = null;
    } 
    if (clickMask != 0L)
      ViewBindings.setOnClick(this.containerLayout, clickCommand, false); 
    if (textMask != 0L) {
      TextViewBindingAdapter.setText(this.typeText, type);
      TextViewBindingAdapter.setText(this.titleText, title);
    } 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
