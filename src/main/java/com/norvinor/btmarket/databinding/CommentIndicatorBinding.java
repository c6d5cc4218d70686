/*
 * Fills the ViewPager's adapter from the view model's suggestions field and sizes the root
 * LinearLayout from the view model's max length. setViewModel and changes to the observed
 * suggestions field set dirty bits and request a rebind. executeBindings then snapshots and clears
 * those bits, re-registers the field, and applies only the bindings whose bits are set. The
 * indicator is located by id but gets no binding here.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;

public class CommentIndicatorBinding extends AbstractCommentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 容器
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Only the indicator is found by its id, at slot 2 of the three-slot bindings array. Slots
        // 0 and 1 are the root and the pager, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 2);
    }

    public CommentIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, used for the suggestions field in
        // executeBindings.
        super(bindingComponent, root, 1
                , (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x4, which passes both the 0x7
        // and 0x6 masks, so the first pass runs every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.comment.CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norvinor.btmarket.ui.comment.CommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 marks a new view model; like 0x4 it satisfies both masks, so the pager adapter
            // and the size are both reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the suggestions field registered by updateRegistration in
                // executeBindings.
                return onChangeCommentData((android.databinding.ObservableField<com.norvinor.btmarket.adapter.DataHolder<java.util.List<java.lang.String>, com.norvinor.btmarket.ui.comment.CommentListViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentData(android.databinding.ObservableField<com.norvinor.btmarket.adapter.DataHolder<java.util.List<java.lang.String>, com.norvinor.btmarket.ui.comment.CommentListViewModel>> CommentData, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.comment.CommentViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<com.norvinor.btmarket.adapter.DataHolder<java.util.List<java.lang.String>, com.norvinor.btmarket.ui.comment.CommentListViewModel>> CommentData = null;
        int ViewModelMaxLength = 0;
        com.norvinor.btmarket.adapter.DataHolder<java.util.List<java.lang.String>, com.norvinor.btmarket.ui.comment.CommentListViewModel> CommentDataGet = null;

        // Bit 0x1 alone, set when the suggestions field changes, takes this branch but skips the
        // max length read, whose result is used only under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {


                CommentData = ((dirtyFlags & 0x7L) != 0) ? ((viewModel != null) ? (viewModel.getSuggestionsField()) : null) : null;
                // Re-registering on each pass moves the listener to the field the current view
                // model returns, or unregisters slot 0 when the view model is null.
                updateRegistration(0, CommentData);
                CommentDataGet = ((dirtyFlags & 0x7L) != 0) ? ((CommentData != null) ? (CommentData.get()) : null) : null;
                ViewModelMaxLength = ((dirtyFlags & 0x6L) != 0) ? ((viewModel != null) ? (viewModel.getMaxLength()) : 0) : 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSize(this.mboundView0, 0, ViewModelMaxLength);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.norvinor.btmarket.htmlattr.pager.PagerBindings.setPagerAdapter(this.viewPager, CommentDataGet, 0);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
