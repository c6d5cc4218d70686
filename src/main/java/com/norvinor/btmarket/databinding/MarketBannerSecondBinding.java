/*
 * Binds a second market banner section from a BannerSectionViewModel. The view model's observable
 * banner adapter drives BannerBinder on the BannerLayout, and the item's splitters value is
 * applied as a margin to the root layout. setHandler sets dirty bit 0x2, and a change in the
 * observed ads field sets 0x1 via onFieldChange; invalidateAll sets 0x4. executeBindings takes and
 * clears those bits under the lock, renews the ads registration, then rebinds the banner and the
 * margin according to which bits were set.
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

public class MarketBannerSecondBinding extends MarketBannerSecondBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set so the binding is pending at once; the constructor's invalidateAll then
     * replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    public MarketBannerSecondBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MarketBannerSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the ads field; the root sits at bindings[0] and the
        // banner at bindings[1].
        super(bindingComponent, root, 1
                , (BannerLayout) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // These tags were the markers mapBindings used to find the views, so they are cleared once
        // the views are stored.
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
        // Any id other than 20 is refused with false, leaving the handler as it was.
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
                // Only slot 0, the ads field, is observed; any other slot returns false.
                return onAdsChanged((ObservableField<BaseBindingAdapter<AdEntity>>) object, fieldId);
        }
        return false;
    }

    private boolean onAdsChanged(ObservableField<BaseBindingAdapter<AdEntity>> ads, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the ObservableField's value was replaced. Setting 0x1 and
            // returning true marks only the banner for rebinding.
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
        MarketUIEntity item = null;
        int itemGetSplitters = 0;

        boolean viewModelNotNull = false;
        // Any of the three bits triggers a reread of the ads field, since a new handler also means
        // a possibly different field.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                ads = viewModel.getBannerAdapter();
            }
            // Re-registering each pass detaches the observer from an old ads field. Passing null
            // when there is no view model leaves slot 0 unobserved.
            updateRegistration(0, ads);

            if (ads != null) {
                varAdsGet = ads.get();
            }
            viewModelNotNull = (viewModel) != (null);
            // Mask 0x6 excludes the ads bit, so an ads-only change does not reread the item's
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

            // BannerBinder is still called with a null adapter if the view model or its ads field
            // is missing.
            BannerBinder.bind(this.bannerLayout, varAdsGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: splitters of 12 gives the root layout a first margin of 12 and zeros for
            // the other three; a missing item gives 0.
            ViewBindings.setMargins(this.rootLayout, itemGetSplitters, 0,0,0);
        }
    }
}
