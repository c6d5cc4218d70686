/*
 * Binds a question detail layout to a QuestionDetailViewModel. The reply adapter and the refresh
 * and load-more listeners go to the list, and the answer command goes to the submit button. The
 * view model's observable reply state drives both the button's enabled flag and its
 * ButtonStateBinder state. setViewModel or a reply-state change sets dirty bits and requests a
 * rebind. executeBindings then uses those bits to decide which views to touch. The included common
 * title binding is invalidated, checked and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.QuestionReplyAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.htmlattr.button.ButtonStateBinder;

public class QuestionDetailBinding extends QuestionDetailBaseBinding {

    /**
     * One included layout, the common title, sits inside the root view, and its binding is stored
     * at index 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"view_common_title"}
                , new int[]{4}
                , new int[]{R.layout.view_common_title});
        // The answer layout is found by id rather than by tag, and is stored at index 5 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_answer, 5);
    }

    private final LinearLayout bottomLayout;
    private final ColorPressChangeButton submitButton;
    private final ViewModelActivityBinding commonTitle;
    // 0x1: reply state field changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public QuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the reply state field. The answer layout, list and
        // refresh views go to the base class in the order it declares.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[5],
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        this.commonTitle = (ViewModelActivityBinding) bindings[4];
        setContainedBinding(commonTitle);
        this.bottomLayout = (LinearLayout) bindings[0];
        this.bottomLayout.setTag(null);
        this.submitButton = (ColorPressChangeButton) bindings[3];
        this.submitButton.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and 0x6 tests in executeBindings, so every view is
            // rebound.
            mDirtyFlags = 0x4L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 sets the view model; any other id returns false, and a value of another type
        // throws ClassCastException.
        if (41 == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionDetailViewModel viewModel) {
        // Stored in the base class field that executeBindings reads, before the dirty bit is set.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((android.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        // Only a whole-value change (id 0, as ObservableField.set reports) marks the reply state
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means that a change arriving mid-pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCountGet = 0;
        boolean viewModelCountSubmitButtonEnabled = false;
        BindingCommand<Void> viewModelAnswerCommand = null;
        QuestionDetailViewModel viewModel = this.mViewModel;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        QuestionReplyAdapter viewModelReplyAdapter = null;
        ObservableField<Integer> viewModelCountField = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Commands, adapter and listeners are read only when the view model was set or a
                // full rebind was requested. A reply-state change alone (0x1) keeps what is
                // already bound.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelAnswerCommand = viewModel.getAnswerCommand();
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    viewModelReplyAdapter = viewModel.getReplyAdapter();
                }

                if (viewModel != null) {
                    viewModelCountField = viewModel.getReplyState();
                }
                // Slot 0 is re-pointed at the current reply state field, or cleared when it is
                // null, so later set calls on that field reach onFieldChange.
                updateRegistration(0, viewModelCountField);

                // A null field or null value unboxes to 0. For example, with no view model the
                // state is 0, so the button ends up enabled and ButtonStateBinder receives 0.
                viewModelCountGet = safeUnbox(viewModelCountField != null ? viewModelCountField.get() : null);

                // the submit button is only enabled while the reply state is 0
                viewModelCountSubmitButtonEnabled = viewModelCountGet == 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.commonTitle.setViewModel(viewModel);
                ViewBindings.setOnClick(this.submitButton, viewModelAnswerCommand, false);
                // The layout manager is recreated each time this block runs.
                RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelReplyAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
                RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
                RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The enabled flag and the state value both come from the same reply state, and
                // both are refreshed on any pass with any of the three bits set.
                this.submitButton.setEnabled(viewModelCountSubmitButtonEnabled);
                ButtonStateBinder.setState(this.submitButton, viewModelCountGet);
        }
        // Runs the included title's pending bindings after this binding's own views have been set.
        executeBindingsOn(this.commonTitle);
    }

}
