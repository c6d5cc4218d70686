/*
 * Binds a ranking-list layout with a refresh container, two tab indicators and a clickable area to
 * a UserRankListViewModel. Dirty bits record what changed: 0x1 the right-command field, 0x2 the
 * binding object the model exposes, 0x4 a new model, 0x8 a full invalidation. executeBindings
 * rewrites only the views whose mask contains a set bit. Both indicators are attached to the
 * ViewPager of whichever binding the model returns, not to this layout's own pager field.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.userranklist.UserRankListViewModel;
import com.norvinor.btmarket.widget.JudgeNestedScrollView;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class UserRankListBinding extends UserRankListBaseBinding
{
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Eight views located by id, in slots 5 through 12 of the 13-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;

    private final RelativeLayout mboundView3;

    /**
     * Pending-change bits as described for this class; the all-ones start value is overwritten by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.tv_title_1, 7);
        sViewsWithIds.put(R.id.tv_title_hint, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    public UserRankListBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserRankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Two observable slots: 0 for the right-command field and 1 for the binding object.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[9]
                , (MagicIndicator) bindings[2]
                , (MagicIndicator) bindings[4]
                , (SmartRefreshLayout) bindings[1]
                , (JudgeNestedScrollView) bindings[6]
                , (View) bindings[5]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ViewPager) bindings[10]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.titleIndicator.setTag(null);
        this.contentIndicator.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
                // 0x8 is in every mask used by executeBindings, so this alone redraws all views.
                this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // There are no included bindings, so only this binding's own bits count.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        // Only variable id 41 is handled; other ids return false and change nothing.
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
            // Bit 0x4 is in all three write masks, so a new model refreshes the click handler,
            // both indicators and the refresh listener.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // localFieldId 0 and 1 match the slots passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<BindingCommand<Void>>) object, fieldId);
            case 1 :
                return onChangeViewModelIndicators((UserRankListBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<BindingCommand<Void>> ViewModelTitle, int fieldId)  {
        // Only fieldId 0 marks the slot dirty; other property ids return false. The next handler
        // does the same with bit 0x2 when the registered binding object reports fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIndicators(UserRankListBaseBinding ViewModelIndicators, int fieldId)  {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes during the pass set bits for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserRankListViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
        BindingCommand clickCommand;
        ViewPager bindingViewPager;
        ArrayList<ObservableField<IndicatorTitleEntity>> titles;

        if ((dirtyFlags & 0xfL) != 0L) {
                // The refresh listener is a plain getter, so it is read only on a new model or
                // full invalidation (0xc). For example, flags 0x1 alone leave it null and the
                // refresh layout untouched.
                refreshListener = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.getRefreshListener() : null;
                // 0xd: right-command field, model or invalidation.
                if ((dirtyFlags & 0xdL) != 0L) {
                        ObservableField<BindingCommand<Void>> viewModelTitle;
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getRightCommand();
                        } else {
                            viewModelTitle = null;
                        }
                        // Slot 0 listens on the returned field; a null model passes null and drops
                        // the earlier listener.
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            clickCommand = viewModelTitle.get();
                        } else {
                            clickCommand = null;
                        }
                } else {
                        clickCommand = null;
                }
                // 0xe: binding object, model or invalidation. The titles are read together with
                // the binding, so both indicators get a list from the same model.
                if ((dirtyFlags & 0xeL) != 0L) {
                        UserRankListBaseBinding viewModelIndicators;
                        if (viewModel != null) {
                            viewModelIndicators = viewModel.getBinding();
                            titles = viewModel.getTitles();
                        } else {
                            viewModelIndicators = null;
                            titles = null;
                        }
                        // Registering slot 1 on the returned binding object lets its change
                        // notifications re-run the indicator setup.
                        updateRegistration(1, viewModelIndicators);
                        // With no model or a null binding, the indicators are bound with a null
                        // pager.
                        bindingViewPager = viewModelIndicators != null ? viewModelIndicators.viewPager : null;
                } else {
                        bindingViewPager = null;
                        titles = null;
                }
        } else {
                bindingViewPager = null;
                refreshListener = null;
                clickCommand = null;
                titles = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
                ViewBindings.setOnClick(this.mboundView3, clickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
                // Both indicators receive the same pager, the same title list and identical
                // options.
                IndicatorBindings.bindIndicator(this.titleIndicator, bindingViewPager, true, titles, 0, false, (Integer) null, (Integer) null, (Integer) null, false, false);
                IndicatorBindings.bindIndicator(this.contentIndicator, bindingViewPager, true, titles, 0, false, (Integer) null, (Integer) null, (Integer) null, false, false);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
                // Bound only under 0xc; a null model passes a null listener.
                RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
        }
    }
}
