/*
 * Binds a list screen that has a side bar, mapping the inflated tree into six slots. The list gets
 * the view model's adapter with a linear layout manager, and the model is forwarded to the
 * included title bar. setViewModel and invalidateAll record changes as bits in mDirtyFlags.
 * executeBindings applies them in one pass, then runs the title's own bindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameViewModel;
import com.norvinor.btmarket.widget.SideBar;

public class MonthlyCardSupportGameBindingImpl extends MonthlyCardSupportGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The title include sits in slot 2, and the three views listed below are found by id and
        // placed in slots 3, 4 and 5.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_side, 3);
        sViewsWithIds.put(R.id.tv_dialog, 4);
        sViewsWithIds.put(R.id.side_bar, 5);
    }

    public MonthlyCardSupportGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MonthlyCardSupportGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's order, not slot order: slot 3 frame,
        // slot 1 list, slot 5 side bar, slot 4 text view.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[1]
                , (SideBar) bindings[5]
                , (TextView) bindings[4]
        );
        this.mboundView1 = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to locate the list.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title also makes this binding report pending work.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is ORed in, so an earlier 0x2 from invalidateAll is kept and still triggers a
            // full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.adapter.TradeGameAdapter tradeGameAdapter = null;
        com.norvinor.btmarket.ui.monthlyCard.MonthlyCardSupportGameViewModel viewModel = mViewModel;

        // With a null model the adapter stays null and is still passed on to the list.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    tradeGameAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            // A new linear layout manager is created from the root's context on each pass that
            // reaches this call.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, tradeGameAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are watched and this always reports no
        // change.
        return false;
    }
}
