/*
 * Binds an app row in a market list. An AppEntity supplies the icon, title and formatted file
 * size. An AppGridItemViewModel supplies the row position, the row click command and a download
 * helper with observable progress, status and button text. Setters and observable callbacks mark
 * bits in dirtyFlags (0x1 progress, 0x2 button status, 0x4 button text, 0x8 view model, 0x10
 * entity, 0x20 full refresh) and request a rebind. executeBindings then applies only the views
 * that depend on the marked bits.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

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
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.AppGridItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.ColorRelativeLayout;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class AppMarketItemBinding extends AppListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; all eight come from mapBindings by index.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ColorRelativeLayout colorLayout;
    private final LinearLayout actionLayout;
    private final LinearLayout infoLayout;
    private final View divider;
    /**
     * Overwritten with 0x20 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AppMarketItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private AppMarketItemBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Three observable slots hold progress, button status and button text. The icon, button,
        // title and size views passed up are held by the superclass and used under the names
        // iconImage, progressButton, titleText and sizeText.
        super(bindingComponent, view, 3, (ImageView) os[3], (ProgressButtonColor) os[7], (TextView) os[4], (TextView) os[5]);
        iconImage.setTag(null);
        infoLayout = (LinearLayout) os[0];
        infoLayout.setTag(null);
        divider = (View) os[1];
        divider.setTag(null);
        colorLayout = (ColorRelativeLayout) os[2];
        colorLayout.setTag(null);
        actionLayout = (LinearLayout) os[6];
        actionLayout.setTag(null);
        progressButton.setTag(null);
        titleText.setTag(null);
        sizeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 20 goes to setMarketItem and 6 to setAppEntity. Any other id returns false, and a value
     * of the wrong type fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setMarketItem((AppGridItemViewModel) variable);
        } else if (6 == variableId) {
            setAppEntity((AppEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored in the inherited viewModel field, and bit 0x8 makes the next pass
     * re-read it.
     */
    public void setMarketItem(AppGridItemViewModel marketItem) {
        this.viewModel = marketItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The entity is stored in the inherited app field. Bit 0x10 reaches only the 0x30 block, so
     * the icon, title and size text are redrawn and the button is not.
     */
    public void setAppEntity(AppEntity appEntity) {
        this.app = appEntity;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 is progress, slot 1 is button status and slot 2 is button text, matching the
     * updateRegistration calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-value change (fieldId 0) marks a bit; any other id returns false and triggers
     * nothing.
     */
    private boolean onChangeProgress(ObservableField<Float> progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableField<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<String> status, int fieldId) {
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
        // Taking and zeroing the flags under the lock lets changes made during this pass queue a
        // new one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppGridItemViewModel marketItemViewModel = this.viewModel;
        AppEntity appEntity = this.app;
        int dividerVisibility;
        Integer buttonStatus;
        String buttonText;
        Float progress;
        BindingCommand<Object> appDownloadClickCommand;
        BindingCommand<Object> marketItemClickCommand;
        // 0x2f is every bit except the entity bit; the entity fields are handled separately below.
        if ((dirtyFlags & 0x2fL) != 0) {
            long viewModelDirty = dirtyFlags & 0x28L;
            // Position and click command are re-read only for a view-model change or a full
            // refresh (0x28).
            if (viewModelDirty != 0) {
                int position;
                // A null view model counts as position 0 with no click command.
                if (marketItemViewModel != null) {
                    position = marketItemViewModel.getPosition();
                    marketItemClickCommand = marketItemViewModel.getClickCommand();
                } else {
                    marketItemClickCommand = null;
                    position = 0;
                }
                // Example: position 0 leaves the divider VISIBLE (0), and position 5 makes it GONE
                // (8).
                boolean firstItem = position == 0;
                if (viewModelDirty != 0) {
                    if (firstItem) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // the divider is only visible for the item at position 0
                dividerVisibility = firstItem ? 0 : 8;
            } else {
                marketItemClickCommand = null;
                dividerVisibility = 0;
            }
            // The helper's fields are looked up on any 0x2f bit, so an observable change also
            // re-reads the current progress, status and text.
            AppDownloadViewModel appDownloadViewModel;
            if (marketItemViewModel != null) {
                appDownloadViewModel = marketItemViewModel.getHelper();
            } else {
                appDownloadViewModel = null;
            }
            ObservableField<Float> appDownloadProgress;
            ObservableField<Integer> appDownloadButtonStatus;
            ObservableField<String> appDownloadButtonText;
            if (appDownloadViewModel != null) {
                appDownloadProgress = appDownloadViewModel.getProgress();
                appDownloadButtonStatus = appDownloadViewModel.getButtonStatus();
                appDownloadButtonText = appDownloadViewModel.getButtonText();
            } else {
                appDownloadButtonStatus = null;
                appDownloadButtonText = null;
                appDownloadProgress = null;
            }
            // Each slot is pointed at the current helper's field, and a null field removes the
            // previous listener for that slot.
            updateRegistration(0, appDownloadProgress);
            updateRegistration(1, appDownloadButtonStatus);
            updateRegistration(2, appDownloadButtonText);
            if (appDownloadProgress != null) {
                progress = appDownloadProgress.get();
            } else {
                progress = null;
            }
            if (appDownloadButtonStatus != null) {
                buttonStatus = appDownloadButtonStatus.get();
            } else {
                buttonStatus = null;
            }
            if (appDownloadButtonText != null) {
                buttonText = appDownloadButtonText.get();
            } else {
                buttonText = null;
            }
            // A fresh click command is built from the root context only when 0x28 is set.
            if ((dirtyFlags & 0x28L) != 0 && appDownloadViewModel != null) {
                appDownloadClickCommand = appDownloadViewModel.buildClickCommand(getRoot().getContext());
            } else {
                appDownloadClickCommand = null;
            }
        } else {
            // No 0x2f bit is set, so these defaults are never applied; each later block they would
            // feed is skipped.
            marketItemClickCommand = null;
            appDownloadClickCommand = null;
            buttonText = null;
            progress = null;
            buttonStatus = null;
            dividerVisibility = 0;
        }
        long appEntityDirty = 0x30L & dirtyFlags;
        String appEntityTitle;
        String appEntityIcon;
        String formatSizeAppEntityFileSize;
        if (appEntityDirty != 0) {
            long appEntityFileSize;
            // A null entity becomes a file size of 0L, which is still handed to formatSize.
            if (appEntity != null) {
                appEntityIcon = appEntity.getIcon();
                appEntityFileSize = appEntity.getFileSize();
                appEntityTitle = appEntity.getTitle();
            } else {
                appEntityFileSize = 0L;
                appEntityTitle = null;
                appEntityIcon = null;
            }
            formatSizeAppEntityFileSize = FormatUtils.formatSize(appEntityFileSize);
        } else {
            appEntityTitle = null;
            formatSizeAppEntityFileSize = null;
            appEntityIcon = null;
        }
        if (appEntityDirty != 0) {
            ImageBinder.loadImage(iconImage, appEntityIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0,
                    false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(titleText, appEntityTitle);
            TextViewBindingAdapter.setText(sizeText, formatSizeAppEntityFileSize);
        }
        // The divider and both click listeners depend only on the view model; the row click goes
        // to colorLayout.
        if ((dirtyFlags & 0x28L) != 0) {
            divider.setVisibility(dividerVisibility);
            ViewBindings.setOnClick(colorLayout, marketItemClickCommand, false);
            ViewBindings.setOnClick(progressButton, appDownloadClickCommand, false);
        }
        // The fixed border arguments mean this runs only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindings.setSelectedBorder(actionLayout, true, (String) null, 11);
        }
        // Example: a button-text change gives 0x4, which passes 0x2f but not 0x28 or 0x30, so only
        // the progress button is redrawn.
        if ((dirtyFlags & 0x2fL) != 0) {
            ProgressButtonBindings.bindProgressButton(progressButton, (Integer) null, buttonText, (String) null, progress, buttonStatus);
        }
    }

}
