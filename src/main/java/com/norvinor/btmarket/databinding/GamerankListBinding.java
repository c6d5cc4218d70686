/*
 * Wires both MagicIndicators to the ViewPager of a binding object that the GamerankListViewModel
 * supplies, using the view model's indicator titles. It also attaches the view model's refresh and
 * load-more listeners to the SmartRefreshLayout. The supplied binding is observed in slot 0, so a
 * property change on it rebinds the indicators, while setViewModel and invalidateAll rebind
 * everything. Views reached only by id are stored through the base class and get no bindings here.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;

public class GamerankListBinding extends AbstractGamerankListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * 容器
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Views 4 to 12 are found by id. Slots 0 to 3 (root FrameLayout, refresh layout and the
        // two indicators) are the tagged views that carry bindings, which is why only those four
        // have their tags cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tv_title_1, 6);
        sViewsWithIds.put(R.id.tv_title_hint, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.v_line_2, 12);
    }

    public GamerankListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, matching the highest index 12 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GamerankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order, and each cast picks the
        // slot for its parameter; for example, bindings[8] becomes rootLayout and bindings[1] the
        // refresh layout.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[8]
                , (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[2]
                , (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
                , (com.norvinor.btmarket.widget.JudgeNestedScrollView) bindings[5]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[12]
                , (android.support.v4.view.ViewPager) bindings[9]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleIndicator.setTag(null);
        this.contentIndicator.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both masks, so the first pass binds the indicators and the listeners.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted, the same id notifyPropertyChanged sends in setViewModel.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the binding object returned by viewModel.getBinding(), registered
                // in executeBindings.
                return onChangeBaseBinding((AbstractGamerankListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBaseBinding(AbstractGamerankListBinding BaseBinding, int fieldId) {
        // Only field id 0 sets 0x1; that bit alone rebinds the indicators but leaves the refresh
        // listeners as they are.
        if (fieldId == 0) {
            synchronized (this) {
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
        com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankListViewModel viewModel = this.viewModel;
        java.util.ArrayList<android.databinding.ObservableField<com.norvinor.btmarket.entity.IndicatorTitleEntity>> viewModelIndicatorTitles = null;
        android.support.v4.view.ViewPager BindingViewPager = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        AbstractGamerankListBinding Binding = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Listeners are read only for 0x2 or 0x4. On a 0x1-only pass they stay null but are
            // not applied, since the listener block below uses the 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.getRefreshListener();
            }


            // The binding and titles are read on every pass that gets here, because a 0x1 change
            // comes from the observed binding and its viewPager may differ.
            if (viewModel != null) {
                // read viewModel.binding
                Binding = viewModel.getBinding();
                // read viewModel.indicatorTitles
                viewModelIndicatorTitles = viewModel.getIndicatorTitles();
            }
            // Re-registering follows the view model's current binding, or unregisters slot 0 when
            // the view model or its binding is null; in that case the pager passed to both
            // indicators is null.
            updateRegistration(0, Binding);
            // read viewModel.binding.viewPager
            BindingViewPager = ((Binding) != null) ? (Binding.viewPager) : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both indicators get identical arguments, so they show the same titles over the same
            // pager; the remaining flag and Integer arguments go to
            // IndicatorBindings.bindIndicator as they are.
            com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings.bindIndicator(this.titleIndicator, BindingViewPager, true, viewModelIndicatorTitles, 0, false, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, true);
            com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings.bindIndicator(this.contentIndicator, BindingViewPager, true, viewModelIndicatorTitles, 0, false, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, false, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Load-more is bound before refresh on the same layout; a null view model passes null
            // for both listeners.
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
