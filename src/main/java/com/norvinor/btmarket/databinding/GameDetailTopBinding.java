/*
 * Binds the game detail top bar and toolbar to a GameDetailViewModel, using views held by
 * GameDetailBinding3 plus an icon, a title and a toolbar layout of its own. Four observable model
 * fields, the model itself and a full rebind each own a bit in a dirty mask. Setters and field
 * callbacks set bits and request a rebind, and executeBindings takes the mask, re-registers
 * listeners and updates only the views tied to the set bits. It wires the follow, share,
 * download-center and right-side commands to clicks, shows the favorite icon and state, loads the
 * game icon and title, and shows one view only while the download count is positive.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;

public class GameDetailTopBinding extends GameDetailBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView titleText4;
    private final ImageView gameIconView;
    private final RelativeLayout toolbarLayout;
    // One bit per observed field (0-3), the view model (4) and the full rebind (5).
    private long mDirtyFlags;

    public GameDetailTopBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array, and the private constructor casts slots by index, so
        // the layout must place matching view types there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GameDetailTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class to track observed fields with ids 0 to 3.
        super(bindingComponent, root, 4, (ImageButton)bindings[9], (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[11], (LinearLayout)bindings[10], (RelativeLayout)bindings[6], (View)bindings[8], (Toolbar)bindings[0], (TextView)bindings[7]);
        // Every bit is set until invalidateAll narrows the mask to the full-rebind bit 32.
        this.mDirtyFlags = -1L;
        this.shareImage.setTag(null);
        this.menuImage.setTag(null);
        this.toolbarLayout = (RelativeLayout)bindings[1];
        this.toolbarLayout.setTag(null);
        this.gameIconView = (ImageView)bindings[2];
        this.gameIconView.setTag(null);
        this.titleText4 = (TextView)bindings[3];
        this.titleText4.setTag(null);
        this.headerLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind so the views are filled before any model field changes.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 alone marks a full pass; every mask tested in executeBindings includes this bit.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false, and a value of another type
        // fails the cast.
        if (3 == variableId) {
            this.setViewModel((GameDetailViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(GameDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is the game detail, 1 getFavIcon, 2
        // getRightCommand and 3 getDownloadCount.
        switch(localFieldId) {
            case 0:
                return this.onChangeGameDetail((ObservableField)object, fieldId);
            case 1:
                return this.onChangeCount((ObservableField)object, fieldId);
            case 2:
                return this.onChangeCommand((ObservableField)object, fieldId);
            case 3:
                return this.onChangeVisibility((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGameDetail(ObservableField<GameDetailEntity> observableField, int fieldId) {
        // Only field id 0 sets a bit and returns true; other ids leave the mask alone and request
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeCount(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeCommand(ObservableField<BindingCommand<Void>> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeVisibility(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        BindingCommand<Object> viewModelFavoryAndFollowCommand = null;
        BindingCommand<Object> viewModelDownloadCenterCommand = null;
        int viewModelCommentStarDrawableShare = 0;
        BindingCommand<Object> viewModelShareCommand = null;
        String gameDetailDataIcon = null;
        String gameDetailDataTitle = null;
        boolean viewModelIsFollow = false;
        ObservableField<GameDetailEntity> viewModelGameDetail = null;
        boolean countInt0 = false;
        ObservableField<Integer> viewModelCount = null;
        ObservableField<BindingCommand<Void>> viewModelCommand = null;
        BindingCommand viewModelCommandGet = null;
        int countInt0d = 0;
        ObservableField<Integer> viewModelVisibility = null;
        AppEntity gameDetailData = null;
        GameDetailEntity gameDetail = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GameDetailViewModel viewModel = this.viewModel;
        // 63 is every bit this class sets; each group below tests 32 + 16 plus its own field bit.
        if ((dirtyFlags & 63L) != 0L) {
            // 49 is 32 + 16 + 1: a full rebind, a new model, or a new game detail value.
            if ((dirtyFlags & 49L) != 0L) {
                viewModelGameDetail = viewModel != null ? viewModel.getGameDetail() : null;
                this.updateRegistration(0, viewModelGameDetail);
                gameDetail = viewModelGameDetail != null ? viewModelGameDetail.get() : null;
                // A missing model, field, entity or data leaves the icon and title null, and they
                // are still pushed to the views.
                gameDetailData = gameDetail != null ? gameDetail.getData() : null;
                if (gameDetailData != null) {
                    gameDetailDataIcon = gameDetailData.getIcon();
                    gameDetailDataTitle = gameDetailData.getTitle();
                }
            }

            // 48 is 32 + 16. These getters and isFavorited are not observed, so a change in them
            // alone is not shown until a new model is set or a full rebind runs.
            if ((dirtyFlags & 48L) != 0L && viewModel != null) {
                viewModelFavoryAndFollowCommand = viewModel.getFollowAction();
                viewModelDownloadCenterCommand = viewModel.getDownloadCenterAction();
                viewModelShareCommand = viewModel.getShareAction();
                viewModelIsFollow = viewModel.isFavorited();
            }

            // 50 adds bit 2; a null field or value unboxes to resource id 0.
            if ((dirtyFlags & 50L) != 0L) {
                viewModelCount = viewModel != null ? viewModel.getFavIcon() : null;
                this.updateRegistration(1, viewModelCount);
                Integer viewModelCountInt = viewModelCount != null ? viewModelCount.get() : null;
                viewModelCommentStarDrawableShare = ViewDataBinding.safeUnbox(viewModelCountInt);
            }

            // 52 adds bit 4; the command object itself is read, and a null field leaves it null.
            if ((dirtyFlags & 52L) != 0L) {
                viewModelCommand = viewModel != null ? viewModel.getRightCommand() : null;
                this.updateRegistration(2, viewModelCommand);
                if (viewModelCommand != null) {
                    viewModelCommandGet = viewModelCommand.get();
                }
            }

            // 56 adds bit 8 for the download count.
            if ((dirtyFlags & 56L) != 0L) {
                viewModelVisibility = viewModel != null ? viewModel.getDownloadCount() : null;
                this.updateRegistration(3, viewModelVisibility);
                Integer viewModelVisibilityInt = viewModelVisibility != null ? viewModelVisibility.get() : null;
                countInt0d = ViewDataBinding.safeUnbox(viewModelVisibilityInt);
                // Example: a count of 3 gives true and visibility 0, shown; 0, a negative count or
                // null gives 8, gone and taking no space.
                countInt0 = countInt0d > 0;
                if ((dirtyFlags & 56L) != 0L) {
                    if (countInt0) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                countInt0d = countInt0 ? 0 : 8;
            }
        }

        // The selected state and three click commands come from the same unobserved reads, so they
        // update together.
        if ((dirtyFlags & 48L) != 0L) {
            ViewBindings.setSelected(this.shareImage, viewModelIsFollow);
            ViewBindings.setOnClick(this.shareImage, viewModelFavoryAndFollowCommand, false);
            ViewBindings.setOnClick(this.menuImage, viewModelShareCommand, false);
            ViewBindings.setOnClick(this.headerLayout, viewModelDownloadCenterCommand, false);
        }

        if ((dirtyFlags & 50L) != 0L) {
            // The favorite icon resource id comes from getFavIcon.
            ImageBinder.setImageResourceId(this.shareImage, viewModelCommentStarDrawableShare);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // With no model or an empty field, the toolbar layout receives a null command.
            ViewBindings.setOnClick(this.toolbarLayout, viewModelCommandGet, false);
        }

        if ((dirtyFlags & 49L) != 0L) {
            // Loads the game icon from its icon string with a fixed set of options.
            ImageBinder.loadImage(this.gameIconView, gameDetailDataIcon, 5, 0, false, (String)null, false, 0, 0, false, false, false, (Refreshable)null, false);
            TextViewBindingAdapter.setText(this.titleText4, gameDetailDataTitle);
        }

        // Bit 32 is set only by invalidateAll, so titleText4 is marked selected once per full
        // rebind and not on field changes.
        if ((dirtyFlags & 32L) != 0L) {
            ViewBindings.setSelected(this.titleText4, true);
        }

        if ((dirtyFlags & 56L) != 0L) {
            // Shown while the download count is positive, otherwise gone.
            this.titleText.setVisibility(countInt0d);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are looked up by id into slots 8 to 11 and passed to the super
        // constructor together with the views from slots 0 and 4 to 7.
        sViewsWithIds.put(R.id.statusBar_game, 8);
        sViewsWithIds.put(R.id.btn_back, 9);
        sViewsWithIds.put(R.id.layout_top_title, 10);
        sViewsWithIds.put(R.id.iv_download, 11);
    }
}
