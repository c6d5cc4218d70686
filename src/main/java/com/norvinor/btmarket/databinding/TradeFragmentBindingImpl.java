/*
 * Binds the trade screen's layout to a TradeViewModel: click commands go on seven section views,
 * refresh and load-more listeners go on the refresh layout, an adapter goes on the list, and a
 * label shows the selected game's title or a placeholder string. Setters and field-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and re-applies just the groups they cover. The included common title binding
 * receives the same view model and is invalidated, checked for pending work and executed together
 * with this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class TradeFragmentBindingImpl extends AbstractTradeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The section views are held only so executeBindings can attach clicks, borders and text; the
     * digits in their names do not follow the bindings indices, for example mSection2 is
     * bindings[10] and mSection6 is bindings[2].
     */
    private final android.widget.LinearLayout mSection0;
    private final android.widget.LinearLayout mSection1;
    private final android.widget.RelativeLayout mSection2;
    private final android.widget.LinearLayout mSection3;
    private final android.widget.RelativeLayout mSection4;
    private final android.widget.LinearLayout mSection5;
    private final android.widget.TextView mSectionText;
    private final android.widget.RelativeLayout mSection6;
    private final android.widget.LinearLayout mSection7;
    private final android.widget.RelativeLayout mSection8;
    private final android.widget.LinearLayout mSection9;
    private final android.widget.RelativeLayout mSection10;
    private final android.widget.LinearLayout mSection11;
    private final android.widget.RelativeLayout mSection12;
    private final android.widget.LinearLayout mSection13;
    private final ViewModelActivityBinding mCommonTitle;

    static {
        // 23 is the size of the bindings array that mapBindings fills, so it must cover the
        // indices 0 to 22 used in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Declares the one included layout: view_common_title placed inside the view at index 0,
        // with its binding stored at index 17.
        sIncludes.setIncludes(
                0
            ,new String[] {"view_common_title"}
            ,new int[] {17}
            ,new int[] {R.layout.view_common_title});
        // Views that have ids but no bound expressions are mapped to slots 18 to 22, so
        // mapBindings can still hand them to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 18);
        sViewsWithIds.put(R.id.app_bar_layout, 19);
        sViewsWithIds.put(R.id.ll_type, 20);
        sViewsWithIds.put(R.id.tv_type, 21);
        sViewsWithIds.put(R.id.anchor_view, 22);
    }

    public TradeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the views and included
        // bindings by index; the private constructor then only casts and stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TradeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the
        // selected-game field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[22]
            , (android.support.design.widget.AppBarLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.support.design.widget.CoordinatorLayout) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[21]
            );
        this.mCommonTitle = (ViewModelActivityBinding) bindings[17];
        // Marks this binding as the container of the title binding, so rebind requests from the
        // title binding are routed through this one.
        setContainedBinding(this.mCommonTitle);;
        this.mSection0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, leaving the tag free for other
        // uses.
        this.mSection0.setTag(null);
        this.mSection1 = (android.widget.LinearLayout) bindings[1];
        this.mSection1.setTag(null);
        this.mSection2 = (android.widget.RelativeLayout) bindings[10];
        this.mSection2.setTag(null);
        this.mSection3 = (android.widget.LinearLayout) bindings[11];
        this.mSection3.setTag(null);
        this.mSection4 = (android.widget.RelativeLayout) bindings[12];
        this.mSection4.setTag(null);
        this.mSection5 = (android.widget.LinearLayout) bindings[13];
        this.mSection5.setTag(null);
        this.mSectionText = (android.widget.TextView) bindings[14];
        this.mSectionText.setTag(null);
        this.mSection6 = (android.widget.RelativeLayout) bindings[2];
        this.mSection6.setTag(null);
        this.mSection7 = (android.widget.LinearLayout) bindings[3];
        this.mSection7.setTag(null);
        this.mSection8 = (android.widget.RelativeLayout) bindings[4];
        this.mSection8.setTag(null);
        this.mSection9 = (android.widget.LinearLayout) bindings[5];
        this.mSection9.setTag(null);
        this.mSection10 = (android.widget.RelativeLayout) bindings[6];
        this.mSection10.setTag(null);
        this.mSection11 = (android.widget.LinearLayout) bindings[7];
        this.mSection11.setTag(null);
        this.mSection12 = (android.widget.RelativeLayout) bindings[8];
        this.mSection12.setTag(null);
        this.mSection13 = (android.widget.LinearLayout) bindings[9];
        this.mSection13.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first executeBindings performs a
        // full pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 41; any other id returns false, so the caller knows the
        // variable was not applied.
        switch(variableId) {
            // binding variable id of the view model
            case 41 :
                setViewModel((TradeViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    /**
     * Only records the new view model and marks bit 0x2; views change later, when the scheduled
     * rebind runs executeBindings. A null view model is accepted and leads to null commands,
     * listeners and adapter being bound.
     */
    public void setViewModel(TradeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 41 changed.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone enables every group
            // in executeBindings that tests a mask containing 0x4.
            mDirtyFlags = 0x4L;
        }
        // The included title binding is invalidated too, so its views are refreshed in the same
        // pass.
        mCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (mCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, holding viewModel.getSelectedGame(), so any other slot
        // is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelGameEntity((ObservableField) object, fieldId);
    }

    private boolean onChangeViewModelGameEntity(ObservableField<GameEntity> gameEntity, int fieldId) {
        // An ObservableField reports a change of its value with field id 0. Marking 0x1 and
        // returning true makes the base class request a rebind, which re-reads the game and
        // rewrites the label without re-binding the clicks, listeners or adapter.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.mvvm.command.BindingCommand openTradeRecordViewModelCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand openRecycleAccountViewModelCommand = null;
        android.databinding.ObservableField<com.norvinor.btmarket.db.entity.GameEntity> viewModelEntity = null;
        com.norvinor.btmarket.db.entity.GameEntity entityGetValue = null;
        com.norvinor.btmarket.adapter.BaseBindingAdapter viewModelAdapter = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand openReleaseTradeViewModelCommand = null;
        java.lang.String entityTitle = null;
        com.norvinor.btmarket.ui.home.fragment.trade.TradeViewModel viewModel = this.viewModel;
        com.norvinor.btmarket.mvvm.command.BindingCommand openTradeDetailViewModelCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand openTradeTrendViewModelCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand filterViewModelCommand = null;
        java.lang.String trade = null;
        boolean booleanViewsGONEViewsVISIBLE = false;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand openPlatformTradeViewModelCommand = null;

        // Example: after setViewModel alone, dirtyFlags is 0x2; 0x2 & 0x6 is nonzero, so every
        // command is fetched, and 0x2 & 0x7 is nonzero, so the game is re-read. After a game
        // change alone, dirtyFlags is 0x1, so the command block is skipped and only the label is
        // rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        openTradeRecordViewModelCommand = viewModel.getOpenTradeRecordCommand();
                        openRecycleAccountViewModelCommand = viewModel.getOpenRecycleAccountCommand();
                        openReleaseTradeViewModelCommand = viewModel.getOpenReleaseTradeCommand();
                        viewModelAdapter = viewModel.getTradeAdapter();
                        openTradeDetailViewModelCommand = viewModel.getOpenTradeDetailCommand();
                        openTradeTrendViewModelCommand = viewModel.getOpenTradeTrendCommand();
                        filterViewModelCommand = viewModel.getFilterCommand();
                        viewModelOnLoadMoreListener = viewModel.getOnLoadMoreListener();
                        viewModelOnRefreshListener = viewModel.getOnRefreshListener();
                        openPlatformTradeViewModelCommand = viewModel.getOpenAiWuTradeCommand();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        viewModelEntity = viewModel.getSelectedGame();
                    }
                    // Re-registers slot 0 on each pass, so the listener follows whichever field
                    // the current view model returns; passing null drops the registration.
                    updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    entityGetValue = viewModelEntity.get();
                }


                    // A missing game, including the case of a null view model or null field,
                    // selects the placeholder path.
                    booleanViewsGONEViewsVISIBLE = ((entityGetValue) == (null));
                // 0x8 and 0x10 are only set on the local copy to steer the rest of this pass; they
                // never reach mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(booleanViewsGONEViewsVISIBLE) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
            // The title is read only when a game is present, so getTitle is never called on null.
            if ((dirtyFlags & 0x8L) != 0) {
                if (entityGetValue != null) {
                    entityTitle = entityGetValue.getTitle();
                }
            }

        // Runs for a new view model or a full rebind; a game change alone (0x1) does not re-attach
        // these handlers. A fresh LinearLayoutManager is built each time this block runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mCommonTitle.setViewModel(viewModel);
            ViewBindings.setOnClick(this.mSection2, openRecycleAccountViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection4, openTradeDetailViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection5, filterViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection6, openTradeTrendViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection8, openReleaseTradeViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection10, openTradeRecordViewModelCommand, false);
            ViewBindings.setOnClick(this.mSection12, openPlatformTradeViewModelCommand, false);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreListener);
            com.norvinor.btmarket.htmlattr.refresh.RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        // The borders depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection1, true, "", 3);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection3, true, "", 3);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection7, true, "", 3);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection9, true, "", 3);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection11, true, "", 3);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelectedBorder(this.mSection13, true, "", 3);
        }
        // Example: with no game selected, the label shows R.string.selectGame; once
        // getSelectedGame holds a game, bit 0x8 was set above and the label shows that game's
        // getTitle().
        if ((dirtyFlags & 0x7L) != 0) {

                if (booleanViewsGONEViewsVISIBLE) {
                    trade = mSectionText.getResources().getString(R.string.selectGame);
                } else {
                    trade = entityTitle;
                }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSectionText, trade);
        }
        // Runs the title binding's pending work after this binding has handed it the view model in
        // the 0x6 block.
        executeBindingsOn(mCommonTitle);
    }
    // 0x1: viewModel.gameEntity, 0x2: viewModel, 0x4: full rebind; 0x8 / 0x10 choose between the game title and the placeholder text
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
