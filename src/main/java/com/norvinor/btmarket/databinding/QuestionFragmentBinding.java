/*
 * Binds a LinearLayout holding a SmartRefreshLayout and a RecyclerView to a
 * QuestionFragmentViewModel. It uses three dirty bits: 1 when the observed adapter field changes,
 * 2 when a view model is set, and 4 on a full invalidation. executeBindings registers the adapter
 * field from getAdapter as local field 0, so later changes to it reach onFieldChange and set bit
 * 1. The refresh and load-more listeners are rebound only for bits 2 or 4, while the adapter is
 * reapplied for any bit.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.HomeQuestionEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionFragmentBinding extends QuestionFragmentBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public QuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots come from the view tags: 0 is the root, 1 the refresh layout and 2 the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private QuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the ObservableField of the adapter that executeBindings
        // registers.
        super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
            setViewModel((QuestionFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked. Slot 0 only ever holds the field registered through
                // updateRegistration(0, ...).
                return onChangeHomeQuestionList((ObservableField<BaseBindingAdapter<HomeQuestionEntity>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeQuestionList(
            ObservableField<BaseBindingAdapter<HomeQuestionEntity>> HomeQuestionList,
            int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set notifies. It sets
            // only bit 1, so the next pass refetches the adapter without touching the listeners.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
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
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelFAssistantLoadMoreListener = null;
        BaseBindingAdapter<HomeQuestionEntity> homeQuestionListGet = null;
        ObservableField<BaseBindingAdapter
                <HomeQuestionEntity>> viewModelHomeQuestionList = null;
        QuestionFragmentViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelFAssistantRefreshListener = null;

        // Mask 7 covers all three bits. For example, flags of 1 (only the field changed) give 1 &
        // 6 = 0, so the listeners stay null and unused while the adapter is still read.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {

                    viewModelFAssistantLoadMoreListener = viewModel.getLoadMoreListener();
                    viewModelFAssistantRefreshListener = viewModel.getRefreshListener();
                }
            }

            if (viewModel != null) {
                viewModelHomeQuestionList = viewModel.getAdapter();
            }
            // Moves the observer to the current field, or drops it when the field is null, so a
            // replaced field no longer sets bit 1.
            updateRegistration(0, viewModelHomeQuestionList);


            if (viewModelHomeQuestionList != null) {
                homeQuestionListGet = viewModelHomeQuestionList.get();
            }
        }
        // Bits 2 or 4 only. With a null view model, both listeners are passed as null.
        if ((dirtyFlags & 6L) != 0) {

            RefreshBindings.bindLoadMoreListener(this.refreshLayout,
                    viewModelFAssistantLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout,
                    viewModelFAssistantRefreshListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            // A new linear layout manager is created on every pass that reaches here, together
            // with the current adapter, which may be null.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, homeQuestionListGet,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }

}
