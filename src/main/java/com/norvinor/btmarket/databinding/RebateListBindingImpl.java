/*
 * Binds a rebate list screen: the view model supplies a RecyclerView adapter, three click commands
 * for image views and an observable flag that switches between the list and another panel.
 * setViewModel and the flag's change callback set dirty bits and request a rebind. executeBindings
 * takes and clears them, re-reading the plain values only for a new model or full refresh and the
 * flag on every pass. The included title layout receives the same model.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class RebateListBindingImpl extends RebateListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, three ImageViews 1 to 3, the RecyclerView 4, the panel LinearLayout
        // 5 and the title include 6; normalView and contentView, at 7 and 8, carry no binding
        // expressions and are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0
            , new String[] {"view_common_title"}
            , new int[] {6}
            , new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }
    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final RecyclerView recyclerView;
    private final LinearLayout mboundView5;
    // Include
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView6;

    public RebateListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RebateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked, local id 0, for the flag from getHasData.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView6 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and is also the only bit that turns nested
                // scrolling off.
                mDirtyFlags = 0x4L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.RebateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.rebate.RebateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebind the adapter, commands and include and re-read the
            // flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // fieldId 0 means the flag's value changed; bit 0x1 then only re-applies the two
        // visibilities.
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
        // localize variables for thread safety
        // viewModel.recordCommand
        BindingCommand<Void> viewModelRecordCommand = null;
        // viewModel.questionCommand
        BindingCommand<Void> viewModelQuestionCommand = null;
        // viewModel.coursePicCommand
        BindingCommand<Void> viewModelCoursePicCommand = null;
        // viewModel
        RebateViewModel viewModel = mViewModel;
        // viewModel.rebateAdapter
        BaseBindingAdapter viewModelRebateAdapter = null;
        // viewModel.enabled
        ObservableField<Boolean> viewModelEnabled = null;
        // ViewDataBinding.safeUnbox(viewModel.enabled.get()) ? View.GONE : View.VISIBLE
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        // ViewDataBinding.safeUnbox(viewModel.enabled.get()) ? View.VISIBLE : View.GONE
        int viewModelEnabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // The adapter and commands are not observable, so they are read only for a new
                // model or a full refresh; on a flag change alone they stay null here, and the
                // block that applies them is skipped too.
                if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rebateAdapter
                        viewModelRebateAdapter = viewModel.getAdapter();
                        // read viewModel.questionCommand
                        viewModelQuestionCommand = viewModel.getQuestionCommand();
                        // read viewModel.coursePicCommand
                        viewModelCoursePicCommand = viewModel.getCoursePicCommand();
                        // read viewModel.recordCommand
                        viewModelRecordCommand = viewModel.getRecordCommand();
                    }
                }


                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getHasData();
                    }
                    // With no model this registers null, which drops the observer on the old
                    // model's field.
                    updateRegistration(0, viewModelEnabled);


                    // read ViewDataBinding.safeUnbox(viewModel.enabled.get())
                    boolean viewModelEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelEnabledGetBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // 0 is View.VISIBLE and 8 is View.GONE. Example: a flag holding true gives the
                    // RecyclerView 0 and the panel 8; false, a null value or no model unboxes to
                    // false and swaps them, so exactly one of the two is shown.
                    viewModelEnabledViewGONEViewVISIBLE = ((!viewModelEnabledGetBoolean) ? (0) : (8));
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabledGetBoolean) ? (0) : (8));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView6.setViewModel(viewModel);
            ViewBindings.setOnClick(this.mboundView1, viewModelRecordCommand, false);
            ViewBindings.setOnClick(this.mboundView2, viewModelCoursePicCommand, false);
            ViewBindings.setOnClick(this.mboundView3, viewModelQuestionCommand, false);
            // A new linear layout manager is built together with the adapter on each model change
            // or full refresh.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelRebateAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 1));
        }
        // Applied on any pass with a bit set, so a flag change alone updates both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {

            this.recyclerView.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
        // Done only on a full refresh; setting a new model does not repeat it.
        if ((dirtyFlags & 0x4L) != 0) {

            RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
        }
        // Runs the included title binding's pending work in this same pass.
        executeBindingsOn(mboundView6);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !ViewDataBinding.safeUnbox(viewModel.enabled.get())
        flag 4 (0x10L): ViewDataBinding.safeUnbox(viewModel.enabled.get())
        flag 5 (0x20L): !ViewDataBinding.safeUnbox(viewModel.enabled.get())
        flag 6 (0x40L): ViewDataBinding.safeUnbox(viewModel.enabled.get())
    flag mapping end*/
}
