/*
 * Binds an ImageViewModel to a RelativeLayout that holds a view pager, an image view and a
 * MagicIndicator. Setting the view model marks bit 0x1 and asks for a rebind. executeBindings then
 * reads the pager adapter, the start position and a click command from the view model and applies
 * them to the pager and the image view. The indicator is exposed as a field, but nothing in this
 * binding sets anything on it.
 */
package com.norvinor.btmarket.databinding;

import android.view.View;

import com.norvinor.btmarket.R;

public class ImageBindingImpl extends ImageBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the indicator is looked up by id, into slot 3. The pager and the image view are
        // found through their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView imageView;

    public ImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: 0 is the root, 1 the view pager, 2 the image view and 3 the
        // indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[3]
            , (com.norvinor.btmarket.widget.MyViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 test in executeBindings, so the first pass
                // binds everything.
                mDirtyFlags = 0x2L;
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
        // Only variable id 14 is accepted, and other ids return false.
        if (14 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.image.ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.image.ImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.image.ImageViewModel viewModel = mViewModel;
        // These defaults apply when the view model is null: position 0, no adapter and no click
        // command.
        int viewModelIndex = 0;
        com.norvinor.btmarket.adapter.DataHolder viewModelPagerAdapter = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> viewModelOnItemClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // createDownloadCommand is called again, with the root view's context, on every pass
            // that reaches this point.
            if (viewModel != null) {
                // read ViewModel.pagerAdapter
                viewModelPagerAdapter = viewModel.getAdapter();
                // read ViewModel.index
                viewModelIndex = viewModel.getPosition();
                // read ViewModel.onItemClick
                viewModelOnItemClick = viewModel.createDownloadCommand(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.imageView, viewModelOnItemClick, false);
            // The pager receives its adapter and the index read above. With a null view model,
            // that is a null adapter and index 0.
            com.norvinor.btmarket.htmlattr.pager.PagerBindings.setPagerAdapter(this.viewPager, viewModelPagerAdapter, viewModelIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
