/*
 * Binds a game question list layout to a QuestionListViewModel. The header icon, title, popularity
 * and question/answer counts come from the view model's observable game detail. The stats row and
 * action button get click commands, and the list gets the question adapter plus refresh and
 * load-more listeners. Setting the view model, or a change to the game detail field, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under a lock
 * and refreshes only the views those bits cover. The included common title binding is given the
 * same view model and is invalidated, checked and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.questionList.QuestionListViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameQuestionHeaderBinding extends QuestionListBinding {

    /**
     * Describes the single included layout: the common title layout sits inside the root view
     * (index 0), and its binding is stored at index 9 of the mapped bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 matches the slot count passed to mapBindings below, so indices 0 through 9
        // are available.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[]{"view_common_title"}
                , new int[]{9}
                , new int[]{R.layout.view_common_title});
        // No views are mapped by id, so the bindings array is filled only from tagged views and
        // the include.
        sViewsWithIds = null;
    }

    private final LinearLayout headerLayout;
    private final ColorPressChangeButton actionButton;
    private final LinearLayout statsLayout;
    private final TextView titleText;
    private final TextView popularityText;
    private final TextView answerCountText;

    /**
     * Binding of the included common title layout; this binding sets its view model and runs its
     * pending bindings.
     */
    private final ViewModelActivityBinding commonTitle;
    private final ImageView iconImage;
    // 0x1: game detail field changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public GameQuestionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated root into a 10-slot array, whose indices match the casts in the
        // private constructor, and delegates to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameQuestionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field id 0, used for the game detail field.
        // The list and refresh views are passed to the base class, which exposes them as public
        // fields.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[7],
                (SmartRefreshLayout) bindings[6]);
        this.commonTitle = (ViewModelActivityBinding) bindings[9];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(commonTitle);
        this.headerLayout = (LinearLayout) bindings[0];
        // The tags on these views only serve to locate them during mapping, so each is cleared
        // once the view is captured; the same applies to every view below.
        this.headerLayout.setTag(null);
        this.statsLayout = (LinearLayout) bindings[1];
        this.statsLayout.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.popularityText = (TextView) bindings[4];
        this.popularityText.setTag(null);
        this.answerCountText = (TextView) bindings[5];
        this.answerCountText.setTag(null);
        this.actionButton = (ColorPressChangeButton) bindings[8];
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Queues the first full bind so every view is filled once construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x4 alone passes both the 0x7 and 0x6
            // tests in executeBindings and so rebinds everything.
            mDirtyFlags = 0x4L;
        }
        // The title is invalidated as well, so a full rebind also covers the included layout.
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
        // Only variable id 41, the view model, is accepted; any other id returns false so the
        // caller knows it was not handled. A value of another type throws ClassCastException.
        if (41 == variableId) {
            setViewModel((QuestionListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionListViewModel viewModel) {
        // Written to the base class field before the flag is set, so the queued rebind reads the
        // new value.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the game detail field that executeBindings registers through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGameDetail((android.databinding.ObservableField<GameDetailEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGameDetail(ObservableField<GameDetailEntity> ViewModelGameDetail, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; any other id is
        // ignored and returns false, so no rebind is requested.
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
        // Reading and clearing the flags in one locked step means that a change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelQuesNum = 0;
        String viewModelGameTitle = null;
        String viewModelGameIcon = null;
        GameDetailEntity viewModelGameDetailGet = null;
        BindingCommand<Void> viewModelSubmitCommand = null;
        BindingCommand<Void> viewModelGameDetailNavigatorCommand = null;
        AppEntity viewModelGameDetailGameEntity = null;
        int viewModelAnswerNum = 0;
        int viewModelPlayNum = 0;
        QuestionListViewModel viewModel = this.viewModel;
        BaseBindingAdapter viewModelQuestionAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        String numAnswerStr = null;
        ObservableField<GameDetailEntity> viewModelGameDetail = null;
        String playNumStr = null;

        // For example, dirtyFlags 0x1 (only the game detail changed) passes this test and the 0x7
        // view update below but fails the 0x6 test. Commands, adapter and listeners therefore stay
        // as they were, and only the header text and icon are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelGameDetailNavigatorCommand = viewModel.getGameDetailCommand();
                    viewModelSubmitCommand = viewModel.getSubmitCommand();
                    viewModelQuestionAdapter = viewModel.getQuestionAdapter();
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }

                if (viewModel != null) {
                    viewModelGameDetail = viewModel.getGameDetail();
                }
                // Slot 0 is re-pointed at the current game detail field on every pass; when the
                // view model or field is null, null is passed and the old listener is dropped.
                updateRegistration(0, viewModelGameDetail);

                if (viewModelGameDetail != null) {
                    viewModelGameDetailGet = viewModelGameDetail.get();
                }

                // With no game detail yet, the counts stay 0 and the title and icon stay null, so
                // the header shows zero counts and ic_empty is passed for the icon.
                if (viewModelGameDetailGet != null) {
                    viewModelQuesNum = viewModelGameDetailGet.getQuestionNum();
                    viewModelGameDetailGameEntity = viewModelGameDetailGet.getData();
                    viewModelAnswerNum = viewModelGameDetailGet.getAnswerNum();
                    viewModelPlayNum = viewModelGameDetailGet.getPlayedNum();
                }

                if (viewModelGameDetailGameEntity != null) {
                    viewModelGameTitle = viewModelGameDetailGameEntity.getTitle();
                    viewModelGameIcon = viewModelGameDetailGameEntity.getIcon();
                }

                // Both strings are formatted even when the detail is missing, using the 0
                // defaults. For example, 3 questions and 7 answers are passed to
                // questions_and_answers_ as the arguments 3 and 7, in that order.
                numAnswerStr = this.answerCountText.getResources()
                        .getString(R.string.questions_and_answers_, Integer.valueOf(viewModelQuesNum),
                        Integer.valueOf(viewModelAnswerNum));
                playNumStr = this.popularityText.getResources()
                        .getString(R.string.popularity, Integer.valueOf(viewModelPlayNum));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null view model clears the title's view model and passes null commands,
                // adapter and listeners to the helpers below.
                this.commonTitle.setViewModel(viewModel);
                ViewBindings.setOnClick(this.statsLayout, viewModelGameDetailNavigatorCommand, false);
                ViewBindings.setOnClick(this.actionButton, viewModelSubmitCommand, false);
                // A new linear layout manager is created each time this block runs, that is,
                // whenever the view model is set or a full rebind happens.
                RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelQuestionAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
                RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
                RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The icon URL goes through ImageBinder with R.drawable.ic_empty and fixed option
                // values; it is reloaded on every pass that has any of the three bits set.
                ImageBinder.loadImage(this.iconImage, viewModelGameIcon, 10, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
                TextViewBindingAdapter.setText(this.titleText, viewModelGameTitle);
                TextViewBindingAdapter.setText(this.popularityText, playNumStr);
                TextViewBindingAdapter.setText(this.answerCountText, numAnswerStr);
        }
        // Runs the included title's pending bindings after this binding's own views have been set.
        executeBindingsOn(this.commonTitle);
    }

}
