/*
 * Binds a screenshot item view model onto a single image view: the image URL, its width and
 * height, and its click command. 0x1 marks a new view model and 0x2 a full invalidation.
 * executeBindings reads everything from the view model under either bit, so each pass rebinds all
 * three properties together.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.ScreenshotEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotItemViewModel;

public class DescScreenshotBindingImpl extends DescScreenshotBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null, so the single binding comes from a tag and no view is looked up by ID.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public DescScreenshotBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The one-slot array holds the screenshot ImageView in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DescScreenshotBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots means nothing is ever registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (ImageView) bindings[0]);
    this.screenshotImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2;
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
    // Only id 20 is accepted; any other id returns false.
    if (20 == variableId) {
      setViewModel((ScreenshotItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ScreenshotItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    // When no view model is set, the width and height stay 0 and the URL and command stay null,
    // and those defaults are what the view receives.
    int viewModelItemHeight = 0;
    int viewModelItemWidth = 0;
    java.lang.String screenshotEntityGetUrl = null;
    ScreenshotEntity screenshotEntity = null;
    com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotItemViewModel viewModel = this.viewModel;
    BindingCommand viewModelClickCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
        // read viewModel.itemWidth
        viewModelItemWidth = viewModel.getItemWidth();
        // read viewModel.itemHeight
        viewModelItemHeight = viewModel.getItemHeight();
        // read com.norvinor.btmarket.entity.ScreenshotEntity
        screenshotEntity = viewModel.getItem();
        // read viewModel.clickCommand
        viewModelClickCommand = viewModel.getClickCommand();
      }


      // The item read from the view model may itself be null, and then the URL handed to the image
      // loader stays null.
      if (screenshotEntity != null) {
        // read com.norvinor.btmarket.entity.ScreenshotEntity.getUrl()
        screenshotEntityGetUrl = screenshotEntity.getUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBinder.loadImage(this.screenshotImage, screenshotEntityGetUrl,
          10, R.drawable.ic_empty, false,
          (java.lang.String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
      ViewBindings.setSize(this.screenshotImage, viewModelItemWidth,
          viewModelItemHeight);
      ViewBindings.setOnClick(this.screenshotImage, viewModelClickCommand,
          false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
