/*
 * Binds the trade detail layout, whose only bound content is an included common title bar that
 * receives this binding's view model. No observable fields are watched, so only setViewModel and
 * invalidateAll mark work. Each binding pass hands the model to the title binding and then runs
 * that child's own pending bindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.tradeDetail.TradeDetailViewModel;

public class TradeDetailBindingImpl extends TradeDetailBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the 3 binding slots is filled with the binding of the included title layout,
        // which sits inside the root at slot 0.
        sIncludes = new IncludedLayouts(3);
            sIncludes.setIncludes(0, 
            new String[] {"view_common_title"}, 
            new int[] {1}, 
            new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
    }
    // views
    private final ViewModelActivityBinding titleInclude;
    private final LinearLayout contentLayout;

    public TradeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TradeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            );
        this.titleInclude = (ViewModelActivityBinding) bindings[1];
        // Links the title binding to this one as its container.
        setContainedBinding(titleInclude);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind refreshes the title as well as this
        // layout.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending work here, since executeBindings runs it.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (41 == variableId) {
                setViewModel((TradeDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(TradeDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.tradeDetail.TradeDetailViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            // Skipped when neither the view model bit nor the invalidate bit is set, so an
            // unrelated rebind does not reassign the title's model.
            this.titleInclude.setViewModel(viewModel);
        }
        // Runs after the model is handed over, so the title binds with the new one; it runs on
        // every pass, whatever the bits.
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
