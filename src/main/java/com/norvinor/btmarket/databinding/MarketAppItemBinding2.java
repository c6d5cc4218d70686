/*
 * Binds one market app tile. An AppEntity fills the icon, the title and a relative server date,
 * and a GameDetailViewModel2 supplies the badge layout's width and click command. No observables
 * are used, so changes arrive only through the two setters, which OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then updates the views whose inputs changed, with 0x1 for the
 * view model, 0x2 for the app and 0x4 for a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.GameDetailViewModel2;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;

public class MarketAppItemBinding2 extends MarketAppItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView titleText;
    private final TextView dateText;
    private final LinearLayout badgeLayout;

    /**
     * Every bit is set at first; invalidateAll in the constructor replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public MarketAppItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketAppItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing here is observed; index 1 is the icon that
        // the superclass keeps.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.iconView.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared after a field takes it.
        this.badgeLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both the 0x5 and 0x6 masks, so one full pass fills every view.
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 sets the view model and id 6 sets the app; other ids return false.
        if (20 == variableId) {
            setViewModel((GameDetailViewModel2) variable);
        } else if (6 == variableId) {
            setApp((AppEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GameDetailViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Example: bit 0x1 matches 0x5 but not 0x6 (0x1 & 0x6 = 0), so a new view model only
            // resizes the badge and rebinds its click.
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setApp(AppEntity App) {
        this.app = App;
        synchronized (this) {
            // Bit 0x2 matches only 0x6, so a new app rewrites the icon, title and date without
            // touching the badge.
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset together under the lock, so changes made during the
            // pass are kept for the next one.
            this.mDirtyFlags = 0;
        }
        int viewModelQuarterWidth = 0;
        GameDetailViewModel2 viewModel = this.viewModel;
        String appServerDate = null;
        AppEntity app = this.app;
        String formattedText = null;
        String appIcon = null;
        String appTitle = null;
        BindingCommand<Object> viewModelDetailCommand = null;
        int binding0 = 0;

        if ((dirtyFlags & 0x5) != 0) {

            // With a null view model, the width stays 0 and the command stays null, and both are
            // still applied below.
            if ((viewModel) != null) {
                // read viewModel.QuarterWidth
                viewModelQuarterWidth = viewModel.getQuarterWidth();
                // read viewModel.DetailCommand
                viewModelDetailCommand = viewModel.getDetailCommand();
            }
        }
        if ((dirtyFlags & 0x6) != 0) {

            // A null app leaves the icon, title and server date null.
            if ((app) != null) {
                // read app.Icon
                appIcon = app.getIcon();
                // read app.Title
                appTitle = app.getTitle();
                // read app.ServerDate
                appServerDate = app.getServerDate();
            }

            // read FormatUtils.isEmpty(app.ServerDate)
            boolean isEmptyServerDate = FormatUtils.isEmpty(appServerDate);
            // read DateUtils2.formatRelativeTime(app.ServerDate)
            formattedText = DateUtils2.formatRelativeTime(appServerDate);

            if ((dirtyFlags & 0x6) != 0) {
                if (isEmptyServerDate) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }

            // read FormatUtils.isEmpty(app.ServerDate) ? View.GONE : View.VISIBLE
            binding0 = isEmptyServerDate ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6) != 0) {
            ImageBinder.loadImage(this.iconView, appIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, appTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, formattedText);
            // The date is hidden with GONE when FormatUtils.isEmpty reports the server date as
            // empty; formatRelativeTime is called on it and its text is set in both cases.
            this.dateText.setVisibility(binding0);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // The badge takes the view model's quarter width as its first size argument and uses
            // the detail command for clicks.
            ViewBindings.setSize(this.badgeLayout, viewModelQuarterWidth, 0);
            ViewBindings.setOnClick(this.badgeLayout, viewModelDetailCommand, false);
        }
    }

}
