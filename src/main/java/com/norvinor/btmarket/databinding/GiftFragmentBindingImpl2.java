/*
 * Loads one image, the view model's rebate image path, into the image view inside a scroll view.
 * setViewModel and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then calls loadImage. With a null view model
 * the path stays null, and loadImage still runs with it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel;

public class GiftFragmentBindingImpl2 extends GiftFragmentBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.ImageView imageView;
    // Dirty flags
    private  long dirtyFlags = -1L;
    public GiftFragmentBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's two views into an array: index 0 is the root scroll
        // view and index 1 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GiftFragmentBindingImpl2(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Zero observed fields are tracked, which is why onFieldChange just returns false.
        super(bindingComponent, root_, 0
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending view model bit is overwritten, but both bits
            // pass the same 0x3 masks in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((GiftFragmentViewModel) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GiftFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that bits a setter sets during this pass
            // survive and trigger a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelRebateImagePath = null;
        com.norvinor.btmarket.ui.gift.fragment.GiftFragmentViewModel viewModel = this.viewModel;

        // Either bit re-reads the path; for example, flags 0x1 from setViewModel give 0x1 & 0x3 =
        // 0x1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rebateImagePath
                    viewModelRebateImagePath = viewModel.getRebateImagePath();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.imageView, viewModelRebateImagePath, 0, 0, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
