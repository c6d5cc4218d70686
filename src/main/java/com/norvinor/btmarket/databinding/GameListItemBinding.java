/*
 * Binds one game-list row from an AppEntity and an AppItemViewModel. App fields fill the icon,
 * title, tag, size text and label layout. The view model supplies the detail click command and,
 * through its download helper, three observables for progress, button status and button text that
 * drive the download button. Each setter and observable callback only ORs a bit into mDirtyFlags
 * and requests a rebind; executeBindings takes and clears the bits and runs only the update blocks
 * whose masks match. The bits are 0x1 progress, 0x2 status, 0x4 text, 0x8 view model, 0x10 app and
 * 0x20 full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameList.AppItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class GameListItemBinding extends AbstractAppItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout tagsLayout;
    private final LinearLayout tagLayout;
    private final TextView tagText;
    private final TextView sizeText;
    private final AutoNewLineLayout labelLayout;
    private final LinearLayout infoLayout;

    /**
     * Begins with all bits set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public GameListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has 9 bound views, which are collected by index for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GameListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are used, one for each download-helper field; indexes 1, 8 and 2
        // become the icon, download button and title that the superclass holds.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (ProgressButtonColor) bindings[8]
                , (TextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once a field holds it.
        this.tagsLayout.setTag(null);
        this.tagLayout = (LinearLayout) bindings[3];
        this.tagLayout.setTag(null);
        this.tagText = (TextView) bindings[4];
        this.tagText.setTag(null);
        this.sizeText = (TextView) bindings[5];
        this.sizeText.setTag(null);
        this.labelLayout = (AutoNewLineLayout) bindings[6];
        this.labelLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[7];
        this.infoLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask in executeBindings (0x2f, 0x28, 0x30 and
            // 0x20) contains it.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 sets the list view model and id 6 sets the app; any other id returns false.
        if (20 == variableId) {
            setGameList((AppItemViewModel) variable);
        } else if (6 == variableId) {
            setApp((AppEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameList(AppItemViewModel GameList) {
        this.listViewModel = GameList;
        synchronized (this) {
            // Bit 0x8 is in the 0x2f and 0x28 masks, so a new view model rereads all three
            // observables and rebuilds both click commands.
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(20);
        // The dirty bit is set before the rebind is requested, so the next executeBindings() pass sees the
        // change.
        super.requestRebind();
    }

    public void setApp(AppEntity App) {
        this.app = App;
        synchronized (this) {
            // Bit 0x10 only matches 0x30, so a new app redraws the icon, texts, tag visibility and
            // labels but leaves the button and click handlers untouched.
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 is progress, 1 is button status and 2 is
        // button text.
        switch (localFieldId) {
            case 0:
                return onPercentChanged((ObservableField<Float>) object, fieldId);
            case 1:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 2:
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onPercentChanged(ObservableField<Float> listViewModelPercentObservableField, int fieldId) {
        // Only field id 0, which ObservableField uses when its value is set, marks the progress as
        // dirty; the count and text handlers below follow the same rule with their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onCountChanged(ObservableField<Integer> listViewModelCountObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onTextChanged(ObservableField<String> listViewModelTextObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are captured and cleared together under the lock, so a change made during
            // this pass is kept for the next one.
            this.mDirtyFlags = 0;
        }
        String listViewModelTextGet = null;
        BindingCommand listViewModelItemClickCommand = null;
        BindingCommand<Object> downloadClickCommand = null;
        String appTag = null;
        Float listViewModelPercentGet = null;
        String appIcon = null;
        String formattedText = null;
        String appTags = null;
        String appLabel = null;
        String appTitle = null;
        String appFanLiInfo = null;
        int tagLayoutVisibility = 0;
        Integer listViewModelCountGet = null;
        AppItemViewModel listViewModel = this.listViewModel;
        AppEntity app = this.app;

        if ((dirtyFlags & 0x2f) != 0) {

            // The detail command is fetched again only when the view model itself changed or on a
            // full invalidation, not when an observable alone fired.
            if ((dirtyFlags & 0x28) != 0 && listViewModel != null) {
                // read gameList.ItemClickCommand
                listViewModelItemClickCommand = listViewModel.getDetailCommand();
            }

            AppDownloadViewModel downloadViewModel = null;
            ObservableField<Float> listViewModelPercent = null;
            ObservableField<Integer> listViewModelCount = null;
            ObservableField<String> listViewModelText = null;

            // A null view model or a null helper leaves all three observables null, so the values
            // read from them stay null too.
            if ((listViewModel) != null) {
                downloadViewModel = listViewModel.getHelper();
            }
            if (downloadViewModel != null) {
                listViewModelPercent = downloadViewModel.getProgress();
                listViewModelCount = downloadViewModel.getButtonStatus();
                listViewModelText = downloadViewModel.getButtonText();
            }

            // Each slot is pointed at the current helper's field, so a later set on one of them
            // reaches onFieldChange with that slot's index.
            updateRegistration(0, listViewModelPercent);
            updateRegistration(1, listViewModelCount);
            updateRegistration(2, listViewModelText);

            if (listViewModelPercent != null) {
                listViewModelPercentGet = listViewModelPercent.get();
            }
            if (listViewModelCount != null) {
                listViewModelCountGet = listViewModelCount.get();
            }
            if (listViewModelText != null) {
                listViewModelTextGet = listViewModelText.get();
            }

            // The download command is built from the root view's Context, under the same view
            // model bits as the detail command.
            if ((dirtyFlags & 0x28) != 0 && downloadViewModel != null) {
                downloadClickCommand = downloadViewModel.buildClickCommand(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x30) != 0) {
            long appFileSize = 0L;
            String appCategory = null;

            // With a null app, every field stays null and the file size stays 0, yet the tag check
            // and the size text are still computed from those values.
            if ((app) != null) {
                // read app.Tag
                appTag = app.getTag();
                // read app.Icon
                appIcon = app.getIcon();
                // read app.Tags
                appTags = app.getTags();
                // read app.FileSize
                appFileSize = app.getFileSize();
                // read app.Label
                appLabel = app.getLabel();
                // read app.Title
                appTitle = app.getTitle();
                // read app.FanLiInfo
                appFanLiInfo = app.getFanLiInfo();
                // read app.Category
                appCategory = app.getCategory();
            }

            // read FormatUtils.isEmpty(app.Tag)
            boolean isEmptyAppTag = FormatUtils.isEmpty(appTag);
            // read FormatUtils.formatTagString(app.Category, app.Tags, app.FileSize)
            formattedText = FormatUtils.formatTagString(appCategory, appTags, Long.valueOf(appFileSize));

            if ((dirtyFlags & 0x30) != 0) {
                if (isEmptyAppTag) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }

            // read FormatUtils.isEmpty(app.Tag) ? View.GONE : View.VISIBLE
            tagLayoutVisibility = isEmptyAppTag ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30) != 0) {
            ImageBinder.loadImage(this.iconImage, appIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            // The tag row is GONE when FormatUtils.isEmpty reports the app's Tag as empty and
            // VISIBLE otherwise; its text is set in both cases.
            this.tagLayout.setVisibility(tagLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, appTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, formattedText);
            // The label and the FanLi info are both handed to TagRenderer, which fills the label
            // layout.
            TagRenderer.render(this.labelLayout, appLabel, appFanLiInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, appTitle);
        }
        // Both click handlers are rebound together, matching the 0x28 mask under which their
        // commands were fetched.
        if ((dirtyFlags & 0x28) != 0) {
            ViewBindings.setOnClick(this.tagsLayout, listViewModelItemClickCommand, false);
            ViewBindings.setOnClick(this.downloadButton, downloadClickCommand, false);
        }
        if ((dirtyFlags & 0x20) != 0) {
            // The info border uses no bound value, so it is applied only on a full invalidation.
            ViewBindings.setSelectedBorder(this.infoLayout, true, (String) null, 11);
        }
        if ((dirtyFlags & 0x2f) != 0) {
            // Example: after only the button-text observable fires, the bits are 0x4; 0x4 & 0x2f
            // is nonzero but 0x4 & 0x30 and 0x4 & 0x28 are zero, so this call is the only view
            // update in the pass.
            ProgressButtonBindings.bindProgressButton(this.downloadButton, (Integer) null, listViewModelTextGet, (String) null, listViewModelPercentGet, listViewModelCountGet);
        }
    }

}
