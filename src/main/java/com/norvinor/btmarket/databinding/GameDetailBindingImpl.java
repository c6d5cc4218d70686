/*
 * Binds the game detail page to a GameDetailViewModel. It keeps seven observed fields, for the
 * button state, status text, button visibility, load flag, progress, download state and play text,
 * and forwards the model to two included layouts. Each observed field has its own dirty bit from
 * 0x1 to 0x40. A new model sets 0x80, and a full refresh sets 0x100. executeBindings masks these
 * bits so that, for example, a progress change updates only the play button. The download state
 * picks which of three progress buttons is visible, and the load flag shows or hides the
 * indicator.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GameDetailBindingImpl extends GameDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up eleven slots. Both includes sit inside the view in slot 2, the collapsing
        // toolbar, and are placed in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            2
            , new String[] {"view_game_detail_top_content", "view_game_detail_toolbar"}
            , new int[] {7, 8}
            , new int[] {R.layout.view_game_detail_top_content, R.layout.view_game_detail_toolbar});
        // The app bar and the pager are found by id into slots 9 and 10, so their tags are not
        // cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.normal_view, 10);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Top content binding, registered below as contained so refresh and execute calls reach it.
     */
    private final GameDetailContentBaseBinding includeTopContent;
    private final GameDetailBinding3 includeToolbar;
    /**
     * Slots 4, 5 and 6 are progress buttons that are not exposed publicly. They run the comment,
     * launch and download commands in that order.
     */
    private final ProgressButtonColor mboundView4;
    private final ProgressButtonColor mboundView5;
    private final ProgressButtonColor mboundView6;

    public GameDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 matches observed slots 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (AppBarLayout) bindings[9]
            , (CollapsingToolbarLayout) bindings[2]
            , (MagicIndicator) bindings[3]
            , (ViewPager) bindings[10]
            , (SmartRefreshLayout) bindings[1]
            );
        this.collapsingToolbar.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includeTopContent = (GameDetailContentBaseBinding) bindings[7];
        setContainedBinding(this.includeTopContent);
        this.includeToolbar = (GameDetailBinding3) bindings[8];
        setContainedBinding(this.includeToolbar);
        this.mboundView4 = (ProgressButtonColor) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressButtonColor) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ProgressButtonColor) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x100. Because 0x100 is part of every mask in
                // executeBindings, every view is rebound.
                mDirtyFlags = 0x100L;
        }
        includeTopContent.invalidateAll();
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps the page pending.
        if (includeTopContent.hasPendingBindings()) {
            return true;
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and other ids return false.
        if (3 == variableId) {
            setViewModel((GameDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GameDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask except 0x100, so a new model re-reads all fields. The
            // comment button's text is not reset.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number equals the order of the updateRegistration calls, and each slot sets the
        // dirty bit 1 shifted left by that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonState((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeStatusText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeButtonVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLoaded((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeProgress((ObservableField<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeDownloadState((ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePlayText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonState(ObservableField<java.lang.Integer> ButtonState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<java.lang.String> StatusText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtonVisible(ObservableField<java.lang.Boolean> ButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoaded(ObservableField<java.lang.Boolean> Loaded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgress(ObservableField<java.lang.Float> Progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDownloadState(ObservableField<java.lang.Integer> DownloadState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlayText(ObservableField<java.lang.String> PlayText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during this pass
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameDetailViewModel viewModel = mViewModel;
        ObservableField<java.lang.Integer> buttonState = null;
        ObservableField<java.lang.String> statusText = null;
        ObservableField<java.lang.Boolean> loaded = null;
        ObservableField<java.lang.Boolean> buttonVisible = null;
        ObservableField<java.lang.Float> progress = null;
        ObservableField<java.lang.String> playText = null;
        ObservableField<java.lang.Integer> downloadState = null;
        BindingCommand<Object> statusCommand = null;
        BindingCommand<Object> commentCommand = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = null;
        BindingCommand<Object> playCommand = null;
        ArrayList<ObservableField<IndicatorTitleEntity>> indicatorTitles = null;
        int playButtonColor = 0;
        java.lang.String statusTextGet = null;
        java.lang.Integer buttonStateGet = null;
        java.lang.Float progressGet = null;
        java.lang.String playTextGet = null;
        int indicatorVisibility = 0;
        boolean downloadStateIs0 = false;
        boolean downloadStateIs2 = false;
        int mboundView4Visibility = 0;
        int mboundView5Visibility = 0;
        int mboundView6Visibility = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {

            // The listener, titles and commands are read only when the model changed or on a full
            // refresh. Field changes never replace them.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                refreshListener = viewModel.getRefreshListener();
                indicatorTitles = viewModel.getIndicatorTitles();
                // Both commands are built with the root view's context.
                playCommand = viewModel.getDownloadCommand(getRoot().getContext());
                statusCommand = viewModel.getLaunchCommand(getRoot().getContext());
                commentCommand = viewModel.getCommentLoginAction();
            }
            // The mask 0x1d5 covers the button state (0x1), visibility (0x4), progress (0x10),
            // play text (0x40), model (0x80) and full refresh (0x100). All four values feed the
            // play button together.
            if ((dirtyFlags & 0x1d5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonState
                    buttonState = viewModel.getButtonState();
                    // read viewModel.buttonVisible
                    buttonVisible = viewModel.getButtonVisible();
                    // read viewModel.progress
                    progress = viewModel.getProgress();
                    // read viewModel.playText
                    playText = viewModel.getButtonText();
                }
                // Registration re-points each slot at the current model's field. A null field
                // removes the old listener.
                updateRegistration(0, buttonState);
                updateRegistration(2, buttonVisible);
                updateRegistration(4, progress);
                updateRegistration(6, playText);

                if (buttonState != null) {
                    buttonStateGet = buttonState.get();
                }
                java.lang.Boolean buttonVisibleGet = buttonVisible != null ? buttonVisible.get() : null;
                if (progress != null) {
                    progressGet = progress.get();
                }
                if (playText != null) {
                    playTextGet = playText.get();
                }
                boolean buttonVisibleTrue = ViewDataBinding.safeUnbox(buttonVisibleGet);
                if((dirtyFlags & 0x1d5L) != 0) {
                    if(buttonVisibleTrue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The play button colour is a constant parsed on each matching pass, not a model
                // value.
                playButtonColor = Color.parseColor("#38C299");
            }
            // The status text alone drives the launch button label, so only its bit and the model
            // bits are checked.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    statusText = viewModel.getStatusText();
                }
                updateRegistration(1, statusText);
                if (statusText != null) {
                    statusTextGet = statusText.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loaded
                    loaded = viewModel.getLoaded();
                }
                updateRegistration(3, loaded);
                // safeUnbox turns a null field or value into false, so the indicator stays hidden
                // until the load flag is true.
                boolean loadedTrue = ViewDataBinding.safeUnbox(loaded != null ? loaded.get() : null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(loadedTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // INVISIBLE keeps the indicator's space in the layout while hidden, unlike the
                // GONE used for the buttons.
                indicatorVisibility = loadedTrue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadState
                    downloadState = viewModel.getDownloadState();
                }
                updateRegistration(5, downloadState);
                // A null state unboxes to 0. Example: state 1 shows only the comment button, state
                // 2 shows the launch and play buttons, and 0 or null shows only the play button.
                // Any other value, such as 3, hides all three.
                int downloadStateGet = ViewDataBinding.safeUnbox(downloadState != null ? downloadState.get() : null);
                downloadStateIs0 = downloadStateGet == 0;
                downloadStateIs2 = downloadStateGet == 2;
                boolean downloadStateIs1 = downloadStateGet == 1;
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(downloadStateIs0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(downloadStateIs2) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(downloadStateIs1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                mboundView4Visibility = downloadStateIs1 ? View.VISIBLE : View.GONE;
                mboundView5Visibility = downloadStateIs2 ? View.VISIBLE : View.GONE;
            }
        }
        // This runs after the outer block so that the state 0 and state 2 results computed above
        // are available.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // the play button shows for download state 0 or 2
            boolean downloadStateIs0Or2 = downloadStateIs0 || downloadStateIs2;
            if((dirtyFlags & 0x1a0L) != 0) {
                if(downloadStateIs0Or2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            mboundView6Visibility = downloadStateIs0Or2 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Runs on a load change, a model change or a full refresh.
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The indicator is linked to the pager with the model's titles. It is rebuilt only
            // when the model changes or on a full refresh.
            IndicatorBindings.bindIndicator(this.indicator, this.pager, true, indicatorTitles, 0, false, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, false);
            // Both includes receive the same model, possibly null, before they execute at the end
            // of this method.
            this.includeTopContent.setViewModel(viewModel);
            this.includeToolbar.setViewModel(viewModel);
            ViewBindings.setOnClick(this.mboundView4, commentCommand, false);
            ViewBindings.setOnClick(this.mboundView5, statusCommand, false);
            ViewBindings.setOnClick(this.mboundView6, playCommand, false);
            // A null model passes a null refresh listener.
            RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The comment button gets a fixed string-resource label only on a full refresh. A
            // model change alone does not reset it.
            ProgressButtonBindings.bindProgressButton(this.mboundView4, (java.lang.Integer) null, this.mboundView4.getResources().getString(R.string.comment), (java.lang.String) null, (java.lang.Float) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ProgressButtonBindings.bindProgressButton(this.mboundView5, (java.lang.Integer) null, statusTextGet, (java.lang.String) null, (java.lang.Float) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x1d5L) != 0) {
            // The play button is the only one given a colour, progress and state. Its label comes
            // from the model's button text.
            ProgressButtonBindings.bindProgressButton(this.mboundView6, playButtonColor, playTextGet, (java.lang.String) null, progressGet, buttonStateGet);
        }
        // The includes execute after their model was set above. The top content runs first, then
        // the toolbar.
        executeBindingsOn(includeTopContent);
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
