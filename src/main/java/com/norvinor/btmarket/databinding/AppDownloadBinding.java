/*
 * Binds one app card row from two variables. An AppEntity supplies the icon, title, tag, size and
 * label text. A GameCardViewModel supplies the root click command and a download helper, whose
 * observable progress, status and text drive the progress button. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits and refreshes only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 are the three
 * helper fields, 0x8 is the presenter, 0x10 is the app and 0x20 is a full refresh, and every view
 * mask tested includes 0x20.
 */
package com.norvinor.btmarket.databinding;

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
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.GameCardViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class AppDownloadBinding extends AppDownloadBindingBase  {

    /**
     * No included layouts and no id-only views are declared, so every view handled here comes from
     * the tagged bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    private final LinearLayout tagLayout;
    private final TextView tagText;
    private final TextView sizeText;
    private final AutoNewLineLayout labelsLayout;
    private final LinearLayout fanLiLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public AppDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 9 tagged views, and the constructor below reads them by index,
        // from 0 for the root to 8 for the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AppDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding uses; executeBindings registers
        // listeners in slots 0 to 2.
        super(bindingComponent, root, 3

                        , (ImageView) bindings[1]
                        , (ProgressButtonColor) bindings[8]
                        , (TextView) bindings[2]
                        );
        // Clearing each tag removes the marker that was used to find the view in the layout.
        this.icon.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);


        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        tagLayout = (LinearLayout) bindings[3];
        tagLayout.setTag(null);
        tagText = (TextView) bindings[4];
        tagText.setTag(null);
        sizeText = (TextView) bindings[5];
        sizeText.setTag(null);
        labelsLayout = (AutoNewLineLayout) bindings[6];
        labelsLayout.setTag(null);
        fanLiLayout = (LinearLayout) bindings[7];
        fanLiLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);

        // Marks everything dirty so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; nothing is lost because
                // 0x20 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; this binding has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // variable ids: 20 = presenter, 6 = app
            if (20 == variableId) {
                setPresenter((GameCardViewModel) variable);
            }
            else if (6 == variableId) {
                setApp((AppEntity) variable);
            }
        else {
            // Unknown ids return false so the caller knows the variable was not taken; a wrong
            // object type for a known id throws ClassCastException at the cast.
            return false;
        }
        return true;
    }

    public void setPresenter(GameCardViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x8 falls in the 0x2f and 0x28 masks, so it refreshes the click handlers, the
            // helper registrations and the progress button, but not the app text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setApp(AppEntity app) {
        this.app = app;
        synchronized(this) {
            // Bit 0x10 falls only in the 0x30 mask, so a new app rebinds the icon, tag, size,
            // labels and title and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the progress field (bit
        // 0x1), slot 1 the button status field (bit 0x2) and slot 2 the button text field (bit
        // 0x4).
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableField) object, fieldId);
            case 1 :
                return onChangeCount((ObservableField) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableField<Float> object, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its value is replaced; other ids are
        // ignored, and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, so a change that arrives while the views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final GameCardViewModel Presenter = this.presenter;
        final AppEntity app = this.app;
        Float presenterDownloadViewModelProgressGet = null;
        BindingCommand presenterIconCommand = null;
        String appGameIcon = null;
        String appFanLiString = null;
        int appGameTagIsEmptyViewGONEViewVISIBLE = 0;
        long appFileSize = 0;
        String appGameTag = null;
        String appTitle = null;
        String presenterDownloadViewModelButtonTextGet = null;
        Integer presenterDownloadViewModelButtonStatusGet = null;
        String appLabel = null;
        String appSizeInfo = null;
        boolean appGameTagIsEmpty = false;
        BindingCommand<Object> presenterDownloadViewModelBuildClickCommand = null;

        // 0x2f is every bit except the app bit, so a helper field change, a new presenter or a
        // full refresh all re-read the helper's progress, status and text.
        long presenterJavaLangObjectNullPresenterDownloadViewModelButtonText = dirtyFlags & 0x2fL;
        if (presenterJavaLangObjectNullPresenterDownloadViewModelButtonText != 0) {

            AppDownloadViewModel presenterDownloadViewModel = null;
            // The two click commands depend only on the presenter, so they are fetched only for
            // bit 0x8 or 0x20 and not for a progress tick.
            long presenterJavaLangObjectNullPresenterIconCommand = dirtyFlags & 0x28L;
            if (presenterJavaLangObjectNullPresenterIconCommand != 0) {
                presenterIconCommand = (((Presenter) != null) ? Presenter.getIconCommand() : null);
            }
            if(Presenter != null) {
                // With no presenter or no helper, the three fields stay null and the progress
                // button is bound with null progress, status and text.
                presenterDownloadViewModel = Presenter.getHelper();
            }

            ObservableField<Float> presenterDownloadViewModelProgress = null;
            ObservableField<Integer> presenterDownloadViewModelButtonStatus = null;
            ObservableField<String> presenterDownloadViewModelButtonText = null;
            if(presenterDownloadViewModel != null) {
                presenterDownloadViewModelProgress = presenterDownloadViewModel.getProgress();
                presenterDownloadViewModelButtonStatus = presenterDownloadViewModel.getButtonStatus();
                presenterDownloadViewModelButtonText = presenterDownloadViewModel.getButtonText();
            }
            // Registers listeners in slots 0 to 2 on the current helper's fields, so that their
            // later changes reach onFieldChange.
            updateRegistration(0, presenterDownloadViewModelProgress);
            updateRegistration(1, presenterDownloadViewModelButtonStatus);
            updateRegistration(2, presenterDownloadViewModelButtonText);


            if (presenterDownloadViewModelProgress != null) {
                presenterDownloadViewModelProgressGet = presenterDownloadViewModelProgress.get();
            }
            if (presenterDownloadViewModelButtonStatus != null) {


                presenterDownloadViewModelButtonStatusGet = presenterDownloadViewModelButtonStatus.get();
            }
            if(presenterDownloadViewModelButtonText != null) {
                presenterDownloadViewModelButtonTextGet = presenterDownloadViewModelButtonText.get();
            }
            if (presenterJavaLangObjectNullPresenterIconCommand != 0 && presenterDownloadViewModel != null) {
                // A new click command is built from the root view's Context each time the
                // presenter side changes.
                presenterDownloadViewModelBuildClickCommand = presenterDownloadViewModel.buildClickCommand(getRoot().getContext());
            }
        }
        // 0x30 means the app changed or a full refresh is due; all app-derived values are read
        // together because they feed one block of view updates.
        long appJavaLangObjectNullAppJavaLangObjectNull = dirtyFlags & 0x30L;
        if (appJavaLangObjectNullAppJavaLangObjectNull != 0) {

            String appGameTags = null;
            String appGameCategory = null;
            // With a null app, every string stays null and the size stays 0, and the same
            // formatting and visibility steps still run on those values.
            if(app != null) {
                appGameTag = app.getTag();
                appGameIcon = app.getIcon();
                appGameTags = app.getTags();
                appFileSize = app.getFileSize();
                appLabel = app.getLabel();
                appTitle = app.getTitle();
                appFanLiString = app.getFanLiInfo();
                appGameCategory = app.getCategory();
            }

            appGameTagIsEmpty = FormatUtils.isEmpty(appGameTag);
            // The category, tags and file size go to formatTagString, and its result is the text
            // shown in sizeText.
            appSizeInfo = FormatUtils.formatTagString(appGameCategory, appGameTags, appFileSize);
            if((appJavaLangObjectNullAppJavaLangObjectNull) != (0)) {
                if(appGameTagIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The tag row is hidden when FormatUtils.isEmpty reports the tag as empty, and shown
            // otherwise.
            appGameTagIsEmptyViewGONEViewVISIBLE = ((appGameTagIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {


            ImageBinder.loadImage(this.icon, appGameIcon, 5, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);


                this.tagLayout.setVisibility(appGameTagIsEmptyViewGONEViewVISIBLE);

                TextViewBindingAdapter.setText(this.tagText, appGameTag);

                TextViewBindingAdapter.setText(this.sizeText, appSizeInfo);

            // The label string and the getFanLiInfo string are passed to TagRenderer together,
            // which renders them into labelsLayout.
            TagRenderer.render(this.labelsLayout, appLabel, appFanLiString);

                TextViewBindingAdapter.setText(this.titleText, appTitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {


            ViewBindings.setOnClick(this.root, presenterIconCommand, false);

            ViewBindings.setOnClick(this.actionButton, presenterDownloadViewModelBuildClickCommand, false);
        }
        // The border on fanLiLayout uses only constant arguments, so it is applied only on a full
        // pass: the first bind and any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {


            ViewBindings.setSelectedBorder(this.fanLiLayout, true, null, 11);
        }
        if ((dirtyFlags & 0x2fL) != 0) {


            // Runs for any helper field, presenter or full-refresh change, using the text,
            // progress and status snapshot read above; the two null arguments are fixed.
            ProgressButtonBindings.bindProgressButton(this.actionButton, null, presenterDownloadViewModelButtonTextGet, null, presenterDownloadViewModelProgressGet, presenterDownloadViewModelButtonStatusGet);
        }
    }

}
