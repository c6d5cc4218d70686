/*
 * Binds a header with an image button and two texts, plus a SmartRefreshLayout and a RecyclerView,
 * to a RecycleAccountViewModel. It uses four dirty bits: 1 when the observed right-command field
 * changes, 2 when the observed title field changes, 4 when a view model is set, and 8 on a full
 * invalidation. executeBindings takes the flags and handles each part under its own mask, so a
 * change to one observed field refreshes only the views fed by it. Nested scrolling is switched
 * off only on a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.RecycleGameEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleAccountLayoutBinding extends RecycleAccountLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The right layout is the only view found by id, and it goes into slot 6.
        viewsWithIds.put(R.id.layout_right, 6);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final TextView textPrimary;
    private final TextView textSecondary;

    public RecycleAccountLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 the image button, 2 and 3 the primary and secondary texts,
        // 4 the refresh layout, 5 the recycler view and 6 the right layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private RecycleAccountLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local fields: slot 0 is the right-command field and slot 1 is the title field.
        super(bindingComponent, root, 2, (ImageButton) bindings[1],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4]);

        // The right layout in slot 6 was found by id rather than tag, so it is the one mapped view
        // whose tag is not cleared.
        this.imageButton.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.textPrimary = ((TextView) bindings[2]);
        this.textPrimary.setTag(null);
        this.textSecondary = ((TextView) bindings[3]);
        this.textSecondary.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RecycleAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecycleAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Both casts are unchecked. They rely on slots 0 and 1 being registered only with
                // those fields in executeBindings.
                return onChangeCommand((ObservableField<BindingCommand<Void>>) object, fieldId);
            case 1:
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommand(ObservableField<BindingCommand<Void>> Command,
            int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set notifies, and it
            // marks bit 1.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            // Marks bit 2, so only the title text is refreshed on the next pass.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelFAssistantRefreshListener = null;
        String textText = null;
        BaseBindingAdapter<RecycleGameEntity> viewModelAdapterGet = null;
        ObservableField<BindingCommand<Void>> viewModelButtonCommandField = null;
        BindingCommand<Void> viewModelButtonCommand = null;
        RecycleAccountViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTextGet = null;

        // Mask 15 covers all four bits, so values are read only when something is dirty.
        if ((dirtyFlags & 15L) != 0) {


            // Mask 12 is bits 4 and 8. The refresh listener and adapter are read only on a new
            // view model or a full invalidation.
            if ((dirtyFlags & 12L) != 0) {
                if (viewModel != null) {

                    viewModelFAssistantRefreshListener = viewModel.getRefreshListener();
                    viewModelAdapterGet = viewModel.getGameAdapter();
                }
            }
            // Mask 13 is 1 | 4 | 8. For example, a title-only change gives flags 2, and 2 & 13 =
            // 0, so the command is neither re-read nor rebound.
            if ((dirtyFlags & 13) != 0) {

                if (viewModel != null) {
                    viewModelButtonCommandField = viewModel.getRightCommand();
                }
                // Re-registers slot 0 on the current field, or clears it when the field is null.
                updateRegistration(0, viewModelButtonCommandField);


                if (viewModelButtonCommandField != null) {
                    viewModelButtonCommand = viewModelButtonCommandField.get();
                }
            }
            // Mask 14 is 2 | 4 | 8, which leaves out the command-field bit.
            if ((dirtyFlags & 14) != 0) {

                if (viewModel != null) {
                    viewModelTextGet = viewModel.getTitle();
                }
                // Re-registers slot 1 on the current title field, or clears it when the field is
                // null.
                updateRegistration(1, viewModelTextGet);


                if (viewModelTextGet != null) {
                    textText = viewModelTextGet.get();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            // The same command is bound to both the image button and the secondary text, and both
            // are rebound together under mask 13.
            ViewBindings.setOnClick(this.imageButton, viewModelButtonCommand, false);
            ViewBindings.setOnClick(this.textSecondary, viewModelButtonCommand, false);
        }
        if ((dirtyFlags & 14) != 0) {
            // The text is null when either the view model or its title field is null.
            TextViewBindingAdapter.setText(this.textPrimary, textText);
        }
        if ((dirtyFlags & 12) != 0) {
            // The adapter is set directly here, without a layout manager from this binding.
            this.recyclerView.setAdapter(viewModelAdapterGet);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelFAssistantRefreshListener);
        }
        // Bit 8 is set only by invalidateAll, so nested scrolling is turned off once per full
        // invalidation.
        if ((dirtyFlags & 8) != 0) {
            RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
        }
    }
}
