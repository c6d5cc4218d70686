/*
 * Binds the welfare-point screen. One TextView shows the view model's observable title, two other
 * TextViews get click handlers from its record and help commands, and the included title bar
 * receives the same view model. Bits 0x1 (title changed), 0x2 (view model set) and 0x4 (full
 * invalidate) decide which of these steps executeBindings repeats. Only the title is observed, so
 * a replaced command reaches the views only through another setViewModel call.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.CommonEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class WelfarePointBindingImpl extends WelfarePointBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots are used: the root at 0, three TextViews at 1 to 3 found by tag, the
        // included view_common_title at 4, and ll_explain and ll_content at 5 and 6 found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {4}, new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_explain, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ViewModelActivityBinding includedTitle;
    private long mDirtyFlags = -1;

    public WelfarePointBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private WelfarePointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is used, for the title. The base receives slot 6 as llContent and slot
        // 5 as llExplain, in that order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[4];
        setContainedBinding(includedTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.welfarepoint.WelfarePointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.welfarepoint.WelfarePointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, through updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification (fieldId 0) marks the title dirty and triggers a
            // rebind.
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        BindingCommand<Object> viewModelHelpCommand = null;
        BindingCommand<CommonEntity> viewModelRecordCommand = null;
        WelfarePointViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // Commands are read only for a new view model or a full invalidate. A bare title
                // change (0x1) skips them, and they are used only under the same 0x6 mask below.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.helpCommand
                    viewModelHelpCommand = viewModel.getHelpCommand();
                    // read viewModel.recordCommand
                    viewModelRecordCommand = viewModel.getRecordCommand();
                }

                // The title is re-read and re-registered on any bit. After setViewModel the
                // listener moves to the new view model's title, and a null view model removes it.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.includedTitle.setViewModel(viewModel);
            // Click handlers are rebound only on passes where the commands were read. With a null
            // view model, both commands are passed as null.
            ViewBindings.setOnClick(this.mboundView2, viewModelRecordCommand, false);
            ViewBindings.setOnClick(this.mboundView3, viewModelHelpCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a title change sets 0x1, which passes 0x7, so mboundView1 gets the new
            // text. Because 0x1 & 0x6 is zero, the click handlers and title bar are left as they
            // were.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        // Runs the title bar's own pending bindings after it may have received the view model.
        executeBindingsOn(includedTitle);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
