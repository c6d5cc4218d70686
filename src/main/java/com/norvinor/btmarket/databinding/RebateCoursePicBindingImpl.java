/*
 * Binds a course picture screen: the view model's image URL is loaded into one ImageView, and the
 * model is handed to the included title layout. Nothing observable is watched, so executeBindings
 * only does work after setViewModel or invalidateAll, and then it redoes both steps.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class RebateCoursePicBindingImpl extends RebateCoursePicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, the ImageView 1 and the title include 2; no view is found by id
        // alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0
            , new String[] {"view_common_title"}
            , new int[] {2}
            , new int[] {R.layout.view_common_title});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    // Include
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView2;

    public RebateCoursePicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RebateCoursePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no observable is ever registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView2 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; since both bits share one mask, a full refresh and
                // a new model do the same work.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateCoursePicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateCoursePicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with no registered observables, every call returns false.
        switch (localFieldId) {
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
        // localize variables for thread safety
        // viewModel
        com.norvinor.btmarket.ui.rebate.RebateCoursePicViewModel viewModel = mViewModel;
        // viewModel.picUrl
        java.lang.String viewModelPicUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null model the URL stays null and is still passed to the image
                    // loader.
                    if (viewModel != null) {
                        // read viewModel.picUrl
                        viewModelPicUrl = viewModel.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setViewModel(viewModel);
            // Only the view and the URL vary between passes; the other loader arguments are fixed
            // here.
            ImageBinder.loadImage(this.mboundView1, viewModelPicUrl, 0, 0, false, (String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable)null, false);
        }
        // Runs the included title binding's pending work in this same pass.
        executeBindingsOn(mboundView2);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
