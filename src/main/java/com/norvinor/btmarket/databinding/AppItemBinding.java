/*
 * Binds one app list row from an AppEntity and a GameDetailViewModel2. The app gives the icon,
 * title and a relative server date, and the presenter gives the row position and the detail click
 * command. Setters set bit 0x1 (presenter) or 0x2 (app), and invalidateAll sets 0x4.
 * executeBindings rebinds the app views under mask 0x6 and the presenter views under mask 0x5. No
 * observable fields are registered, so nothing changes on screen until a setter or invalidateAll
 * is called.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.GameDetailViewModel2;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;

public class AppItemBinding extends AppItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout contentLayout;
    private final View divider;
    private final ConstraintLayout infoLayout;
    private final TextView dateText;
    /**
     * Overwritten to 0x4 by invalidateAll in the constructor before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public AppItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six tagged views: 0 is the content layout, 1 the divider, 2 the info layout, 3 the icon,
        // 4 the title and 5 the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0


                        , (ImageView) bindings[3]
                        , (TextView) bindings[4]
                        );
        this.icon.setTag(null);
        this.title.setTag(null);


        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        divider = (View) bindings[1];
        divider.setTag(null);
        infoLayout = (ConstraintLayout) bindings[2];
        infoLayout.setTag(null);
        dateText = (TextView) bindings[5];
        dateText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks in executeBindings contain,
                // so every view is rebound.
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
    public boolean setVariable(int variableId, Object variable)  {
            // variable ids: 20 = presenter, 6 = app
            if (20 == variableId) {
                setPresenter((GameDetailViewModel2) variable);
            }
            else if (6 == variableId) {
                setApp((AppEntity) variable);
            }
        else {
            return false;
        }
        return true;
    }

    public void setPresenter(GameDetailViewModel2 Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 reaches only the 0x5 mask: the divider visibility and the info layout click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setApp(AppEntity app) {
        this.app = app;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x6 mask: the icon, title and date.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        final GameDetailViewModel2 Presenter = this.presenter;
        final AppEntity app = this.app;
        String appIcon = null;
        String appTitle = null;
        String appServerDateText = null;
        boolean count2Equ0 = false;
        BindingCommand<Object> presenterDetailCommand = null;
        String appServerDate = null;
        int countEqu0ViewVISIBLEViewGONE = 0;
        int appServerDateIsEmptyViewGONEViewVISIBLE = 0;
        boolean appServerDateIsEmpty = false;

        long presenterJavaLangObjectNullCountPresenterJavaLangObjectNull = dirtyFlags & 0x5L;
        if (presenterJavaLangObjectNullCountPresenterJavaLangObjectNull != 0) {

            int count2 = 0;
            if (Presenter != null) {
                // With no presenter the position defaults to 0, so the divider shows and the click
                // command is null.
                count2 = Presenter.getPosition();
                presenterDetailCommand = Presenter.getDetailCommand();
            }

            count2Equ0 = (count2) == (0);
            if((presenterJavaLangObjectNullCountPresenterJavaLangObjectNull) != (0)) {
                if(count2Equ0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The divider shows only for position 0: position 0 gives VISIBLE, and position 3
            // gives GONE.
            countEqu0ViewVISIBLEViewGONE = ((count2Equ0) ? (View.VISIBLE) : (View.GONE));
        }
        long appJavaLangObjectNullCountAppJavaLangObjectNull = dirtyFlags & 0x6L;
        if (appJavaLangObjectNullCountAppJavaLangObjectNull != 0) {

            if(app != null) {
                appIcon = app.getIcon();
                appTitle = app.getTitle();
                // A null app leaves the date null, and the date still passes through isEmpty and
                // formatRelativeTime.
                appServerDate = app.getServerDate();
            }

            appServerDateIsEmpty = FormatUtils.isEmpty(appServerDate);
            appServerDateText = DateUtils2.formatRelativeTime(appServerDate);
            if((appJavaLangObjectNullCountAppJavaLangObjectNull) != (0)) {
                if(appServerDateIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The date view is hidden when FormatUtils.isEmpty reports the raw server date as
            // empty; otherwise it shows the relative-time text.
            appServerDateIsEmptyViewGONEViewVISIBLE = ((appServerDateIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {


            ImageBinder.loadImage(this.icon, appIcon, 2, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);


                TextViewBindingAdapter.setText(this.dateText, appServerDateText);
            this.dateText.setVisibility(appServerDateIsEmptyViewGONEViewVISIBLE);


            TextViewBindingAdapter.setText(this.title, appTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {


                this.divider.setVisibility(countEqu0ViewVISIBLEViewGONE);


            ViewBindings.setOnClick(this.infoLayout, presenterDetailCommand, false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observables, so no local field can
        // change.
        return false;
    }

}
