/*
 * Binds an OpenServerListViewModel's tab titles to a MagicIndicator linked with a ViewPager. The
 * ViewPager is found through an id table and exposed by the base class, while the LinearLayout
 * root and the indicator are kept privately. Whenever bit 0x1 (new view model) or bit 0x2 (full
 * invalidation) is pending, executeBindings passes the indicator, the pager and the titles to
 * IndicatorBindings.bindIndicator with fixed remaining arguments.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;
import com.norvinor.btmarket.ui.openServer.OpenServerListViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;

public class OpenServerListBindingImpl extends AbstractOpenServerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ViewPager is located by its id and placed in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final MagicIndicator magicIndicator;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public OpenServerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the LinearLayout root, 1 the MagicIndicator and 2 the
        // ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OpenServerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[2]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        // Only the root and the indicator have their tags cleared; the ViewPager, found by id, is
        // not touched.
        this.linearLayout.setTag(null);
        this.magicIndicator = (MagicIndicator) bindings[1];
        this.magicIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 41 is the only variable handled; any other id returns false.
        if (41 == variableId) {
            setViewModel((OpenServerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next pass then hands bindIndicator a null title list.
     */
    public void setViewModel(@Nullable OpenServerListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so bits set meanwhile survive to the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OpenServerListViewModel viewModel = this.viewModel;
        ArrayList viewModelTabTitles = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTabTitles = viewModel.getTabTitles();
            }
        }
        // Both tests use the same mask, so either pending bit reruns bindIndicator with the
        // current titles. For example, after invalidateAll the flags are 0x2 and 0x2 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            IndicatorBindings.bindIndicator(this.magicIndicator, this.viewPager, true, viewModelTabTitles, 0, true, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
