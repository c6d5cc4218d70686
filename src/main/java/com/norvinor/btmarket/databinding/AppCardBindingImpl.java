/*
 * Binds an app entity and a list-item view model onto the card's views. Setters and observable
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. The bits are 0x1 progress,
 * 0x2 button status, 0x4 button text (the helper's three observable fields), 0x8 view model, 0x10
 * app and 0x20 full invalidation. The helper fields are re-registered on each view-model pass, so
 * their changes come back through onFieldChange.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class AppCardBindingImpl extends AppCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views are found by resource ID rather than by binding tag; each value is the slot the
    // view takes in the array mapBindings returns, so slot 6 becomes coverImage and slot 7 becomes
    // infoArea.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover, 6);
    sViewsWithIds.put(R.id.cpInfoArea, 7);
  }

  private final CardView cardView;
  private final TextView titleText;
  /**
   * Starts with every bit set, but the constructor's invalidateAll immediately narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;

  public AppCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an eight-slot array: slots 0 to 5 come from tagged views, and slots 6 and
    // 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AppCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 3 reserves the observable slots 0 to 2 that executeBindings fills through
    // updateRegistration.
    super(bindingComponent, root, 3, (RelativeLayout) bindings[7], (ImageView) bindings[6],
        (ImageView) bindings[1], (LinearLayout) bindings[4], (ProgressButtonColor) bindings[5],
        (TextView) bindings[3]);
    // Tagged views have their binding tags cleared once they are mapped; coverImage and infoArea
    // were found by ID and are left alone.
    this.iconImage.setTag(null);
    this.actionLayout.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.progressButton.setTag(null);
    this.synopsisText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x20 instead of OR-ing it is enough, because every mask tested in
      // executeBindings includes 0x20, so this one bit rebinds all views.
      this.mDirtyFlags = 32;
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
    // Id 20 routes to setViewModel and id 6 to setApp; any other id leaves the binding unchanged
    // and returns false.
    if (20 == variableId) {
      setViewModel((AppListItemViewModel) variable);
    } else if (6 == variableId) {
      setApp((AppEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AppListItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x8 makes the next pass re-read both click commands, re-register the helper's fields and
      // rebind the progress button, but not the app texts.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  public void setApp(AppEntity App) {
    this.app = App;
    synchronized (this) {
      // 0x10 falls only in mask 0x30, so a new app rebinds the icon, title and synopsis but leaves
      // the progress button and the click handlers as they are.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Runs when an observable registered in slot 0, 1 or 2 changes; each case casts to the field
    // type registered in that slot and returns whether the change marked the binding dirty.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelHelperProgress((ObservableField<Float>) object, fieldId);
      case 1:
        return onChangeViewModelHelperButtonStatus((ObservableField<Integer>) object, fieldId);
      case 2:
        return onChangeViewModelHelperButtonText((ObservableField<java.lang.String>) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelHelperProgress(ObservableField<Float> fieldViewModelHelperProgress,
      int fieldId) {
    // Field id 0 means the whole value changed; it sets 0x1, which only the 0x2f mask catches, so
    // the next pass rebinds the progress button alone.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHelperButtonStatus(
      ObservableField<Integer> fieldViewModelHelperButtonStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHelperButtonText(
      ObservableField<java.lang.String> fieldViewModelHelperButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock means changes that arrive during this pass
      // set fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.norvinor.btmarket.ui.home.fragment.market.AppListItemViewModel viewModel = this.viewModel;
    com.norvinor.btmarket.entity.AppEntity app = this.app;
    boolean viewModelAppSynopsisIsEmpty = false;
    java.lang.String viewModelAppTitle = null;
    java.lang.String viewModelAppIcon = null;
    BindingCommand viewModelHelperClickCmd = null;
    BindingCommand viewModelClickCommand = null;
    com.norvinor.btmarket.util.download.AppDownloadViewModel viewModelHelper = null;
    ObservableField<Float> viewModelHelperProgressField = null;
    ObservableField<Integer> viewModelHelperButtonStatusField = null;
    ObservableField<java.lang.String> viewModelHelperButtonTextField = null;
    java.lang.Float viewModelHelperProgressB = null;
    int viewModelAppSynopsisIsEmptyViewGONEViewVISIBLE = 0;
    java.lang.String viewModelAppAppSynopsis = null;
    java.lang.Integer viewModelHelperButtonStatusB1 = null;
    java.lang.String viewModelHelperButtonTextB = null;

    // Mask 0x2f covers the three helper fields, the view model and full invalidation. For example,
    // a progress change sets 0x1, which enters here and the final block but skips the 0x28 reads,
    // so the click handlers keep their current commands.
    if ((dirtyFlags & 0x2fL) != 0) {

      if ((dirtyFlags & 0x28L) != 0) {

        if (viewModel != null) {
          // read viewModel.clickCommand
          viewModelClickCommand = viewModel.getClickCommand();
        }
      }
      // read viewModel.Helper
      viewModelHelper = viewModel != null ? viewModel.getHelper() : null;
      if (viewModelHelper != null) {
        // read viewModel.Helper.getProgress()
        viewModelHelperProgressField = viewModelHelper.getProgress();
        // read viewModel.Helper.getButtonStatus()
        viewModelHelperButtonStatusField = viewModelHelper.getButtonStatus();
        // read viewModel.Helper.getButtonText()
        viewModelHelperButtonTextField = viewModelHelper.getButtonText();
      }
      // Registering a null field drops any listener left from an earlier helper, so a replaced or
      // missing view model stops feeding change callbacks.
      updateRegistration(0, viewModelHelperProgressField);
      updateRegistration(1, viewModelHelperButtonStatusField);
      updateRegistration(2, viewModelHelperButtonTextField);


      if (viewModelHelperProgressField != null) {
        // read viewModel.Helper.getProgress().get()
        viewModelHelperProgressB = viewModelHelperProgressField.get();
      }
      if (viewModelHelperButtonStatusField != null) {
        // read viewModel.Helper.getButtonStatus().get()
        viewModelHelperButtonStatusB1 = viewModelHelperButtonStatusField.get();
      }
      if (viewModelHelperButtonTextField != null) {
        // read viewModel.Helper.getButtonText().get()
        viewModelHelperButtonTextB = viewModelHelperButtonTextField.get();
      }


      // A new click command is built from the root view's context only when the view model changed
      // or everything was invalidated.
      if ((dirtyFlags & 0x28L) != 0) {

        if (viewModelHelper != null) {
          // read viewModel.Helper.buildClickCommand(getRoot().getContext())
          viewModelHelperClickCmd = viewModelHelper.buildClickCommand(getRoot().getContext());
        }
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {

      if (app != null) {
        // read app.icon
        viewModelAppIcon = app.getIcon();
        // read app.title
        viewModelAppTitle = app.getTitle();
        // read app.appSynopsis
        viewModelAppAppSynopsis = app.getAppSynopsis();
      }
      // read app.appSynopsis.isEmpty
      viewModelAppSynopsisIsEmpty = com.norvinor.btmarket.util.FormatUtils.isEmpty(
          viewModelAppAppSynopsis);
      if ((dirtyFlags & 0x30L) != 0) {
        if (viewModelAppSynopsisIsEmpty) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      // GONE removes an empty synopsis from layout entirely, so it takes no space in the card;
      // with a null app, the null synopsis is what FormatUtils.isEmpty tests.
      viewModelAppSynopsisIsEmptyViewGONEViewVISIBLE = ((viewModelAppSynopsisIsEmpty) ? (View.GONE)
          : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x30L) != 0) {

      ImageBinder.loadImage(this.iconImage, viewModelAppIcon,
          5, R.drawable.bg_ad, false,
          (java.lang.String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
      TextViewBindingAdapter.setText(this.titleText, viewModelAppTitle);
      TextViewBindingAdapter.setText(this.synopsisText, viewModelAppAppSynopsis);
      this.synopsisText.setVisibility(viewModelAppSynopsisIsEmptyViewGONEViewVISIBLE);
    }
    // The border is set from constants, so it is applied only on a full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {

      ViewBindings.setSelectedBorder(this.actionLayout, true,
          (java.lang.String) null, 11);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      ViewBindings.setOnClick(this.cardView, viewModelClickCommand, false);
      ViewBindings.setOnClick(this.progressButton, viewModelHelperClickCmd,
          false);
    }
    if ((dirtyFlags & 0x2fL) != 0) {

      // Values that were not read stay null, so a missing helper passes null text, progress and
      // status to the button.
      ProgressButtonBindings.bindProgressButton(this.progressButton,
          (java.lang.Integer) null, viewModelHelperButtonTextB, (java.lang.String) null,
          viewModelHelperProgressB, viewModelHelperButtonStatusB1);
    }
  }
}
