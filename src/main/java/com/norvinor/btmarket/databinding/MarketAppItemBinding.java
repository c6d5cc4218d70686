/*
 * Binds one market app row to an AppItemViewModel and an AppEntity, using view fields inherited
 * from AppItemBaseBinding. setViewModel and setApp store their input, set bit 0x1 or 0x2 in
 * dirtyFlags and request a rebind; invalidateAll sets 0x4. executeBindings then wires the row
 * click to the presenter's detail command and fills the icon, cover, synopsis, follow count, score
 * and title from the app, gating each group on a mask of those bits. Nothing observable is
 * registered, so only the setters and invalidateAll cause updates.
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
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.AppItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.AutoRelativeLayout;
import com.norvinor.btmarket.widget.ColorRelativeLayout;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class MarketAppItemBinding extends AppItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slots 7 to 9 of the ten-element array from mapBindings hold the three views that have ids
    // but no bound expression. Slots 0 to 6 are read by the private constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.worthPlayImg, 7);
    viewsWithIds.put(R.id.rl_bottom, 8);
    viewsWithIds.put(R.id.ll_right, 9);
  }

  private long dirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public MarketAppItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }
  private MarketAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 0, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (AutoImageView) bindings[1], (LinearLayout) bindings[9], (ColorRelativeLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (AutoRelativeLayout) bindings[7]);
    this.appIcon.setTag(null);
    this.bannerImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    this.descText.setTag(null);
    this.downloadText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x4 is part of both masks 0x5 and 0x6, and it is the only bit that
        // applies the score icon.
        dirtyFlags = 0x4L;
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
    if (20 == variableId) {
      setViewModel((AppItemViewModel) variable);
    }
    else if (6 == variableId) {
      setApp((AppEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The view model is stored in the inherited presenter field, and bit 0x1 later refreshes only
   * the row click handler.
   */
  public void setViewModel(AppItemViewModel viewModel) {
    this.presenter = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  /**
   * Bit 0x2 later refreshes the images and all four text views, but not the click handler or the
   * score icon.
   */
  public void setApp(AppEntity app) {
    this.app = app;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes the pending bits and clears them in one locked step, so bits set during this pass
        // drive a later one.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String appCover = null;
    java.lang.String appIcon = null;
    java.lang.String appName = null;
    BindingCommand detailCommand = null;
    int cFollowCount = 0;
    java.lang.String appSynopsis = null;
    AppItemViewModel presenter = this.presenter;
    java.lang.String followString = null;
    int appAppScore = 0;
    java.lang.String stringAppAppScore = null;
    boolean cAppSynopsis = false;
    int cAppSynopsisVISIBLEGONE = 0;
    AppEntity app = this.app;

    if ((dirtyFlags & 0x5L) != 0) {

            if (presenter != null) {
                // read presenter.detailCommand
                detailCommand = presenter.getDetailCommand();
            }
    }
    // Mask 0x6 is the app bit or a full refresh. With a null app the follow count and score stay
    // 0, so the follow_count resource string is formatted with 0 and the score text is "0".
    if ((dirtyFlags & 0x6L) != 0) {

        if (app != null) {
            // read app.cover
            appCover = app.getCover();
            // read app.icon
            appIcon = app.getIcon();
            // read app.followCount
            cFollowCount = app.getFollowCount();
            // read app.title
            appName = app.getTitle();
            // read app.appScore
            appAppScore = app.getAppScore();
            // read app.appSynopsis
            appSynopsis = app.getAppSynopsis();
        }

        // read sizeText.getResources().getString(R.string.follow_count, app.followCount)
        followString = sizeText.getResources().getString(R.string.follow_count, cFollowCount);
        // read String.valueOf(app.appScore)
        stringAppAppScore = String.valueOf(appAppScore);
        // read FormatUtils.isEmpty(app.appSynopsis)
        cAppSynopsis = FormatUtils.isEmpty(appSynopsis);
        if((dirtyFlags & 0x6L) != 0) {
            if(cAppSynopsis) {
                    dirtyFlags |= 0x10L;
            } else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read FormatUtils.isEmpty(app.appSynopsis)? View.GONE: View.VISIBLE
        cAppSynopsisVISIBLEGONE = cAppSynopsis ? View.GONE : View.VISIBLE;
    }

        // The synopsis goes into nameText, which is set to GONE when FormatUtils.isEmpty reports
        // it empty and to VISIBLE otherwise. sizeText gets the follow string, descText the score
        // and downloadText the title.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBinder.loadImage(this.appIcon, appIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, true, null, false);
            ImageBinder.loadImage(this.bannerImage, appCover, 15, R.drawable.bg_ad, false, null, false, 0, 0, false, false, true, null, false);
            TextViewBindingAdapter.setText(this.nameText, appSynopsis);
            this.nameText.setVisibility(cAppSynopsisVISIBLEGONE);
            TextViewBindingAdapter.setText(this.sizeText, followString);
            TextViewBindingAdapter.setText(this.descText, stringAppAppScore);
            TextViewBindingAdapter.setText(this.downloadText, appName);
        }
        // Example: only setViewModel ran, so the flags are 0x1. Both 0x1 & 0x6 and 0x1 & 0x4 are
        // 0, and only 0x1 & 0x5 is nonzero, so only the row click is rebound.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setOnClick(this.rootLayout, detailCommand, false);
        }
        // Checked against 0x4 alone, so the score drawable is set on full refreshes, such as the
        // first bind queued by the constructor, and not on later setter calls.
        if ((dirtyFlags & 0x4L) != 0) {

            ReplyContentAdapter.setDrawableLeft(this.descText, R.drawable.ic_score);
        }
  }
}
