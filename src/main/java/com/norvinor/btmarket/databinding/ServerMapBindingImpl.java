/*
 * Binds one server-map cell. The cell's minimum width comes from an observable column width on the
 * handler, and its area and date texts come from the entity. Dirty bits are 0x1 for a column-width
 * change, 0x2 for the handler, 0x4 for the entity and 0x8 for a full refresh. The column width is
 * the one value watched live: updateRegistration links it to slot 0, and its changes reach
 * onFieldChange, which sets 0x1. executeBindings then reapplies the width without the handler
 * being set again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.OpenServerMapEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.OpenServerMapViewModel;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class ServerMapBindingImpl extends ServerMapBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;

  }
  // views
  private final LinearLayout container;
  private final BorderTextView areaText;
  private final TextView dateText;

  /**
   * Starts with every bit set. The constructor replaces this through invalidateAll.
   */
  private long mDirtyFlags = -1L;


  public ServerMapBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ServerMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1, which reserves slot 0 for the handler's columnWidth observable.
    super(bindingComponent, root, 1
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.areaText = (BorderTextView) bindings[1];
    this.areaText.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 belongs to both masks, 0xb and 0xc, so a full refresh rebinds the width and both
        // texts.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Id 20 maps to the handler and id 23 to the map entity. Unknown ids return false.
    if (20 == variableId) {
      setDescHandler((OpenServerMapViewModel) variable);
    }
    else if (23 == variableId) {
      setOpenServerMap((OpenServerMapEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDescHandler(OpenServerMapViewModel descHandler) {
    this.descHandler = descHandler;
    synchronized(this) {
      // A new handler marks 0x2, which falls within the width mask 0xb. The width is then re-read,
      // and the observable registration is moved to the new handler's field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setOpenServerMap(OpenServerMapEntity openServerMap) {
    this.openServerMap = openServerMap;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the column width, is observed. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeDescHandlerField((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDescHandlerField(ObservableField<Integer> descHandlerField, int fieldId) {
    switch (fieldId) {
      // Field id 0 is what an ObservableField reports when its value is set. Marking 0x1 and
      // returning true makes the base class schedule a rebind of the width.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Integer> descHandlerColumnWidth = null;
    OpenServerMapViewModel descHandler = this.descHandler;
    Integer descHandlerColumnWidthGet = null;
    int descHandlerColumnWidthValue = 0;
    OpenServerMapEntity openServerMap = this.openServerMap;
    String openServerMapAreaName = null;
    String openServerMapOpenDate = null;
    String openServerMapAreaCode = null;
    String openServerMapAreaText = null;

    // Mask 0xb covers a width change, a handler change or a full refresh.
    if ((dirtyFlags & 0xbL) != 0) {



        if (descHandler != null) {
          // read descHandler.columnWidth
          descHandlerColumnWidth = descHandler.getColumnWidth();
        }
        // Slot 0 is re-pointed at the current handler's field, or cleared when the handler or
        // field is null. A replaced handler's old field therefore stops causing rebinds.
        updateRegistration(0, descHandlerColumnWidth);


        if (descHandlerColumnWidth != null) {
          // read descHandler.columnWidth.get()
          descHandlerColumnWidthGet = descHandlerColumnWidth.get();
        }
        // a missing width is bound as 0
        descHandlerColumnWidthValue = safeUnbox(descHandlerColumnWidthGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {



        // A null entity leaves the area name, code and date null.
        if (openServerMap != null) {
          // read openServerMap.areaName
          openServerMapAreaName = openServerMap.getAreaName();
          // read openServerMap.areaCode
          openServerMapAreaCode = openServerMap.getAreaCode();
          // read openServerMap.openDate
          openServerMapOpenDate = openServerMap.getOpenDate();
        }


        // read (openServerMap.areaCode) + (" ")
        openServerMapAreaCode = (openServerMapAreaCode) + (" ");
        // read ((openServerMap.areaCode) + (" ")) + (openServerMap.areaName)
        openServerMapAreaText = (openServerMapAreaCode) + (openServerMapAreaName);
    }
    // batch finished
    if ((dirtyFlags & 0xbL) != 0) {

      // The unboxed width, 0 when the value is missing, becomes the container's minimum width.
      ViewBindings.setMinWidth(this.container, descHandlerColumnWidthValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The area text is the code, a space, then the name. For example, code "S1" and name "East"
      // give "S1 East". Java concatenation turns a null part into "null".
      TextViewBindingAdapter.setText(this.areaText, openServerMapAreaText);
      TextViewBindingAdapter.setText(this.dateText, openServerMapOpenDate);
    }
  }
  /* flag mapping
      flag 0 (0x1L): descHandler.columnWidth
      flag 1 (0x2L): descHandler
      flag 2 (0x4L): openServerMap
      flag 3 (0x8L): null
    flag mapping end*/
}
