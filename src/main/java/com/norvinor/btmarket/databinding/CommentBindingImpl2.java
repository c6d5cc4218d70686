/*
 * Binds an emotion item onto one text view. setViewModel ORs bit 0x1 into the dirty flags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and, when bit
 * 0x1 or the full-rebind bit 0x4 is set, pushes the item width, click command and text to the
 * view. setContent only stores its string, and executeBindings never reads that string.
 * setVariable routes ids 20 and 37 to these two setters.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.comment.EmotionItemViewModel;

/**
 * Binds one emotion item: width, text and click command on a single text view, with no
 * observable fields.
 */
public class CommentBindingImpl2 extends AbstractCommentBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CommentBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for a single slot; with no includes and no id map, element 0 is the
        // view that the private constructor casts to the count text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is ever registered, so onFieldChange never has a
        // slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.countText.setTag(null);
        // Clears the mapping tag on the text view and tags the root with this binding.
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the view even while the view model is
        // still null, giving width 0, null text and no click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: the full-rebind bit 0x4 replaces any pending bits and is
                // part of the only mask tested in executeBindings.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 20 and 37 go to the setters; any other id returns false so the caller knows this
            // layout does not declare that variable.
            if (20 == variableId) {
                setViewModel((com.norvinor.btmarket.ui.comment.EmotionItemViewModel) variable);
            }
            else if (37 == variableId) {
                setContent((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.comment.EmotionItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of variable 20, then schedules executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setContent(java.lang.String Content) {
        // Only stored: no dirty bit is set and no rebind is requested, so a new content value
        // alone never reaches the view.
        this.content = Content;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized step means a setter that runs during this
            // pass sets its bit in the fresh zero and requests another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemWidth = 0;
        EmotionItemViewModel viewModel = this.viewModel;
        BindingCommand<kotlin.Unit> viewModelClickCommand = null;
        java.lang.String viewModelText = null;
        // Mask 0x5 is the view-model bit plus the full-rebind bit. A null view model leaves width
        // 0 and clears the text and the click command.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemWidth
                    viewModelItemWidth = viewModel.getItemWidth();
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.getClickCommand();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
            // batch finished
            if ((dirtyFlags & 0x5L) != 0) {
            // The width read from the view model, or 0 when it is null, is passed as the adapter's
            // third argument, with a fixed 0 as the second.
            ViewBindings.setSize(this.countText, 0, viewModelItemWidth);
            ViewBindings.setOnClick(this.countText, viewModelClickCommand, false);
            TextViewBindingAdapter.setText(this.countText, viewModelText);
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change event is ever consumed here.
        return false;
    }
}
