/*
 * Puts the adapter held in a CommentListViewModel's observable field onto the layout's
 * RecyclerView, together with a freshly created grid layout manager. Setting the view model or
 * changing the observed adapter field sets a dirty bit and requests a rebind. executeBindings then
 * re-reads the field, re-registers on it and reapplies the adapter and layout manager together.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.comment.CommentListViewModel;

import java.util.List;

public class CommentListBindingImpl extends CommentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; the single RecyclerView comes from its binding tag into
        // slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RecyclerView recyclerView;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public CommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, for the view model's adapter field.
        super(bindingComponent, root, 1
        );
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit and is included in the 0xb mask that executeBindings
            // checks.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 20 sets the view model and 28 sets the tags. Any other id returns false.
        if (20 == variableId) {
            setViewModel((CommentListViewModel) variable);
        }
        else if (28 == variableId) {
            setTags((List<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommentListViewModel ViewModel) {
        this.commentViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0xb mask, so a new view model gets its adapter applied on
            // the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setTags(@Nullable List<String> Tags) {
        this.tags = Tags;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentList((ObservableField<BaseBindingAdapter<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentList(ObservableField<BaseBindingAdapter<String>> commentList, int fieldId) {
        // Field id 0 is the whole-value change ObservableField reports on set. It marks bit 0x1,
        // and returning true requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentListViewModel ViewModel = this.commentViewModel;
        ObservableField<BaseBindingAdapter<String>> viewModelAdapter = null;
        BaseBindingAdapter commentListGet = null;

        // Worked case: a new adapter is set into the field, giving dirtyFlags 0x1. Since 0x1 & 0xb
        // is nonzero, the adapter is re-read and reapplied.
        if ((dirtyFlags & 0xbL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.adapter
                    viewModelAdapter = ViewModel.adapter;
                }
                // Re-registers slot 0 on the current view model's adapter field, or drops the
                // listener when the view model is null.
                updateRegistration(0, viewModelAdapter);

                if (viewModelAdapter != null) {
                    // read ViewModel.adapter.get()
                    commentListGet = viewModelAdapter.get();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Each pass creates a new grid layout manager from the root's context, so the adapter
            // and layout manager are always set as a pair. With a null view model or field, the
            // adapter argument is null.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, commentListGet, LayoutManagerFactory.createGridLayoutManager(((CommentListBindingImpl.this)).getRoot().getContext(), 6));
        }
    }
}
