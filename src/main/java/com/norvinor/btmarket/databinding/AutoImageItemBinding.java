/*
 * Binds the auto-image item layout: the constructor finds the root, the image and the delete icon
 * through mapBindings and passes the latter two to the base class. The one accepted variable is
 * the icon URL, set through setVariable or setIconUrl, and a dirty-flag word guarded by
 * synchronized(this) tracks pending work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.widget.AutoImageView;

public class AutoImageItemBinding extends
    AutoImageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two view IDs to slots 1 and 2 of the three-entry array that mapBindings fills; slot 0
   * is the root layout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv, 1);
    sViewsWithIds.put(R.id.iv_delete, 2);
  }

  private final RelativeLayout rootLayout;

  /**
   * -1 reads as all dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public AutoImageItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AutoImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AutoImageView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      // Id 33 routes to setIconUrl; any other id returns false.
      case 33 :
        setIconUrl((String) variable);
        return true;
      default :
        return false;
    }
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock makes hasPendingBindings return false after a pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
