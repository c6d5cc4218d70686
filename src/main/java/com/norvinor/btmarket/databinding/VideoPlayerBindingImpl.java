/*
 * Sizes a card to the view model's item width and sets up its SmallPlayer with the app entity from
 * the view model's screenshot item. No observable fields are involved, so only setViewModel and
 * invalidateAll mark work. Each pass reads the view model once and applies both bindings together.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.ScreenshotEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.player.VideoPlayerBindings;
import com.norvinor.btmarket.ui.gameDetail.fragment.descFragment.ScreenshotPlaceholderViewModel;
import com.norvinor.btmarket.widget.player.SmallPlayer;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view-id lookups: the card and the player come from binding tags into slots 0 and 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView rootCard;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots, so no observable field is ever registered for this binding.
        super(bindingComponent, root, 0
                , (SmallPlayer) bindings[1]
        );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.player.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit and 0x1 marks a new view model; executeBindings
            // checks both with mask 0x3.
            dirtyFlags = 0x2L;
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
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((ScreenshotPlaceholderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ScreenshotPlaceholderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, because with no registered observables no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenshotPlaceholderViewModel ViewModel = this.mViewModel;
        int viewModelItemWidth = 0;
        ScreenshotEntity viewModelE = null;
        AppEntity viewModelEGetAppEntity = null;

        // Worked case: setViewModel(null) sets 0x1, the width stays 0 and the entity stays null.
        // The card then gets width 0 and the player a null entity.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.item
                    viewModelE = ViewModel.getItem();
                    // read ViewModel.itemWidth
                    viewModelItemWidth = ViewModel.getItemWidth();
                }

                // The entity is read only through a non-null screenshot item; otherwise null is
                // passed on to the player.
                if (viewModelE != null) {
                    // read ViewModel.screenshot.appEntity
                    viewModelEGetAppEntity = viewModelE.getAppEntity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls run on every rebind, so setupVideoPlayer is invoked again whenever the
            // view model is replaced or everything is invalidated.
            ViewBindings.setSize(this.rootCard, viewModelItemWidth, 0);
            VideoPlayerBindings.setupVideoPlayer(this.player, viewModelEGetAppEntity);
        }
    }
}
