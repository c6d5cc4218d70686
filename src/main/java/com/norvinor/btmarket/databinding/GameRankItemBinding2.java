/*
 * Binds one ranked-game list row. A rank model supplies the rank number, a row click command and a
 * download helper whose progress, status and button text drive the progress button; an app entity
 * supplies the icon, title and a formatted tag line. Setters and observable-field callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose inputs changed. Bits 0x1 to 0x8 track the four
 * watched fields, 0x10 the rank model, 0x20 the app and 0x40 a full invalidation; higher bits are
 * set only inside executeBindings.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankItemViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public class GameRankItemBinding2 extends GameRankItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x40
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mLayoutRank;
    /**
     * Shows a place drawable instead of the number when the rank is below four.
     */
    private final ImageView mRankIcon;
    /**
     * Holds the view at binding slot 4; executeBindings writes the app title into it.
     */
    private final TextView mboundView5;
    /**
     * Holds the view at binding slot 5; executeBindings writes the formatted category, tags and
     * size line into it.
     */
    private final TextView mboundView6;
    /**
     * Styled only when bit 0x40 is set, which setters and field changes never set.
     */
    private final LinearLayout mLayoutTags;

    // StateField Invalidations
    private static final int INVALIDATION_GAMERANKITEMVIEWMODEL_RANKVALUE = 0;
    private static final int INVALIDATION_GAMERANKITEMVIEWMODEL_PROGRESS = 1;
    private static final int INVALIDATION_GAMERANKITEMVIEWMODEL_STATUS = 2;
    /**
     * Slot 3 is registered with the download helper's button-text field. The four slots match the
     * local field count of 4 passed to the super constructor, and each change handler sets bit 1
     * << slot.
     */
    private static final int INVALIDATION_GAMERANKITEMVIEWMODEL_NAME = 3;

    public GameRankItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 8 tagged views of the row into an array indexed the way the
        // private constructor reads it; no included layouts or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GameRankItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 reserves one listener slot for each observable field registered
        // in executeBindings.
        super(bindingComponent, root, 4
            , (ImageView) bindings[3]
            , (ProgressButtonColor) bindings[7]
            , (TextView) bindings[1]
            );
        // Each bound view's tag only marked it for mapBindings, so it is reset to null once the
        // view is captured.
        this.iconView.setTag(null);
        this.mLayoutRank = (LinearLayout) bindings[0];
        this.mLayoutRank.setTag(null);
        this.mRankIcon = (ImageView) bindings[2];
        this.mRankIcon.setTag(null);
        this.mboundView5 = (TextView) bindings[4];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[5];
        this.mboundView6.setTag(null);
        this.mLayoutTags = (LinearLayout) bindings[6];
        this.mLayoutTags.setTag(null);
        this.progressButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so every view is filled even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x40 alone satisfies every input mask tested
                // in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 20 selects the rank model and 6 the app entity; any other id changes nothing
        // and returns false.
        if (20 == variableId) {
            setRankModel((GamerankItemViewModel) variable);
        }
        else if (6 == variableId) {
            setApp((AppEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRankModel(GamerankItemViewModel RankModel) {
        this.viewModel = RankModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every rank-model field, re-register the field
            // listeners and rebuild both click commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setApp(AppEntity App) {
        this.appEntity = App;
        synchronized(this) {
            // Bit 0x20 refreshes only the icon, title and tag line.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case INVALIDATION_GAMERANKITEMVIEWMODEL_RANKVALUE :
                // localFieldId is the slot given to updateRegistration, so each case must stay in
                // step with the registration calls in executeBindings.
                return onChangeRankModelRankValue((ObservableField<Integer>) object, fieldId);
            case INVALIDATION_GAMERANKITEMVIEWMODEL_PROGRESS :
                return onChangeRankModelProgress((ObservableField<Float>) object, fieldId);
            case INVALIDATION_GAMERANKITEMVIEWMODEL_STATUS :
                return onChangeRankModelStatus((ObservableField<Integer>) object, fieldId);
            case INVALIDATION_GAMERANKITEMVIEWMODEL_NAME :
                return onChangeRankModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRankModelRankValue(ObservableField<Integer> RankModelRankValue, int fieldId) {
        // Only field id 0, which an ObservableField reports when its whole value changes, marks
        // the rank dirty; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankModelProgress(ObservableField<Float> RankModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankModelStatus(ObservableField<Integer> RankModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankModelName(ObservableField<String> RankModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GamerankItemViewModel rankModel = this.viewModel;
        AppEntity app = this.appEntity;
        int rankValue;
        boolean rankIsFirst;
        int rankTextVisibility;
        BindingCommand<Object> downloadClickCommand;
        String buttonText;
        Float progress;
        Integer buttonStatus;
        int rankIconVisibility;
        BindingCommand<Void> rankClickCommand;
        String rankString;
        // 0x5f is every input bit except the app's 0x20, so this section runs when the model, any
        // watched field or a full invalidation is pending.
        if ((dirtyFlags & 0x5fL) != 0L) {
            if ((dirtyFlags & 0x51L) != 0L) {
                // read rankModel.rankValue
                ObservableField<Integer> rankModelRankValue = rankModel != null ? rankModel.getRankNumber() : null;
                // Registering slot 0 moves the listener to the current field, so after the model
                // is replaced the old model's field no longer triggers rebinds; a null field just
                // drops the listener.
                updateRegistration(0, rankModelRankValue);
                // A missing model or empty field unboxes to 0. Since 0 is under four and is
                // neither 1 nor 2, the icon is shown with the third-place drawable.
                rankValue = safeUnbox(rankModelRankValue != null ? rankModelRankValue.get() : null);
                boolean rankUnderFour = rankValue < 4;
                rankString = String.valueOf(rankValue);
                rankIsFirst = rankValue == 1;
                if (rankUnderFour) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                }
                // Bit 0x80, set when the rank is not first, is what later picks between the
                // second- and third-place drawables.
                if (rankIsFirst) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // the first three ranks show an icon instead of the number
                rankTextVisibility = rankUnderFour ? View.GONE : View.VISIBLE;
                // Example: rank 5 hides the icon and shows the text "5"; rank 2 shows the icon
                // with icon_rank_2 and hides the number text.
                rankIconVisibility = rankUnderFour ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach a view, because every write that uses them is guarded
                // by the same mask that skipped this branch.
                rankValue = 0;
                rankTextVisibility = 0;
                rankIconVisibility = 0;
                rankString = null;
                rankIsFirst = false;
            }
            if ((dirtyFlags & 0x5eL) != 0L) {
                // read rankModel.appDownloadViewModel
                AppDownloadViewModel rankModelAppDownloadViewModel = rankModel != null ? rankModel.getHelper() : null;
                ObservableField<Float> progressField;
                ObservableField<Integer> statusField;
                ObservableField<String> textField;
                if (rankModelAppDownloadViewModel != null) {
                    progressField = rankModelAppDownloadViewModel.getProgress();
                    statusField = rankModelAppDownloadViewModel.getButtonStatus();
                    textField = rankModelAppDownloadViewModel.getButtonText();
                } else {
                    textField = null;
                    progressField = null;
                    statusField = null;
                }
                // Slots 1 to 3 are re-registered on each pass, matching the cases in
                // onFieldChange.
                updateRegistration(1, progressField);
                updateRegistration(2, statusField);
                updateRegistration(3, textField);
                progress = progressField != null ? progressField.get() : null;
                buttonStatus = statusField != null ? statusField.get() : null;
                buttonText = textField != null ? textField.get() : null;
                // Built only when the model changes or everything is invalidated, not on progress
                // updates, so buildClickCommand runs once per model with the root view's context.
                if ((dirtyFlags & 0x50L) != 0L && rankModelAppDownloadViewModel != null) {
                    downloadClickCommand = rankModelAppDownloadViewModel.buildClickCommand(getRoot().getContext());
                } else {
                    downloadClickCommand = null;
                }
            } else {
                buttonText = null;
                progress = null;
                buttonStatus = null;
                downloadClickCommand = null;
            }
            // Also gated on 0x50, so field updates keep the click listener already set on the row.
            if ((dirtyFlags & 0x50L) != 0L && rankModel != null) {
                rankClickCommand = rankModel.getClickCommand();
            } else {
                rankClickCommand = null;
            }
        } else {
            rankString = null;
            rankValue = 0;
            rankClickCommand = null;
            rankIconVisibility = 0;
            rankTextVisibility = 0;
            downloadClickCommand = null;
            rankIsFirst = false;
            buttonText = null;
            progress = null;
            buttonStatus = null;
        }
        String tagText;
        String appIcon;
        String appTitle;
        // Runs for a new app or a full invalidation; a null app still formats a tag line from a
        // null category, null tags and size 0.
        if ((dirtyFlags & 0x60L) != 0L) {
            long appFileSize;
            String appCategory;
            String appTags;
            if (app != null) {
                appIcon = app.getIcon();
                appTags = app.getTags();
                appFileSize = app.getFileSize();
                appTitle = app.getTitle();
                appCategory = app.getCategory();
            } else {
                appFileSize = 0L;
                appCategory = null;
                appTags = null;
                appIcon = null;
                appTitle = null;
            }
            tagText = FormatUtils.formatTagString(appCategory, appTags, Long.valueOf(appFileSize));
        } else {
            appTitle = null;
            tagText = null;
            appIcon = null;
        }
        Drawable rankDrawable;
        // Rank 2 picks icon_rank_2, and any other non-first value, such as 5 or 0, picks
        // icon_rank_3.
        if ((dirtyFlags & 0x80L) != 0L) {
            boolean rankIsSecond = rankValue == 2;
            if (rankIsSecond) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            rankDrawable = getDrawableFromResource(mRankIcon, rankIsSecond ? R.drawable.icon_rank_2 : R.drawable.icon_rank_3);
        } else {
            rankDrawable = null;
        }
        // The first-place drawable replaces the choice above. When the rank section did not run,
        // the drawable is reset, and the write below is skipped under the same mask.
        if ((dirtyFlags & 0x51L) != 0L) {
            if (rankIsFirst) {
                rankDrawable = getDrawableFromResource(mRankIcon, R.drawable.icon_rank_1);
            }
        } else {
            rankDrawable = null;
        }
        // Each write block uses the mask of the inputs it depends on, so a progress update touches
        // only the progress button.
        if ((dirtyFlags & 0x60L) != 0L) {
            ImageBinder.loadImage(this.iconView, appIcon, 10, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mboundView5, appTitle);
            TextViewBindingAdapter.setText(this.mboundView6, tagText);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            ViewBindings.setOnClick(this.mLayoutRank, rankClickCommand, false);
            ViewBindings.setOnClick(this.progressButton, downloadClickCommand, false);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mRankIcon, rankDrawable);
            this.mRankIcon.setVisibility(rankIconVisibility);
            TextViewBindingAdapter.setText(this.nameText, rankString);
            this.nameText.setVisibility(rankTextVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The fixed arguments depend on no variable, so this runs only on a full invalidation.
            ViewBindings.setSelectedBorder(this.mLayoutTags, true, "", 11);
        }
        if ((dirtyFlags & 0x5eL) != 0L) {
            // With no helper, all three fields read as null and the button is bound with null
            // values.
            ProgressButtonBindings.bindProgressButton(this.progressButton, (Integer) null, buttonText, (String) null, progress, buttonStatus);
        }
    }
}
