/*
 * Binds a game detail description page to a DescViewModel. The view model's share view model
 * exposes an observable game detail, and each pass re-registers that field. The pass then shows or
 * hides four text sections (explain, file info, update info, content) by whether their strings are
 * empty. It shows the GoldOlGame list container only when that list is not null. Click commands
 * for two texts and the grid adapter are rebound only when the view model is set or everything is
 * invalidated, not when the observed detail changes.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.DescViewModel;
import com.norvinor.btmarket.util.FormatUtils;

import java.util.List;

public class GameDescBinding extends AbstractDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root NestedScrollView at bindings slot 0; like every bound view here, its tag is cleared in
     * the constructor.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    /**
     * 游戏说明容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Text whose click runs the view model's openAgreementByNameCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * GoldOlGame 列表容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * GoldOlGame 列表
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView12;
    /**
     * 游戏说明内容
     */
    @NonNull
    private final com.norvinor.btmarket.widget.ExpandTextView mboundView2;
    /**
     * 游戏文件信息容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * 游戏文件信息
     */
    @NonNull
    private final com.norvinor.btmarket.widget.ExpandTextView mboundView4;
    /**
     * 游戏更新说明容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * 游戏更新说明内容
     */
    @NonNull
    private final com.norvinor.btmarket.widget.ExpandTextView mboundView6;
    /**
     * 游戏简介容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * 游戏简介内容
     */
    @NonNull
    private final com.norvinor.btmarket.widget.ExpandTextView mboundView8;
    /**
     * Text whose click runs the view model's openAgreementCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Dirty bits: 0x1 when the observed game detail field changes, 0x2 on setViewModel, 0x4 from
     * invalidateAll. The constructor's invalidateAll call replaces this initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    public GameDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12; with no id-only or included views, every view here is located
        // by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GameDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the game detail field.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.support.v7.widget.RecyclerView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.norvinor.btmarket.widget.ExpandTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.norvinor.btmarket.widget.ExpandTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.norvinor.btmarket.widget.ExpandTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.norvinor.btmarket.widget.ExpandTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both the 0x7 and 0x6 masks, so the first pass applies texts,
            // visibilities, commands and the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the only one accepted, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id returns false.
        if (30 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.DescViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.DescViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableField of GameDetailEntity registered in
                // executeBindings.
                return onChangeGameDetailData((android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameDetailData(android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity> GameDetailData, int fieldId) {
        // Only field id 0 sets 0x1. That bit alone reaches the text and visibility block but not
        // the command and adapter block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DescViewModel viewModel = this.viewModel;
        java.lang.String viewModelGameDetailDataExplain = null;
        java.lang.String viewModelGameDetailDataGameFileInfo = null;
        java.lang.String viewModelGameDetailDataUpdateInfo = null;
        java.lang.String viewModelGameDetailDataContent = null;
        BindingCommand<Void> viewModelOpenAgreementCommand = null;
        BindingCommand<Void> viewModelOpenAgreementByNameCommand = null;
        BaseBindingAdapter viewModelGoldGameAdapter = null;
        // Visibility locals default to 0 (View.VISIBLE); they are assigned only inside the 0x7
        // block and read only under that same mask.
        int explainVisibility = 0;
        int goldGameVisibility = 0;
        int fileInfoVisibility = 0;
        int updateInfoVisibility = 0;
        int contentVisibility = 0;

        // Any of the three dirty bits recomputes the detail-driven values; with no bits set the
        // pass changes nothing.
        if ((dirtyFlags & 0x7L) != 0) {
            // Commands and the adapter are read only for 0x2 or 0x4. With 0x1 alone they stay null
            // and go unused, because the block that applies them is skipped too.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // Both commands are requested with the root view's context on every such pass.
                viewModelOpenAgreementCommand = viewModel.openAgreementCommand(getRoot().getContext());
                viewModelGoldGameAdapter = viewModel.getGoldGameAdapter();
                viewModelOpenAgreementByNameCommand = viewModel.openAgreementByNameCommand(getRoot().getContext());
            }
            GameDetailViewModel viewModelShareViewModel = (viewModel != null) ? (viewModel.getShareViewModel()) : null;
            ObservableField<GameDetailEntity> GameDetailData = (viewModelShareViewModel != null) ? (viewModelShareViewModel.getGameDetail()) : null;
            // Re-registering each pass follows the current share view model's field, or
            // unregisters slot 0 when the view model or its share view model is null.
            updateRegistration(0, GameDetailData);
            GameDetailEntity GameDetailDataGet = (GameDetailData != null) ? (GameDetailData.get()) : null;
            AppEntity viewModelGameDetailData = null;
            List<AppEntity> viewModelGoldGameAdapterData = null;
            // A null detail leaves all four strings and the GoldOlGame list null.
            if (GameDetailDataGet != null) {
                viewModelGameDetailData = GameDetailDataGet.getData();
                viewModelGoldGameAdapterData = GameDetailDataGet.getGoldOlGame();
            }
            if (viewModelGameDetailData != null) {
                viewModelGameDetailDataContent = viewModelGameDetailData.getContent();
                viewModelGameDetailDataGameFileInfo = viewModelGameDetailData.getFileInfo();
                viewModelGameDetailDataExplain = viewModelGameDetailData.getExplain();
                viewModelGameDetailDataUpdateInfo = viewModelGameDetailData.getUpdateInfo();
            }
            // Example: a null GoldOlGame list gives visibility 8 (View.GONE) for its container. An
            // empty but non-null list gives 0 (View.VISIBLE), since only null is tested.
            boolean viewModelGoldGameAdapterDataIsNull = viewModelGoldGameAdapterData == null;
            // bits above 0x7 only record which branch each condition took
            if (viewModelGoldGameAdapterDataIsNull) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // Emptiness is decided by FormatUtils.isEmpty. Each true result later maps that
            // section's container to 8 (View.GONE), and each false result to 0 (View.VISIBLE).
            boolean viewModelGameDetailDataContentEmpty = FormatUtils.isEmpty(viewModelGameDetailDataContent);
            boolean viewModelGameDetailDataGameFileInfoEmpty = FormatUtils.isEmpty(viewModelGameDetailDataGameFileInfo);
            boolean viewModelGameDetailDataExplainEmpty = FormatUtils.isEmpty(viewModelGameDetailDataExplain);
            boolean viewModelGameDetailDataUpdateInfoEmpty = FormatUtils.isEmpty(viewModelGameDetailDataUpdateInfo);
            goldGameVisibility = viewModelGoldGameAdapterDataIsNull ? 8 : 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelGameDetailDataContentEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelGameDetailDataGameFileInfoEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelGameDetailDataExplainEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelGameDetailDataUpdateInfoEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Containers pair up as follows: content with mboundView7, update info with
            // mboundView5, file info with mboundView3 and explain with mboundView1.
            contentVisibility = viewModelGameDetailDataContentEmpty ? 8 : 0;
            updateInfoVisibility = viewModelGameDetailDataUpdateInfoEmpty ? 8 : 0;
            fileInfoVisibility = viewModelGameDetailDataGameFileInfoEmpty ? 8 : 0;
            explainVisibility = viewModelGameDetailDataExplainEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(explainVisibility);
            this.mboundView11.setVisibility(goldGameVisibility);
            // Each text is set whether or not its container is hidden, so a hidden section still
            // holds its latest string; the data binding adapter skips the update when the text is
            // unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGameDetailDataExplain);
            this.mboundView3.setVisibility(fileInfoVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelGameDetailDataGameFileInfo);
            this.mboundView5.setVisibility(updateInfoVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelGameDetailDataUpdateInfo);
            this.mboundView7.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelGameDetailDataContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setOnClick(this.mboundView10, viewModelOpenAgreementByNameCommand, false);
            // A new grid layout manager is created on each 0x2 or 0x4 pass, with 4 passed to
            // LayoutManagerFactory.createGridLayoutManager.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView12, viewModelGoldGameAdapter, LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 4));
            ViewBindings.setOnClick(this.mboundView9, viewModelOpenAgreementCommand, false);
        }
    }
}
