/*
 * Binds a trade screen with a shared title bar, a MagicIndicator tab strip and a ViewPager to an
 * AiWuTradeViewModel. The title bar is an included layout with its own binding, and this binding
 * passes its view model, invalidation and pending-work checks on to it. No observable fields are
 * watched, so only setViewModel and invalidateAll cause work.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeViewModel;

import java.util.ArrayList;

public class AiWuTradeBinding extends AiWuTradeBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the included view_common_title layout sits under root slot 0 and its
        // child binding takes slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"view_common_title"}
            , new int[] {2}
            , new int[] {R.layout.view_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ViewPager has an id but no expression, so it takes the last slot, 3.
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding commonTitleBinding;
    private final android.widget.LinearLayout layoutRoot;
    private final com.norvinor.btmarket.widget.magicindicator.MagicIndicator magicIndicator;
    /**
     * Bits: 0x1 view model set, 0x2 full invalidation; either one makes executeBindings rebind the
     * indicator and the title bar.
     */
    private long mDirtyFlags = -1L;
    public AiWuTradeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AiWuTradeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.support.v4.view.ViewPager) bindings[3]
                );
        this.commonTitleBinding = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[2];
        // Marks the title binding as contained in this one.
        setContainedBinding(this.commonTitleBinding);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.magicIndicator = (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[1];
        this.magicIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh reach the title bar.
        commonTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar counts as pending for the whole screen.
        if (commonTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the id of the viewModel variable
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AiWuTradeViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        // Titles are read only when a rebind is due and a view model is present; otherwise null
        // reaches the indicator.
        ArrayList indicatorTitles = viewModelDirty != 0 && viewModel != null ? viewModel.getIndicatorTitles() : null;
        if (viewModelDirty != 0) {
            // The child receives the same view model, then executeBindingsOn flushes the child
            // right after this binding's own updates.
            this.commonTitleBinding.setViewModel(viewModel);
            Integer noValue = null;
            IndicatorBindings.bindIndicator(this.magicIndicator, this.viewPager, true, indicatorTitles, 0, false, noValue, noValue, noValue, false, false);
        }
        // Runs on every pass, even with no own dirty bits, so title-bar changes made on their own
        // are applied too.
        executeBindingsOn(commonTitleBinding);
    }
}
