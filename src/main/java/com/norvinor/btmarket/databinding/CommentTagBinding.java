/*
 * Binds one comment tag chip. setText sets bit 0x2 and puts the string into the BorderTextView.
 * setPresenter sets bit 0x1 and makes the root layout run the presenter's tag command on click.
 * invalidateAll sets 0x4, which both masks (0x6 and 0x5) include, so a full pass updates the text
 * and the click together. No observables are registered, so changes show only after a setter or
 * invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.comment.TagItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public class CommentTagBinding extends CommentBindingBase3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    private final BorderTextView textView;
    private long mDirtyFlags = -1L;

    public CommentTagBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views: index 0 is the root layout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );


        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        textView = (BorderTextView) bindings[1];
        textView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks in executeBindings contain.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // variable ids: 20 = presenter, 19 = text
            if (20 == variableId) {
                setPresenter((TagItemViewModel) variable);
            }
            else if (19 == variableId) {
                setText((String) variable);
            }
        else {
            // Ids other than presenter and text return false; a non-String value for id 19 fails
            // at the cast.
            return false;
        }
        return true;
    }

    public void setPresenter(TagItemViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set while this pass runs trigger another
            // one.
            mDirtyFlags = 0;
        }
        final TagItemViewModel Presenter = this.presenter;
        final String text = this.text;
        BindingCommand<kotlin.Unit> presenterTagCommandAndroidDataBindingCollectionsObservableArrayListItemCommentTagPresenterTagCommand = null;

        long presenterJavaLangObjectNullTextPresenterJavaLangObjectNull = dirtyFlags & 0x5L;
        if (presenterJavaLangObjectNullTextPresenterJavaLangObjectNull != 0) {


            // A null presenter yields a null command, which is passed to setOnClick as it is.
            presenterTagCommandAndroidDataBindingCollectionsObservableArrayListItemCommentTagPresenterTagCommand = (((Presenter) != null) ? Presenter.getTagCommand() : null);
        }
        // The text is rebound only when the text changed or on a full pass; a presenter change
        // alone leaves it untouched.
        if ((dirtyFlags & 0x6L) != 0) {


                TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {


            ViewBindings.setOnClick(this.root, presenterTagCommandAndroidDataBindingCollectionsObservableArrayListItemCommentTagPresenterTagCommand, false);
        }
    }

}
