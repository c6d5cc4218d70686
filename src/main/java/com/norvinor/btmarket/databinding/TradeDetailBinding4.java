/*
 * Binds a single AutoImageView, the layout's root, to two variables: a ScreenshotItemViewModel
 * kept in handler, and a String kept in title that is used as the image to load. Each setter marks
 * its own dirty bit (0x1 model, 0x2 text) and requests a rebind, and 0x4 marks a full
 * invalidation. executeBindings then reloads the image, rebinds the click command, or both,
 * depending on which bits are set. No observables are registered, so only the setters and
 * invalidateAll trigger rebinding.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.ScreenshotItemViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeDetailBinding4 extends AutoImageBindingBase2 {
    /**
     * There are no included layouts and no id-only views, so mapBindings fills a one-slot array
     * holding only the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public TradeDetailBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TradeDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AutoImageView) bindings[0]
        );
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks, 0x5 and 0x6, so a full invalidation both reloads the image
            // and resets the click command.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 takes the view model and id 33 takes the image string; other ids return false, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (20 == variableId) {
            setViewModel((ScreenshotItemViewModel) variable);
        } else if (33 == variableId) {
            setDetailText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ScreenshotItemViewModel viewModel) {
        this.handler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setDetailText(String detailText) {
        this.title = detailText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenshotItemViewModel viewModel = this.handler;
        String detailText = this.title;
        BindingCommand UIR_handlerScreenshotCommand = null;

        // Example: after setDetailText only 0x2 is set, so this read is skipped and only the image
        // is reloaded, while the click command stays as it was bound before.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                UIR_handlerScreenshotCommand = viewModel.getScreenshotCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null title is still passed to loadImage, with ic_empty as the drawable argument.
            ImageBinder.loadImage(this.imageView, detailText, 0, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setOnClick(this.imageView, UIR_handlerScreenshotCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were declared, so there are no field changes to handle.
        return false;
    }
}
