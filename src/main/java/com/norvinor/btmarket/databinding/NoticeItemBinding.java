/*
 * Binds a notice row from a NoticeEntity and a NoticeItemViewModel, and also observes the view
 * model's visibility ObservableField. The setters and the field listener only OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * lock, then refreshes only the affected views. The bits are 0x1 for a visibility field change,
 * 0x2 for the view model, 0x4 for the notice and 0x8 for full invalidation. The visibility field
 * is re-registered on every pass that reads it, so the listener follows whichever view model is
 * current.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.NoticeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.notice.NoticeItemViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class NoticeItemBinding extends NoticeBaseBinding2 {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  // bit set of bindings that still have to be evaluated
  private long mDirtyFlags = -1L;
  
  private final RelativeLayout rootLayout;
  
  public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, is reserved for the visibility ObservableField. The index order
    // matters: content is bindings[5], time is bindings[4] and user id is bindings[3].
    super(bindingComponent, root, 1, (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[4], (BorderTextView)bindings[3]);
    this.avatarView.setTag(null);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.nicknameText.setTag(null);
    this.contentText.setTag(null);
    this.timeText.setTag(null);
    this.userIdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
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
    // The view model and the NoticeEntity are matched by generated variable ids 20 and 16. Other
    // ids return false and leave the binding unchanged.
    if (20 == variableId) {
      setViewModel((NoticeItemViewModel)variable);
    } else if (16 == variableId) {
      setNotice((NoticeEntity)variable);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setViewModel(NoticeItemViewModel noticeItemViewModel) {
    this.viewModel = noticeItemViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  public void setNotice(NoticeEntity noticeEntity) {
    this.notice = noticeEntity;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot ever registered, through updateRegistration(0, ...) in
    // executeBindings, so any other id is ignored.
    if (localFieldId != 0)
      return false; 
    return onChangeLikeCount((ObservableField<Integer>)object, fieldId);
  }
  
  private boolean onChangeLikeCount(ObservableField<Integer> observableField, int fieldId) {
    // fieldId 0 is how ObservableField reports a whole-value change. Marking 0x1 makes the next
    // pass re-read the visibility, and returning true tells ViewDataBinding to schedule that pass.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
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
    NoticeItemViewModel noticeItemViewModel = this.viewModel;
    NoticeEntity noticeEntity = this.notice;
    // 0xB combines the field-change, view-model and full-invalidation bits, the three ways the
    // visibility can go stale.
    long visibilityMask = 0xBL & dirtyFlags;
    int visibility;
    BindingCommand clickCommand;
    if (visibilityMask != 0L) {
      ObservableField<Integer> visibilityField;
      if (noticeItemViewModel != null) {
        visibilityField = noticeItemViewModel.getVisibility();
      } else {
        visibilityField = null;
      } 
      // Passing null unregisters the previous listener, so switching to a null view model stops
      // observing the old field.
      updateRegistration(0, visibilityField);
      // safeUnbox turns a null Integer into 0, so a missing field or value leaves userIdText
      // visible (View.VISIBLE is 0).
      visibility = ViewDataBinding.safeUnbox(visibilityField != null ? visibilityField.get() : null);
      // The click command is fetched only when the view model itself changed or on a full pass. A
      // pure field change (dirtyFlags 0x1) leaves clickCommand null, but the setOnClick below is
      // skipped as well because 0x1 & 0xA is 0.
      clickCommand = (dirtyFlags & 0xAL) != 0L && noticeItemViewModel != null ? noticeItemViewModel.getClickCommand() : null;
    } else {
      clickCommand = null;
      visibility = 0;
    } 
    long noticeMask = 0xCL & dirtyFlags;
    String nickName;
    String avatar;
    String content;
    String userId;
    String postTime;
    if (noticeMask != 0L) {
      String postDate;
      if (noticeEntity != null) {
        avatar = noticeEntity.getAvatar();
        content = noticeEntity.getContent();
        userId = noticeEntity.getUserId();
        postDate = noticeEntity.getPostDate();
        nickName = noticeEntity.getNickName();
      } else {
        nickName = null;
        avatar = null;
        content = null;
        userId = null;
        postDate = null;
      } 
      // formatRelativeTime runs whenever the notice bit is dirty, including with a null postDate
      // when no notice is set.
      postTime = DateUtils2.formatRelativeTime(postDate);
    } else {
      nickName = null;
      postTime = null;
      userId = null;
      content = null;
      avatar = null;
    } 
    if (noticeMask != 0L) {
      ImageBinder.loadImage(this.avatarView, avatar, 5, 0, false, null, false, 0, 0, false, false, false, null, false);
      TextViewBindingAdapter.setText(this.nicknameText, nickName);
      TextViewBindingAdapter.setText(this.contentText, content);
      TextViewBindingAdapter.setText(this.timeText, postTime);
      TextViewBindingAdapter.setText(this.userIdText, userId);
    } 
    if ((0xAL & dirtyFlags) != 0L)
      ViewBindings.setOnClick(this.rootLayout, clickCommand, false); 
    if (visibilityMask != 0L)
      this.userIdText.setVisibility(visibility); 
  }
}
