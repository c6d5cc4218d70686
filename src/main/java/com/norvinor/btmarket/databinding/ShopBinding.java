/*
 * Binds a shop screen, a RecyclerView plus an included view_common_title, to a ShopViewModel. The
 * constructor maps three view slots, registers the included title binding as a child and queues a
 * full bind. setShopViewModel and invalidateAll only set bits in dirtyFlags, 0x1 for a new model
 * and 0x2 for everything, and then request a rebind. executeBindings passes the model to the title
 * binding, installs the model's redeem adapter with a grid layout manager, and runs the title
 * binding's own pending work. No observable fields are registered, so field changes never mark
 * anything here.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.ui.shop.ShopViewModel;

public class ShopBinding extends ShopBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Three slots: the root at 0, the RecyclerView at 1, and the view_common_title binding
        // included from the root into slot 2. No views are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"view_common_title"}, new int[] {2}, new int[] {com.norvinor.btmarket.R.layout.view_common_title});
        VIEWS_WITH_IDS = null;
    }
    private final ViewModelActivityBinding commonTitle;
    private final android.widget.LinearLayout rootLayout;
    /**
     * The initial -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ShopBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ShopBinding(DataBindingComponent bindingComponent, View view,
            Object[] objects) {
        // A local field count of 0 means this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, view, 0
               , (android.support.v7.widget.RecyclerView) objects[1]
               );
        this.commonTitle = (ViewModelActivityBinding) objects[2];
        // Registers commonTitle as a child of this binding so the two are managed together.
        setContainedBinding(this.commonTitle);
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setShopViewModel((ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShopViewModel(ShopViewModel shopViewModel) {
        // Bit 0x1 also falls in the 0x3 mask, so any new model redoes the whole bind. With null, a
        // null adapter is passed on.
        this.viewModel = shopViewModel;
        synchronized (this) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseBindingAdapter  viewModelRedeemAdapter = null;
        com.norvinor.btmarket.ui.shop.ShopViewModel  viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getRedeemAdapter()
                    viewModelRedeemAdapter = viewModel.getRedeemAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.commonTitle.setViewModel(viewModel);
            // A new grid layout manager is built from the root's context on every pass that passes
            // the 0x3 test. It is handed, with the adapter, to setAdapterAndLayoutManager.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelRedeemAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 2, 1));
        }
        // Runs the title binding's pending work after it has received the model above.
        executeBindingsOn(commonTitle);
    }
}
