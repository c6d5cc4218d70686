/*
 * Binds an app card in a list. An AppEntity supplies the thumbnail, title and synopsis, and a
 * GameIconViewModel supplies the card size, the click command, the list position and a download
 * helper with observable progress, status and button text. Setters and observable callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates just the views tied to them. The bits are: 0x1 progress, 0x2
 * button status, 0x4 button text, 0x8 view model, 0x10 entity, 0x20 full refresh.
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
import com.norvinor.btmarket.ui.home.fragment.market.GameIconViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class AppCardItemBinding extends AbstractAppItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by resource id rather than by binding tag, and land in slots 8 and 9
     * of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 8);
        sViewsWithIds.put(R.id.cpInfoArea, 9);
    }

    private final RelativeLayout layoutRoot;
    private final CardView cardView;
    private final TextView titleView;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * the full-refresh bit 0x20.
     */
    private long dirtyFlags = -1L;

    public AppCardItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private AppCardItemBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // The 3 is the number of observable slots this binding registers: progress, button status
        // and button text, at 0, 1 and 2.
        super(bindingComponent, view, 3, (RelativeLayout) os[9], (ImageView) os[8], (ImageView) os[3],
                (LinearLayout) os[6], (View) os[1], (ProgressButtonColor) os[7], (TextView) os[5]);
        // Tags are cleared on each mapped view except iconView and infoArea, which were located by
        // id.
        thumbView.setTag(null);
        actionArea.setTag(null);
        divider.setTag(null);
        layoutRoot = (RelativeLayout) os[0];
        layoutRoot.setTag(null);
        cardView = (CardView) os[2];
        cardView.setTag(null);
        titleView = (TextView) os[4];
        titleView.setTag(null);
        progressButton.setTag(null);
        synopsisView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x20 alone is enough: every mask that
            // executeBindings tests (0x2f, 0x28, 0x30, 0x20) includes it.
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
     * Routes a generic variable id to its typed setter: 20 goes to the view model and 6 to the
     * entity. Any other id returns false, so the caller can tell the variable was not accepted. A
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setMarketItem((GameIconViewModel) variable);
        } else if (6 == variableId) {
            setAppEntity((AppEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 drives the size, the click handlers, the divider and the re-registration of the
     * download observers on the next pass.
     */
    public void setMarketItem(GameIconViewModel marketItem) {
        this.marketItem = marketItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * For example, flags of 0x10 alone fail the 0x2f and 0x28 tests, so only the thumbnail, title
     * and synopsis are rebound and the download button is left alone.
     */
    public void setAppEntity(AppEntity appEntity) {
        this.appEntity = appEntity;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateRegistration: slot 0 is
     * progress, slot 1 is button status and slot 2 is button text.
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
     * fieldId 0 is the whole-value change an ObservableField reports when it is set. Any other id
     * returns false, so no rebind is requested.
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
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameIconViewModel marketItemViewModel = this.marketItem;
        AppEntity appEntity = this.appEntity;
        int dividerVisibility;
        Integer buttonStatus;
        int marketItemWidth;
        String buttonText;
        int marketItemHeight;
        BindingCommand<Object> appDownloadClickCommand;
        BindingCommand<Object> marketItemClickCommand;
        Float progress;
        // 0x2f covers every bit except the entity bit: the three download observables, the view
        // model and the full refresh.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x28 means the view model itself changed or a full refresh was asked for; only then
            // are the position, size and click command read again.
            long viewModelDirty = dirtyFlags & 0x28L;
            if (viewModelDirty != 0) {
                int position;
                // A null view model yields position 0, which shows the divider, along with a size
                // of 0 by 0 and no click command.
                if (marketItemViewModel != null) {
                    position = marketItemViewModel.getPosition();
                    marketItemWidth = marketItemViewModel.getIconSize();
                    marketItemHeight = marketItemViewModel.getIconOffset();
                    marketItemClickCommand = marketItemViewModel.getClickCommand();
                } else {
                    marketItemClickCommand = null;
                    position = 0;
                    marketItemWidth = 0;
                    marketItemHeight = 0;
                }
                // Example: position 0 gives divider visibility 0 (VISIBLE), and position 3 gives 8
                // (GONE).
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
                marketItemWidth = 0;
                marketItemHeight = 0;
            }
            // The helper is fetched even when only an observable bit is set, because the
            // registrations below must point at its current fields.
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
            // Re-registering on each pass moves listening onto the current helper's fields, and
            // passing null drops the old listener for that slot.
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
            // The download click command is rebuilt only when the view model changed, using the
            // root view's context.
            if ((dirtyFlags & 0x28L) != 0 && appDownloadViewModel != null) {
                appDownloadClickCommand = appDownloadViewModel.buildClickCommand(getRoot().getContext());
            } else {
                appDownloadClickCommand = null;
            }
        } else {
            // None of the 0x2f bits is set here, so these defaults are never written to a view;
            // they exist only for definite assignment.
            marketItemClickCommand = null;
            appDownloadClickCommand = null;
            buttonText = null;
            progress = null;
            buttonStatus = null;
            marketItemWidth = 0;
            marketItemHeight = 0;
            dividerVisibility = 0;
        }
        long appEntityDirty = dirtyFlags & 0x30L;
        String appEntityIcon;
        int synopsisVisibility;
        String appEntityAppSynopsis;
        String appEntityTitle;
        if (appEntityDirty != 0) {
            if (appEntity != null) {
                appEntityIcon = appEntity.getIcon();
                appEntityTitle = appEntity.getTitle();
                appEntityAppSynopsis = appEntity.getAppSynopsis();
            } else {
                appEntityAppSynopsis = null;
                appEntityIcon = null;
                appEntityTitle = null;
            }
            // Synopsis visibility becomes 8 (GONE) when FormatUtils.isEmpty is true and 0
            // (VISIBLE) otherwise.
            boolean synopsisEmpty = FormatUtils.isEmpty(appEntityAppSynopsis);
            if (appEntityDirty != 0) {
                if (synopsisEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            synopsisVisibility = synopsisEmpty ? 8 : 0;
        } else {
            appEntityTitle = null;
            appEntityAppSynopsis = null;
            appEntityIcon = null;
            synopsisVisibility = 0;
        }
        // Thumbnail, title and synopsis are always written together; a null entity passes null for
        // each.
        if ((dirtyFlags & 0x30L) != 0) {
            ImageBinder.loadImage(thumbView, appEntityIcon, 5, R.drawable.bg_ad, false, (String) null, false, 0, 0,
                    false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(titleView, appEntityTitle);
            TextViewBindingAdapter.setText(synopsisView, appEntityAppSynopsis);
            synopsisView.setVisibility(synopsisVisibility);
        }
        // The border call takes fixed arguments, so it runs only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindings.setSelectedBorder(actionArea, true, (String) null, 11);
        }
        // The width comes from getIconSize and the height from getIconOffset, both read in the
        // view-model branch above.
        if ((dirtyFlags & 0x28L) != 0) {
            divider.setVisibility(dividerVisibility);
            ViewBindings.setSize(layoutRoot, marketItemWidth, marketItemHeight);
            ViewBindings.setOnClick(cardView, marketItemClickCommand, false);
            ViewBindings.setOnClick(progressButton, appDownloadClickCommand, false);
        }
        // Example: a progress update sets only 0x1, so this call is the only view change in that
        // pass, with status, text and progress all re-read together.
        if ((dirtyFlags & 0x2fL) != 0) {
            ProgressButtonBindings.bindProgressButton(progressButton, (Integer) null, buttonText, (String) null, progress, buttonStatus);
        }
    }

}
