/*
 * Binds one app list row to an AppListItemViewModel and an AppEntity. Setters and the observable
 * callback only OR bits into dirtyFlags and ask for a rebind; executeBindings later takes those
 * bits and refreshes just the views whose inputs changed. The bits are 0x1 for the download button
 * text, 0x2 for the view model, 0x4 for the app and 0x8 for a full refresh. The view model
 * supplies the row click and, through its helper, the status button's text and click command,
 * while the app supplies the images, title and info text.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.AutoRelativeLayout;
import com.norvinor.btmarket.widget.BorderTextView;

public class AppItemFieldBinding extends AppItemBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps the three ids that have no bound expression to slots 6 to 8 of the nine-slot array from
   * mapBindings. Slots 0 to 5 are the root, cover, icon, title, info and status views, in the
   * order the private constructor reads them.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.worthPlayImg, 6);
    viewsWithIds.put(R.id.rl_bottom, 7);
    viewsWithIds.put(R.id.ll_right, 8);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8, which every
   * mask tested in executeBindings contains.
   */
  private long dirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final TextView infoText;
  private final BorderTextView statusText;

  public AppItemFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }
  private AppItemFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (AutoImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[8], (RelativeLayout) bindings[7], (TextView) bindings[3], (AutoRelativeLayout) bindings[6]);
    // Each bound view's tag is cleared once mapBindings has located it, and setRootTag then
    // attaches this binding to the root view.
    this.coverImg.setTag(null);
    this.iconImg.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.infoText = (TextView) bindings[4];
    this.infoText.setTag(null);
    this.statusText = (BorderTextView) bindings[5];
    this.statusText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Routes the two known variable ids to their setters. Any other id returns false, so the
    // caller can tell that this layout does not use that variable.
    if (20 == variableId) {
      setViewModel((AppListItemViewModel) variable);
    }
    else if (6 == variableId) {
      setApp((AppEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AppListItemViewModel viewModel) {
    this.marketViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    // After bit 0x2 is marked, listeners of property 20 are notified and a rebind is queued; bits
    // from several setter calls accumulate until that pass runs.
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setApp(AppEntity app) {
    this.app = app;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFieldChanged((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Called when the buttonText field registered as local field 0 changes. Only fieldId 0 sets bit
   * 0x1, so the next pass re-reads the text without touching the images or click handlers.
   */
  private boolean onFieldChanged(ObservableField<java.lang.String> viewmodelButtonText1, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String appCover = null;
    BindingCommand clickClickCommand = null;
    java.lang.String appIcon = null;
    AppListItemViewModel marketViewModel = this.marketViewModel;
    AppDownloadViewModel viewmodelDownloadViewModel = null;
    AppEntity app = this.app;
    java.lang.String stringFormatTagStringAppCategoryAppTagsAppFileSizeFormattingTextUpper = null;
    ObservableField<java.lang.String> viewmodelButtonText = null;
    java.lang.String viewmodelButtonText1 = null;
    BindingCommand viewmodelDownloadViewModelBuildClickCommandContext = null;
    java.lang.String appTitle = null;
    java.lang.String appCategory = null;
    java.lang.String appTags = null;
    long appFileSize = 0L;

    // Mask 0xb covers button text, view model and full refresh, and the helper and its buttonText
    // are re-read in all three cases. The two click commands (mask 0xa) are rebuilt only when the
    // view model changed or everything is refreshed.
    if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if (marketViewModel != null) {
                    // read marketViewModel.clickCommand
                    clickClickCommand = marketViewModel.getClickCommand();
                }
            }
            if (marketViewModel != null) {
                // read marketViewModel.downloadViewModel
                viewmodelDownloadViewModel = marketViewModel.getHelper();
            }

            // read marketViewModel.downloadViewModel.buttonText
            viewmodelButtonText = (viewmodelDownloadViewModel != null) ? viewmodelDownloadViewModel.getButtonText() : null;
            // Moves the local-field-0 listener to the current buttonText object, so text changes
            // from a new helper reach onFieldChanged. A null field leaves nothing observed.
            updateRegistration(0, viewmodelButtonText);
            // read marketViewModel.downloadViewModel.buttonText.get()
            viewmodelButtonText1 = (viewmodelButtonText != null) ? viewmodelButtonText.get() : null;
            if((dirtyFlags & 0xaL) != 0) {
                if(viewmodelDownloadViewModel != null) {
                    // read marketViewModel.downloadViewModel.buildClickCommand(root.getContext())
                    viewmodelDownloadViewModelBuildClickCommandContext = viewmodelDownloadViewModel.buildClickCommand(getRoot().getContext());
                }
            }
    }
    // Mask 0xc is the app bit or a full refresh. With a null app every value stays null, and
    // formatTagString still runs with nulls and a size of 0.
    if ((dirtyFlags & 0xcL) != 0) {

        if (app != null) {
            // read app.cover
            appCover = app.getCover();
            // read app.icon
            appIcon = app.getIcon();
            // read app.tags
            appTags = app.getTags();
            // read app.fileSize
            appFileSize = app.getFileSize();
            // read app.title
            appTitle = app.getTitle();
            // read app.category
            appCategory = app.getCategory();
        }
        // read FormatUtils.formatTagString(app.category,app.tags,app.fileSize)
        stringFormatTagStringAppCategoryAppTagsAppFileSizeFormattingTextUpper = FormatUtils.formatTagString(appCategory, appTags, appFileSize);
    }

        // Example: only setApp was called, so the flags are 0x4. Both 0x4 & 0xa and 0x4 & 0xb are
        // 0, so the click handlers and status text are untouched, while 0x4 & 0xc is nonzero, so
        // the images, info and title are rebound.
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindings.setOnClick(this.rootLayout, clickClickCommand, false);
            ViewBindings.setOnClick(this.statusText, viewmodelDownloadViewModelBuildClickCommandContext, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ImageBinder.loadImage(this.coverImg, appCover, 15, R.drawable.bg_ad, false, null, false, 0, 0, false, false, true, null, false);
            ImageBinder.loadImage(this.iconImg, appIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, true, null, false);
            TextViewBindingAdapter.setText(this.infoText, stringFormatTagStringAppCategoryAppTagsAppFileSizeFormattingTextUpper);
            TextViewBindingAdapter.setText(this.titleText, appTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewmodelButtonText1);
        }
  }
}
