/*
 * Binds one ad item, made of a card, an image and a title, from an AdBannerViewModel and an
 * AdEntity. Each setter stores its variable, sets its own dirty bit and asks for a rebind.
 * executeBindings later snapshots the bits and updates only the views whose inputs changed. The
 * presenter drives the card's size and click command, and the ad drives the image and the title.
 * Bit 0x1 is the presenter, 0x2 the ad and 0x4 a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AdEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.home.fragment.market.AdBannerViewModel;

public class AdItemBinding extends AdBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView adImage;
    private final TextView adTitle;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AdItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and returns the three tagged views in an array: index 0 the
        // card, 1 the image and 2 the title. The private constructor picks them out by those
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            );
        // Each collected view has its tag reset to null, so the binding's layout tags do not stay
        // on the views.
        this.cardView.setTag(null);
        this.adImage = (android.widget.ImageView) bindings[1];
        this.adImage.setTag(null);
        this.adTitle = (android.widget.TextView) bindings[2];
        this.adTitle.setTag(null);
        // setRootTag records this binding on the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all views even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Both masks in executeBindings (0x5 and 0x6) include
                // it, so both groups of views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter or invalidation and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable was not taken. A
        // wrong-typed variable fails the cast with ClassCastException.
        if (20 == variableId) {
            setPresenter((AdBannerViewModel) variable);
        }
        else if (31 == variableId) {
            setAd((AdEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(AdBannerViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setAd(AdEntity ad) {
        this.ad = ad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside the lock means a setter running during binding
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.home.fragment.market.AdBannerViewModel presenter = this.presenter;
        java.lang.String adTitle = null;
        int presenterHalfItemWidth = 0;
        int presenterItemWidth = 0;
        java.lang.String adIcon = null;
        com.norvinor.btmarket.entity.AdEntity ad = this.ad;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> presenterClickCommand = null;

        // Runs when the presenter changed or on a full rebind (0x1 or 0x4). For example, after
        // only setAd the flags are 0x2, 0x2 & 0x5 is 0, and the card keeps its size and click
        // command.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null presenter, the width, half width and command stay 0, 0 and null, and
                // those values are still pushed to the card below.
                if (presenter != null) {
                    // read presenter.halfItemWidth
                    presenterHalfItemWidth = presenter.getHalfItemWidth();
                    // read presenter.itemWidth
                    presenterItemWidth = presenter.getItemWidth();
                    // read presenter.clickCommand
                    presenterClickCommand = presenter.getClickCommand();
                }
        }
        // Runs when the ad changed or on a full rebind (0x2 or 0x4). A null ad leaves the title
        // and icon null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (ad != null) {
                    // read ad.title
                    adTitle = ad.getTitle();
                    // read ad.icon
                    adIcon = ad.getIcon();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setSize(this.cardView, presenterItemWidth, presenterHalfItemWidth);
            ViewBindings.setOnClick(this.cardView, presenterClickCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The ad icon, null when no ad is set, is passed to ImageBinder.loadImage together
            // with R.drawable.bg_ad and fixed literal arguments.
            ImageBinder.loadImage(this.adImage, adIcon, 0, R.drawable.bg_ad, false, (java.lang.String) null, false, 0, 0, false, false
                        , false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adTitle, adTitle);
        }
    }
}
