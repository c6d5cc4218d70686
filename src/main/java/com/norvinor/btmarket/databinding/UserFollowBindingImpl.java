/*
 * Binds the user follow screen: the view model's adapter goes on the list, its refresh and
 * load-more listeners go on the refresh layout, and the model itself goes on the included title
 * bar. No observable fields are watched, so rebinding happens only after setViewModel or
 * invalidateAll. Every binding is then redone as one group before the title's own bindings run.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.userFollow.UserFollowViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class UserFollowBindingImpl extends UserFollowBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, refresh layout at 1, list at 2 and the title include at 3. With
        // no id map, every view is located by its binding tag.
        sIncludes = new IncludedLayouts(4);
            sIncludes.setIncludes(0, 
            new String[] {"view_common_title"}, 
            new int[] {3}, 
            new int[] {R.layout.view_common_title});
        sViewsWithIds = null;
    }
    // views
    private final ViewModelActivityBinding titleInclude;
    private final LinearLayout rootLayout;

    public UserFollowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched observables, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.titleInclude = (ViewModelActivityBinding) bindings[3];
        setContainedBinding(titleInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Either this bit or 0x1 from setViewModel makes executeBindings redo all
                // bindings, since both lie in mask 0x3.
                dirtyFlags = 0x2L;
        }
        // The title is invalidated too, so its bindings are redone along with this screen's.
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
        // Pending title work also counts, because executeBindings runs it.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (41 == variableId) {
                setViewModel((UserFollowViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(UserFollowViewModel ViewModel) {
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
            // Bits are taken and cleared under the lock, so a change made during the pass
            // schedules another one.
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.norvinor.btmarket.ui.userFollow.UserFollowViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the adapter and both listeners stay null and are passed
                // on as null.
                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleInclude.setViewModel(viewModel);
            // A new linear layout manager is built on each such pass.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        // Runs on every pass, after the title has received the view model, so it binds with the
        // current one.
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
