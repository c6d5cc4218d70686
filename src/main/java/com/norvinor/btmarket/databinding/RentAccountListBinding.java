/*
 * Binds the rent account list layout to a RentAccountListViewModel. The trade adapter and refresh
 * and load-more listeners go to the list and refresh container, a click command goes to the game
 * selector, and the selected game's title, or a fallback prompt, goes to typeText. setViewModel
 * and changes to the game field set bits in mDirtyFlags, and executeBindings swaps them out and
 * updates only the affected views. It then runs the included common title binding so both stay in
 * step.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rentAccount.RentAccountListViewModel;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class RentAccountListBinding extends AbstractRentAccountListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots with one include: the common title layout sits inside the view at
        // index 0 and its binding lands at index 5.
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {5}, new int[] {com.norvinor.btmarket.R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // ll_type and tv_type have ids but no expressions; mapBindings stores them at 6 and 7,
        // which feed the superclass's rootLayout and titleText.
        sViewsWithIds.put(R.id.ll_type, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
    }
    // views
    private final ViewModelActivityBinding commonTitleBinding;
    // this includes the bindings for the variable in this scope
    private final android.widget.LinearLayout typeLayout;
    private final android.widget.RelativeLayout typeContainer;
    private final android.widget.TextView typeText;
    // one bit per observable field or variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns the eight slots, the included title binding among them, which the
     * private constructor unpacks.
     */
    public RentAccountListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RentAccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.commonTitleBinding = (ViewModelActivityBinding) bindings[5];
        // Marks the title binding as contained, so its rebind requests go through this binding;
        // the overrides below forward invalidation, pending checks and execution to it.
        setContainedBinding(this.commonTitleBinding);
        this.typeLayout = (android.widget.LinearLayout) bindings[0];
        this.typeLayout.setTag(null);
        this.typeContainer = (android.widget.RelativeLayout) bindings[1];
        this.typeContainer.setTag(null);
        this.typeText = (android.widget.TextView) bindings[2];
        this.typeText.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x4 is in every mask tested on entry to executeBindings (0x7, 0x6, 0x4), so a full pass
     * re-reads everything; 0x8 is set during the pass itself. The title binding is invalidated too
     * so it rebinds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        commonTitleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work here or in the included title binding both count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the id that setViewModel passes to notifyPropertyChanged is accepted; any other returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RentAccountListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 re-reads the listeners, adapter and command and re-registers the game field; the
     * divider is not added again.
     */
    public void setViewModel(RentAccountListViewModel ViewModel) {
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
                return onGameChanged((ObservableField<GameEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the game field's value (fieldId 0) sets bit 0x1, which re-reads only the game
     * and the type text.
     */
    private boolean onGameChanged(ObservableField<GameEntity> Game, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: the game changes from null to a game titled X. Bit 0x1 is set, so the 0x7 block
     * reads the game, finds it non-null and sets 0x8 locally; the 0x8 block reads its title, and
     * typeText shows X. Listeners, adapter and divider are left alone because 0x6 and 0x4 are
     * clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentAccountListViewModel viewModel = this.viewModel;
        // read viewModel.getTradeAdapter()
        BaseBindingAdapter filterAdapter = null;
        // read viewModel.getLoadMoreListener()
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadListener = null;
        // read viewModel.getRefreshListener()
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = null;
        // read game
        GameEntity game = null;
        // read viewModel.getEmptyCommand()
        BindingCommand<Object> chooseGameCommand = null;
        // read game == null
        boolean gameEqNull = false;
        java.lang.String typeTextValue = null;
        java.lang.String gameTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // Listeners, adapter and command change only with the view model (0x2) or on a
                    // full pass (0x4).
                    if ((dirtyFlags & 0x6L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getLoadMoreListener()
                            loadListener = viewModel.getLoadMoreListener();
                            // read viewModel.getRefreshListener()
                            refreshListener = viewModel.getRefreshListener();
                            // read viewModel.getTradeAdapter()
                            filterAdapter = viewModel.getTradeAdapter();
                            // read viewModel.getEmptyCommand()
                            chooseGameCommand = viewModel.getEmptyCommand();
                        }
                    }


                    // read viewModel != null ? viewModel.getGame() : null
                    ObservableField<GameEntity> gameViewModelB = null;
                    if (viewModel != null) {
                            gameViewModelB = viewModel.getGame();
                    }
                    // Re-registering moves the listener to the current view model's game field, or
                    // drops it when there is none.
                    updateRegistration(0, gameViewModelB);


            if (gameViewModelB != null) {
                            // read viewModel.getGame().get()
                            game = gameViewModelB.get();
                        }
                        // read game == null
                        gameEqNull = game == null;
                        // 0x10 marks no game and 0x8 marks a game; only 0x8 is read later, to gate
                        // reading the title.
                        if((dirtyFlags & 0x7L) != 0) {
                            if(gameEqNull) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
            }
        if ((dirtyFlags & 0x8L) != 0) {
                if(game != null) {
                            // read game.title
                            gameTitle = game.getTitle();
                    }
        }
        // With no view model or no game, typeText falls back to the selectGame string from the
        // view's resources.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read game == null ? typeText.getResources().getString(R.string.selectGame) : game.title
                    typeTextValue = gameEqNull ? typeText.getResources().getString(R.string.selectGame) : gameTitle;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The included title binding receives the same view model whenever it changes.
            this.commonTitleBinding.setViewModel(viewModel);
            ViewBindings.setOnClick(this.typeContainer, chooseGameCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, filterAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, loadListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.typeText, typeTextValue);
        }
        // Only invalidateAll sets 0x4, so the 15dp divider is added on full passes and not on view
        // model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(15.0F), 0));
        }
        // Runs the included binding's pending bindings after this one, including the view model
        // just handed to it.
        executeBindingsOn(commonTitleBinding);
    }
}
