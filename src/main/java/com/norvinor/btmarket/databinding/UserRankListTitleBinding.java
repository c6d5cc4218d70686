/*
 * Binds a layout holding an included common title, a MagicIndicator and a ViewPager to a
 * UserRankListViewModel. No observable fields are registered, so only setViewModel (bit 0x1) and
 * invalidateAll (bit 0x2) schedule work. executeBindings passes the model to the included title
 * and rebuilds the indicator from the model's titles against this layout's own pager. The included
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.userranklist.UserRankListViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class UserRankListTitleBinding extends UserRankListPagerBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRootLayout;

    private final MagicIndicator magicIndicator;

    private final ViewModelActivityBinding mCommonTitle;

    private long mDirtyFlags = -1L;

    static
    {
        // Four slots; the root at slot 0 includes view_common_title, whose binding is stored in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {2}, new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // The pager is found by id and lands in slot 3.
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public UserRankListTitleBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserRankListTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count is 0 because no field is observed.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[3]
        );
        this.mCommonTitle = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mCommonTitle);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.magicIndicator = (MagicIndicator) bindings[1];
        this.magicIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
                // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings accepts,
                // so a full bind follows.
                this.mDirtyFlags = 0x2L;
        }
        this.mCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title also counts as pending here.
        if (this.mCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable.
     * @param variableId id of the variable
     * @param variable The new value
     * @return true if the variable is set, false if there are no matching variable
     * in the layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((UserRankListViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(UserRankListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also inside the 0x3 mask, so a new model triggers the same rebuild as a full
            // invalidation.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No observable slots are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserRankListViewModel viewModel = this.viewModel;
        // 0x3: model replaced or full invalidation; titles stay null when neither happened or the
        // model is null.
        long viewModelDirty = dirtyFlags & 0x3L;
        ArrayList titles = viewModelDirty != 0L && viewModel != null ? viewModel.getTitles() : null;
        if (viewModelDirty != 0L) {
                // The model goes to the included title before executeBindingsOn below, so the
                // title binds it in this pass.
                this.mCommonTitle.setViewModel(viewModel);
                // The indicator uses this layout's own pager, and the color is resolved from the
                // root view's context each time this block runs.
                IndicatorBindings.bindIndicator(this.magicIndicator, this.viewPager, true, titles, 0, true, -1, (Integer) null, ContextCompat.getColor(getRoot().getContext(), R.color.text_gold_light), false, false);
        }
        // Runs the included title's pending bindings on every pass, even when this binding had
        // nothing to do.
        executeBindingsOn(this.mCommonTitle);
    }
}
