/*
 * Binds one filter option. A SelectEntity supplies the name and selected state of the
 * BorderTextView, and a FilterOptionViewModel supplies the refresh command that runs when that
 * view is clicked. Setters store into the superclass fields itemViewModel and selectEntity and set
 * bit 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings rebinds the text and border style
 * under mask 0x6 and the click command under mask 0x5.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.entity.SelectEntity;
import com.norvinor.btmarket.htmlattr.border.BorderColorBinder;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameList.FilterOptionViewModel;
import com.norvinor.btmarket.widget.BorderTextView;

public class SelectItemBinding extends AbstractSelectItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final BorderTextView nameView;
    private long mDirtyFlags = -1L;

    public SelectItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two tagged views: index 0 is the container and index 1 is the name view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SelectItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);


        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameView = (BorderTextView) bindings[1];
        nameView.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Bit 0x4 is in both masks, so a full pass updates the text, the style and the
                // click.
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
        boolean variableSet = true;
            // variable ids: 20 = presenter, 11 = item
            if (20 == variableId) {
                setPresenter((FilterOptionViewModel) variable);
            }
            else if (11 == variableId) {
                setItem((SelectEntity) variable);
            }
            else {
                // Ids other than presenter and item report false.
                variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(FilterOptionViewModel Presenter) {
        // The presenter is stored in the superclass field itemViewModel, which executeBindings
        // reads back as Presenter.
        this.itemViewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    public void setItem(SelectEntity item) {
        // The item is stored in selectEntity, and bit 0x2 causes the name and border to be
        // rebound.
        this.selectEntity = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        final FilterOptionViewModel Presenter = this.itemViewModel;
        final SelectEntity item = this.selectEntity;
        BindingCommand presenterRefreshCommandAndroidDataBindingCollectionsObservableArrayListItemTagSelfPresenterRefreshCommand = null;
        String itemName = null;
        boolean itemSelected = false;

        long presenterJavaLangObjectNullItemNameItemSelectedPresenterJavaLangObjectNullItemNameItemSelected = dirtyFlags & 0x6L;
        if (presenterJavaLangObjectNullItemNameItemSelectedPresenterJavaLangObjectNullItemNameItemSelected != 0) {


            // A null item binds a null name and the unselected style.
            itemName = ((item != null) ? item.getName() : null);
            itemSelected = ((item != null) ? item.getSelected() : false);
        }
        long presenterAndroidDataBindingCollectionsObservableArrayListItemBindingSelfPresenterRefreshCommand = dirtyFlags & 0x5L;
        if (presenterAndroidDataBindingCollectionsObservableArrayListItemBindingSelfPresenterRefreshCommand != 0) {


            // Fetched again only for the presenter or full-refresh bits, so replacing the item
            // does not reattach the click.
            presenterRefreshCommandAndroidDataBindingCollectionsObservableArrayListItemTagSelfPresenterRefreshCommand = (((Presenter) != null) ? Presenter.getRefreshCommand() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {


            TextViewBindingAdapter.setText(this.nameView, itemName);


            // The name and the selected style come from the same item snapshot and are applied in
            // the same block.
            BorderColorBinder.applyStyle(this.nameView, itemSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {


            // The click handler goes on the name view, not on the container.
            ViewBindings.setOnClick(this.nameView, presenterRefreshCommandAndroidDataBindingCollectionsObservableArrayListItemTagSelfPresenterRefreshCommand, false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observables are registered here.
        return false;
    }

}
