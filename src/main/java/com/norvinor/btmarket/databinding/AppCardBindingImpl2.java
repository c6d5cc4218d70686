/*
 * Keeps an app card's views in step with an AppEntity and a GameActionViewModel. Setters and
 * observable-field callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then redoes just the work their masks select.
 * Entity bits drive the images and texts, and view model bits drive the three click handlers. The
 * download helper's progress, status and text fields, registered as local fields 0 to 2, drive the
 * progress button, and any view model change also re-reads all three fields.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class AppCardBindingImpl2 extends AppCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the play-icon view id to slot 7 of the bindings array, so mapBindings finds that
        // view by id. The other slots come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 7);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public AppCardBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-slot array whose indices match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AppCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 3 reserves one listener slot for each observed helper field: progress, button
        // status and button text.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (AutoImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ProgressButtonColor) bindings[4]
                , (BorderTextView) bindings[3]
                , (RelativeLayout) bindings[5]
        );
        // Nulls the tags that marked these views for mapBindings, now that each view is held in a
        // field.
        this.icon.setTag(null);
        this.cover.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.downloadButton.setTag(null);
        this.categoryText.setTag(null);
        this.bottomBar.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidate bit and is part of every mask in executeBindings (0x2f,
            // 0x28, 0x30). One pass after this therefore rebinds everything, so assigning instead
            // of OR-ing loses nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id. An unknown id leaves the binding untouched and returns false,
        // so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((GameActionViewModel) variable);
        }
        else if (6 == variableId) {
            setAppEntity((AppEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GameActionViewModel ViewModel) {
        // Bit 0x8 reaches the command block (mask 0x28) and the helper block (mask 0x2f) but not
        // the entity block. Swapping view models therefore leaves images and texts alone.
        this.marketViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Property listeners on this binding are told first; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setAppEntity(@Nullable AppEntity AppEntity) {
        // Bit 0x10 reaches only the 0x30 block. A new entity therefore reloads images and texts
        // without rebuilding the click commands or the progress button.
        this.appEntity = AppEntity;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 is progress, 1 is
        // button status and 2 is button text. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAppProgress((ObservableField<Float>) object, fieldId);
            case 1:
                return onChangeAppCount((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeAppSize((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppProgress(ObservableField<Float> AppProgress, int fieldId) {
        // Field id 0 is what ObservableField reports when its whole value is set. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local slot 1, which executeBindings registers to the helper's button-status field,
     * and marks bit 0x2.
     */
    private boolean onChangeAppCount(ObservableField<Integer> AppCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local slot 2, the helper's button-text field, and marks bit 0x4.
     */
    private boolean onChangeAppSize(ObservableField<String> AppSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // updating sets fresh bits. It then causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameActionViewModel ViewModel = this.marketViewModel;
        ObservableField<Float> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgress = null;
        BindingCommand<Object> viewModelPlayerCommand = null;
        AppEntity appEntity = this.appEntity;
        BindingCommand<Object> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext = null;
        ObservableField<Integer> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatus = null;
        ObservableField<String> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText = null;
        Integer androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatusB = null;

        String viewModelShareHelperGetButtonTextB = null;

        Float androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgressB = null;

        BindingCommand<Object> viewModelDetailCommand = null;

        AppDownloadViewModel viewModelShareHelper = null;

        String appEntityCover1 = null;
        String appEntityIcon1 = null;
        String appEntityTitle = null;
        String appEntityCategory = null;

        // Worked case: only the progress field fires, so dirtyFlags is 0x1. 0x1 & 0x2f is nonzero,
        // so the helper fields are re-read. 0x1 & 0x28 and 0x1 & 0x30 are both zero, so commands
        // and images are skipped.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.playerCommand
                        viewModelPlayerCommand = ViewModel.getPlayerCommand();
                        // read ViewModel.detailCommand
                        viewModelDetailCommand = ViewModel.getDetailCommand();
                    }
            }

                // The helper is fetched even for a field-only change, because its observable
                // fields are re-registered on every pass through this block.
                if (ViewModel != null) {
                    // read ViewModel.shareHelper
                    viewModelShareHelper = ViewModel.getShareHelper();
                }

                if (viewModelShareHelper != null) {
                    // read ViewModel.shareHelper.progress
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgress = viewModelShareHelper.getProgress();
                    // read ViewModel.shareHelper.buttonStatus
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatus = viewModelShareHelper.getButtonStatus();
                    // read ViewModel.shareHelper.buttonText
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText = viewModelShareHelper.getButtonText();
                }
                // Registering on each pass moves each listener to the field instances the current
                // helper returns. A null argument, as when the view model or helper is null, drops
                // the old listener.
                updateRegistration(0, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgress);
                updateRegistration(1, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatus);
                updateRegistration(2, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText);

                // Unboxed values stay null when a field or its helper is missing, and that null is
                // what reaches the progress button.
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgress != null) {
                    // read ViewModel.shareHelper.progress.get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgressB = androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgress.get();
                }
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatus != null) {
                    // read ViewModel.shareHelper.buttonStatus.get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatusB = androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatus.get();
                }
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText != null) {
                    // read ViewModel.shareHelper.buttonText.get()
                    viewModelShareHelperGetButtonTextB = androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText.get();
                }
                // The download click command is built from the root's context only when the view
                // model changed or everything was invalidated. A field change alone keeps the
                // handler already set.
                if ((dirtyFlags & 0x28L) != 0 && viewModelShareHelper != null) {
                    // read ViewModel.shareHelper.buildClickCommand(context)
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext = viewModelShareHelper.buildClickCommand(((AppCardBindingImpl2.this)).getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x30L) != 0) {

                // With a null entity, all four strings stay null, so loadImage receives null
                // strings and both texts are set to null.
                if (appEntity != null) {
                    // read appEntity.cover
                    appEntityCover1 = appEntity.getCover();
                    // read appEntity.icon
                    appEntityIcon1 = appEntity.getIcon();
                    // read appEntity.title
                    appEntityTitle = appEntity.getTitle();
                    // read appEntity.category
                    appEntityCategory = appEntity.getCategory();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both loads pass 5 and the same fixed flags. They differ only in target view, URL and
            // drawable resource.
            ImageBinder.loadImage(this.icon, appEntityIcon1, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            ImageBinder.loadImage(this.cover, appEntityCover1, 5, R.drawable.bg_ad, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.titleText, appEntityTitle);
            TextViewBindingAdapter.setText(this.categoryText, appEntityCategory);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The whole card gets the detail command, the download button gets the helper's
            // command and the bottom bar gets the player command. With a null view model, all
            // three receive null.
            ViewBindings.setOnClick(this.container, viewModelDetailCommand, false);
            ViewBindings.setOnClick(this.downloadButton, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext, false);
            ViewBindings.setOnClick(this.bottomBar, viewModelPlayerCommand, false);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            // Runs on any helper-field change as well as on a view model change or full
            // invalidation. Text, progress and status are this pass's unboxed values, and the two
            // null arguments are passed as they are.
            ProgressButtonBindings.bindProgressButton(this.downloadButton, (Integer) null, viewModelShareHelperGetButtonTextB, (String) null, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetProgressB, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonStatusB);
        }
    }
}
