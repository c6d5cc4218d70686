/*
 * Keeps an app list row in step with an AppEntity and a GameActionViewModel, using dirty bits with
 * a single observed field. The download helper's button text is registered as local field 0 and
 * shown in tagText. The entity supplies the images, the title and a formatted category, tags and
 * size line. The view model supplies the three click commands. Setters and the field callback only
 * set bits and request a rebind, and executeBindings applies whatever work the taken bits select.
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
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.AutoRelativeLayout;
import com.norvinor.btmarket.widget.BorderTextView;

public class AppListItemBindingImpl extends AppListItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three views are found by id into slots 7 to 9, and slots 0 to 6 come from binding tags.
        // The array size of 10 passed to mapBindings must cover slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.rl_bottom, 8);
        sViewsWithIds.put(R.id.ll_right, 9);
    }
    // views
    @NonNull
    private final LinearLayout rightLayout;
    @NonNull
    private final TextView sizeText;
    @NonNull
    private final BorderTextView tagText;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public AppListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AppListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, used for the helper's button-text field.
        super(bindingComponent, root, 1
                , (AutoImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[4]
                , (AutoRelativeLayout) bindings[1]
        );
        this.cover.setTag(null);
        this.icon.setTag(null);
        this.rightLayout = (LinearLayout) bindings[0];
        this.rightLayout.setTag(null);
        this.sizeText = (TextView) bindings[5];
        this.sizeText.setTag(null);
        this.tagText = (BorderTextView) bindings[6];
        this.tagText.setTag(null);
        this.titleText.setTag(null);
        this.ratingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit and appears in all three masks executeBindings checks
            // (0xb, 0xa, 0xc).
            dirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 20 and 6, the same ids AppCardBindingImpl2 uses. Any other id
        // returns false.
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
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 selects the command block (0xa) and the button-text block (0xb) but not the
            // entity block (0xc).
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setAppEntity(@Nullable AppEntity AppEntity) {
        this.appEntity = AppEntity;
        synchronized (this) {
            // Bit 0x4 reaches only the 0xc block: the images, the title and the formatted size
            // line.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local slot 0 exists. A set on the button-text field marks bit 0x1, which reaches
        // only the 0xb work.
        switch (localFieldId) {
            case 0:
                return onChangeAppName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppName(ObservableField<String> AppName, int fieldId) {
        // Field id 0 is the whole-value change ObservableField reports on set. Other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock lets changes made during this pass set new bits
        // for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameActionViewModel ViewModel = this.viewModel;
        String appEntityCover = null;
        ObservableField<String> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText = null;
        BindingCommand<Object> viewModelPlayerCommand = null;
        AppEntity appEntity = this.appEntity;
        String appEntityIcon = null;
        // fileSize stays 0 when the entity is null. That 0 still goes to formatTagString, along
        // with a null category and null tags.
        long appEntityFileSize = 0;
        String viewModelShareHelperGetButtonTextB = null;

        String formatTagString = null;
        BindingCommand<Object> viewModelDetailCommand = null;
        BindingCommand<Object> androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext = null;
        String appEntityCategory = null;
        String appEntityTags = null;
        AppDownloadViewModel viewModelShareHelper = null;

        String appEntityTitle = null;
        // Worked case: the button text changes, so dirtyFlags is 0x1. 0x1 & 0xb is nonzero, so the
        // text is re-read. 0x1 & 0xa and 0x1 & 0xc are zero, so commands, images and the size line
        // stay as they were.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.playerCommand
                        viewModelPlayerCommand = ViewModel.getPlayerCommand();
                        // read ViewModel.detailCommand
                        viewModelDetailCommand = ViewModel.getDetailCommand();
                    }
            }

                if (ViewModel != null) {
                    // read ViewModel.shareHelper
                    viewModelShareHelper = ViewModel.getShareHelper();
                }

                if (viewModelShareHelper != null) {
                    // read ViewModel.shareHelper.buttonText
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText = viewModelShareHelper.getButtonText();
                }
                // Re-registers slot 0 on the current helper's text field, or drops the listener
                // when the view model or helper is null.
                updateRegistration(0, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText);

                if (androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText != null) {
                    // read ViewModel.shareHelper.buttonText.get()
                    viewModelShareHelperGetButtonTextB = androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperGetButtonText.get();
                }
                // The download command is rebuilt from the root's context only on a view model
                // change or full invalidation.
                if ((dirtyFlags & 0xaL) != 0 && viewModelShareHelper != null) {
                    // read ViewModel.shareHelper.buildClickCommand(context)
                    androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext = viewModelShareHelper.buildClickCommand(((AppListItemBindingImpl.this)).getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

                if (appEntity != null) {
                    // read appEntity.cover
                    appEntityCover = appEntity.getCover();
                    // read appEntity.icon
                    appEntityIcon = appEntity.getIcon();
                    // read appEntity.tags
                    appEntityTags = appEntity.getTags();
                    // read appEntity.fileSize
                    appEntityFileSize = appEntity.getFileSize();
                    // read appEntity.title
                    appEntityTitle = appEntity.getTitle();
                    // read appEntity.category
                    appEntityCategory = appEntity.getCategory();
                }

                // Category, tags and file size are combined into one display string each time the
                // entity changes.
                if ((dirtyFlags & 0xcL) != 0) {
                    // read FormatUtils.formatTagString(String,String,Long)
                    formatTagString = FormatUtils.formatTagString(appEntityCategory, appEntityTags, appEntityFileSize);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The cover and icon loads differ in the numeric option (15 versus 5), the drawable
            // resource and one boolean flag, which is true only for the icon.
            ImageBinder.loadImage(this.cover, appEntityCover, 15, R.drawable.bg_ad, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            ImageBinder.loadImage(this.icon, appEntityIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, true, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.sizeText, formatTagString);
            TextViewBindingAdapter.setText(this.titleText, appEntityTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The row body, tag label and rating layout receive the detail, download and player
            // commands. A null view model passes null to all three.
            ViewBindings.setOnClick(this.rightLayout, viewModelDetailCommand, false);
            ViewBindings.setOnClick(this.tagText, androidXDatabindingViewDataBindingSafeUnboxViewModelShareHelperBuildClickCommandViewViewGetContext, false);
            ViewBindings.setOnClick(this.ratingLayout, viewModelPlayerCommand, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // tagText shows the helper's button text. It is refreshed on any text change as well
            // as on a view model change or full invalidation.
            TextViewBindingAdapter.setText(this.tagText, viewModelShareHelperGetButtonTextB);
        }
    }
}
