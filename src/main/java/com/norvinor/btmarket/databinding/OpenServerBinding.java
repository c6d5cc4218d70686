/*
 * Binds a screen made of a root layout, an included common title, a MagicIndicator and a ViewPager
 * to an OpenServerViewModel. Setting the model sets a dirty bit and requests a rebind.
 * executeBindings reads the tab titles list from the model and passes it, with the indicator and
 * pager, to IndicatorBindings.bindIndicator, while the title include gets the same model. Flags
 * are read and cleared under a lock before binding, and no observable fields are watched.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.openServer.OpenServerViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;

public class OpenServerBinding extends OpenServerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root's view_common_title include fills slot 2 of the four.
        sIncludes.setIncludes(0, new String[]{"view_common_title"},
                new int[]{2},
                new int[]{R.layout.view_common_title});
        // The pager is found by R.id.view_pager and stored in slot 3, which the constructor hands
        // to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    private final ViewModelActivityBinding includedTitle;
    private final LinearLayout rootLayout;
    private final MagicIndicator indicator;
    /**
     * 0x1 marks a new view model and 0x2 a full invalidation. -1 holds every bit until
     * invalidateAll in the constructor resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public OpenServerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private OpenServerBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ViewPager) bindings[3]
        );
        this.includedTitle = (ViewModelActivityBinding) bindings[2];
        this.setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the indicator. It is kept private because only executeBindings drives it.
        this.indicator = (MagicIndicator) bindings[1];
        this.indicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 41 is rejected with false and leaves the model unchanged.
        if (41 == variableId) {
            setViewModel((OpenServerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OpenServerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change flagged during this pass triggers a further
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.openServer.OpenServerViewModel ViewModel = this.mViewModel;
        // Stays null when the model is null, and null is then passed as the titles.
        ArrayList viewModelTabTitles = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (ViewModel != null) {
                // read viewModel.tabTitles
                viewModelTabTitles = ViewModel.getTabTitles();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.includedTitle.setViewModel(ViewModel);
            // The indicator and pager are passed together with the titles. The literal arguments
            // after the titles are the same on every bind.
            com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings.bindIndicator(this.indicator, this.viewPager, true, viewModelTabTitles, 0, false, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, false);
        }
        // Binds the title after its model was set above, in the same pass.
        executeBindingsOn(this.includedTitle);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
