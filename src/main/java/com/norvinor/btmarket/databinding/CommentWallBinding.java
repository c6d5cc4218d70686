/*
 * Binds the comment wall layout (a root LinearLayout, the refresh layout, the recycler view and an
 * included title layout) to a CommentWallViewModel. Two dirty bits drive it: setViewModel sets 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock. If either
 * bit was set, it passes the view model's adapter, a grid layout manager and the refresh and
 * load-more listeners to the views, and hands the view model to the included title. No observable
 * fields are watched, so only a new view model or a full invalidation causes a rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.commentWall.CommentWallViewModel;

public class CommentWallBinding extends AbstractCommentWallBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots: 0 is the root LinearLayout, 1 the refresh layout, 2 the recycler view
    // and 3 the binding of the included view_common_title, which sits under the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {3}, new int[] {R.layout.view_common_title});
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation; the -1 starting value is replaced
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final ViewModelActivityBinding includedTitle;

  public CommentWallBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CommentWallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.includedTitle = (ViewModelActivityBinding) bindings[3];
    setContainedBinding(this.includedTitle);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    // setRootTag and the invalidateAll after it come last because invalidateAll calls
    // includedTitle.invalidateAll, so that field must already be assigned.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 0x2 rather than ORing it. The title binding is invalidated as well, so both
        // are refreshed in the next pass.
        mDirtyFlags = 0x2L;
    }
    includedTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title counts as pending here even when this binding's own flags
    // are clear.
    if (includedTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      // Only variable id 41 is accepted; any other id returns false and leaves the binding
      // unchanged.
      case 41 :
        setViewModel((com.norvinor.btmarket.ui.commentWall.CommentWallViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setViewModel(com.norvinor.btmarket.ui.commentWall.CommentWallViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local observables, changes inside the view model never reach this binding; only
    // setViewModel or invalidateAll schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommentWallViewModel viewModel = this.viewModel;
    // The mask 0x3 covers both bits, so either a new view model or a full invalidation refreshes
    // every view below.
    long viewModelFlags = dirtyFlags & 0x3L;
    BaseBindingAdapter viewModelAdapter = null;
    com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener;
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener;

        // With a null view model the adapter and both listeners stay null, and those nulls are
        // still passed to the views in the next block.
        if (viewModelFlags != 0 && viewModel != null) {
            viewModelLoadMoreListener = viewModel.getLoadMoreListener();
            viewModelRefreshListener = viewModel.getRefreshListener();
            viewModelAdapter = viewModel.getAdapter();
        } else {
            viewModelLoadMoreListener = null;
            viewModelRefreshListener = null;
        }
        if (viewModelFlags != 0) {
            this.includedTitle.setViewModel(viewModel);
            // A new grid layout manager is built on every pass that reaches here, and the recycler
            // view receives it together with the adapter.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createGridLayoutManager(this.recyclerView.getContext(), 2, 1));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        // The included title's bindings run after this binding's own views on every pass, even
        // when this binding's own flags were clear.
        executeBindingsOn(this.includedTitle);
    }

}
