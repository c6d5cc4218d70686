/*
 * Binds a ChooseAccountViewModel to a layout with an included common title, two RecyclerViews and
 * an image view. setViewModel and observable-field changes set bits in mDirtyFlags and request a
 * rebind; executeBindings later snapshots and clears those bits, re-registers the selected field,
 * and pushes only the affected values into views. The image is visible only while the selected
 * flag is true, and both lists get their adapter and a new linear layout manager when the model
 * changes or on the first bind.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.ui.releaseTrade.ChooseAccountViewModel;
import com.norvinor.btmarket.widget.AutoImageView;

public class ChooseAccountBinding extends AbstractChooseAccountBinding {

    /**
     * Binding of the included title layout; it receives the same view model and is executed after
     * this binding's own views.
     */
    private final ViewModelActivityBinding mboundView01;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    private final RecyclerView mboundView1;

    private final RecyclerView mboundView3;
    // bit 0: selected field, bit 1: view model, bit 2: initial bind
    private long mDirtyFlags=-1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // the common title layout sits at binding index 4
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{4}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // normal_view has no expressions bound to it but is mapped to slot 5 so the superclass can
        // receive it as a LinearLayout.
        sViewsWithIds.put(R.id.normal_view, 5);
    }

    public ChooseAccountBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a six-element array indexed by the slot
        // numbers declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChooseAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AutoImageView) bindings[2], (LinearLayout) bindings[5]);
        this.imageView.setTag(null);
        this.mboundView01 = (ViewModelActivityBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not or-ing, drops any earlier bits; bit 2 alone still matches every mask
            // in executeBindings, so everything is recomputed.
            mDirtyFlags = 4;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted; it routes to setViewModel, and any other id returns
        // false so the caller knows it was ignored.
        if (41 == variableId) {
            setViewModel((ChooseAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChooseAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 makes executeBindings reread the selected field and both adapters from the new
            // model, and pass the model to the title.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the selected field registered during executeBindings; no other slot is
                // used, so any other id reports no change.
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableField<Boolean> Selected, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            // Only whole-value changes set bit 0; a change under any other field id returns false
            // and queues nothing.
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so changes that arrive during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseAccountViewModel viewModel = this.viewModel;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        boolean viewModelSelectedGet = false;
        ObservableField<Boolean> viewModelSelected = null;
        BaseBindingAdapter viewModelSetDataAdapter = null;

        BaseBindingAdapter viewModelLeftDataAdapter = null;
        Boolean viewModelSelectedGet1 = null;


        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelSelected = viewModel.getGameSelected();
            }
            // Re-registering slot 0 moves the listener to whatever field the current model
            // returns; with a null model no field is observed.
            updateRegistration(0, viewModelSelected);


            viewModelSelectedGet1 = viewModelSelected != null ? viewModelSelected.get() : null;
            // safeUnbox turns a null Boolean into false; for example a null model gives a null
            // field, then false, then GONE for the image.
            viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelectedGet1);
            if ((dirtyFlags & 7) != 0) {
                if (viewModelSelectedGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }


                viewModelSelectedViewVISIBLEViewGONE = viewModelSelectedGet ? View.VISIBLE : View.GONE;
            // Adapters are fetched only for view-model or initial-bind changes; a selection change
            // alone leaves the lists untouched.
            if ((dirtyFlags & 6) != 0) {

                    if (viewModel != null) {

                        viewModelSetDataAdapter = viewModel.getAccountAdapter();
                        viewModelLeftDataAdapter = viewModel.getGameAdapter();
                    }
            }
        }
        if ((7 & dirtyFlags) != 0) {

            this.imageView.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }

        if ((4 & dirtyFlags) != 0) {


            // Runs only on the initial bind, since bit 2 is set by invalidateAll alone.
            ImageBinder.loadImage(this.imageView, null, 10, R.drawable.bg_ad, false, null, false, 0, 0, false, false, true, null, false);
        }
        if ((dirtyFlags & 6) != 0) {


            this.mboundView01.setViewModel(viewModel);

            // Each list gets a newly created linear layout manager whenever this block runs, along
            // with the adapter read above, which is null when the model is.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView1, viewModelSetDataAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView3, viewModelLeftDataAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));

        }
        executeBindingsOn(this.mboundView01);
    }
}
