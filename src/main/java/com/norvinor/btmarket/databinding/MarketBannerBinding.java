/*
 * Binds a market banner section from a BannerSectionViewModel. The view model's observable banner
 * adapter is handed to BannerBinder for the BannerLayout, and its item's splitters value becomes a
 * margin on the root layout. Changes arrive in two ways: setHandler marks bit 0x2, and a change in
 * the observed ads field marks bit 0x1 through onFieldChange; invalidateAll uses 0x4.
 * executeBindings copies and clears the bits, rereads and re-registers the ads field, then applies
 * only the parts whose bits are set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AdEntity;
import com.norvinor.btmarket.entity.MarketUIEntity;
import com.norvinor.btmarket.htmlattr.banner.BannerBinder;
import com.norvinor.btmarket.ui.home.fragment.market.BannerSectionViewModel;
import com.norvinor.btmarket.widget.bannerView.BannerLayout;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class MarketBannerBinding extends MarketBannerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public MarketBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MarketBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the ads field registered in
        // executeBindings; bindings[1] is the banner and bindings[0] the root.
        super(bindingComponent, root, 1
                , (BannerLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.bannerLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only id 20 is accepted; it routes to setHandler, and any other id returns false.
        if (20 == variableId) {
            setHandler((BannerSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(BannerSectionViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ads ObservableField, so only that slot is routed; every other
                // slot reports no change.
                return onAdsChanged((ObservableField<BaseBindingAdapter<AdEntity>>) object, fieldId);
        }
        return false;
    }

    private boolean onAdsChanged(ObservableField<BaseBindingAdapter<AdEntity>> ads, int fieldId) {
        switch (fieldId) {
            // ObservableField reports a replaced value with field id 0. Returning true lets the
            // base class schedule a rebind for the new adapter.
            case 0 :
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<BaseBindingAdapter<AdEntity>> ads = null;
        BaseBindingAdapter varAdsGet = null;
        BannerSectionViewModel viewModel = this.viewModel;
        int itemGetSplitters = 0;

        MarketUIEntity item = null;

        boolean viewModelNotNull = false;
        // Mask 0x7 means any input changed. The adapter is reread even when only the handler bit
        // is set, because the view model itself may be a new one.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                ads = viewModel.getBannerAdapter();
            }
            // Registering on every pass moves the observer from the previous ads field to the
            // current one. A null field empties slot 0, so a detached view model no longer
            // triggers rebinds.
            updateRegistration(0, ads);

            if (ads != null) {
                varAdsGet = ads.get();
            }
            viewModelNotNull = (viewModel) != (null);
            // An ads change alone (0x1) skips this block, because it cannot alter the item or its
            // splitters.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelNotNull) {
                    item = viewModel.getItem();
                }
                if (item != null) {
                    // read viewModel.item.splitters
                    itemGetSplitters = item.getSplitters();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs even when the view model or its field is null, so BannerBinder receives a null
            // adapter rather than being skipped.
            BannerBinder.bind(this.bannerLayout, varAdsGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model or item leaves the margin value at 0.
            ViewBindings.setMargins(this.rootLayout, itemGetSplitters, 0,0,0);
        }
    }
}
