/*
 * Binds an article list screen. A view model supplies an adapter plus refresh and load-more
 * listeners, which are wired to a RecyclerView and a SmartRefreshLayout, and the same view model
 * is forwarded to an included common title binding. Changes are tracked in mDirtyFlags:
 * setViewModel or invalidateAll sets a bit and requests a rebind, and executeBindings later clears
 * the flags and applies only the parts whose bits were set. No observable fields are watched, so
 * the views update only when a new view model is set or everything is invalidated.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.util.DimensionUtils;

public class ArticleListBinding extends ArticleListBaseBinding {

    /**
     * Four binding slots: 0 is the root LinearLayout, 1 the refresh layout, 2 the RecyclerView and
     * 3 the included title binding. No view is looked up by id, so sViewsWithIds is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The title layout is included under slot 0, the root, and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{3}, new int[]{R.layout.view_common_title});
    }

    private final android.widget.LinearLayout mboundView0;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView3;

    public ArticleListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArticleListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView3 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[3];
        // Marks the included title binding as a child of this one. This class also forwards
        // invalidateAll to it, checks it in hasPendingBindings and runs it at the end of
        // executeBindings.
        this.setContainedBinding(this.mboundView3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-binding bit. The 0x3 mask
                // below still includes it, so the view model parts are rebound and the divider is
                // applied again.
                mDirtyFlags = 0x2L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included title binding has its own
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted, the same id setViewModel notifies. Any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.article.ArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x1 and asks for a rebind; the views are not touched until
     * executeBindings runs. A null view model is accepted and leads to null adapter and listeners
     * being bound.
     */
    public void setViewModel(com.norvinor.btmarket.ui.article.ArticleListViewModel ViewModel) {
        mViewModel = ViewModel;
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
            // The flags are copied and reset under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        BaseBindingAdapter viewModelItems = null;
        com.norvinor.btmarket.ui.article.ArticleListViewModel viewModel = mViewModel;

        // 0x3 means view model or initial binding. With a null view model the three locals stay
        // null and are still passed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loadMoreListener
                        viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.getRefreshListener();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView3.setViewModel((viewModel));
            // A new linear layout manager, built from the root view's context, is created on every
            // pass that rebinds the adapter.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, (viewModelItems), LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, (viewModelLoadMoreListener));
            RefreshBindings.bindRefreshListener(this.refreshLayout, (viewModelRefreshListener));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when the initial-binding bit 0x2 is set, which happens after construction
            // or invalidateAll, not after setViewModel alone. The spacing is 15dp converted to
            // pixels.
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(15.0f), 0, false));
        }
        // The included title binding executes last, so it sees the view model handed to it above.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
