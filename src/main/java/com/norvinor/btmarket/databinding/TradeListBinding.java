/*
 * Binds an AiWuTradeListViewModel to the trade list layout: a status text, a header bound to the
 * filter command, a price sort view and a refreshable RecyclerView. A change to the view model, or
 * to its selected game, sort type or status type observables, sets bits in dirtyFlags and requests
 * a rebind. executeBindings takes those bits, re-registers each observable it reads and updates
 * only the views whose inputs changed. The list divider is added only on a full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.htmlattr.pricesort.PriceSortBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeListViewModel;
import com.norvinor.btmarket.widget.PriceSortTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class TradeListBinding extends AbstractTradeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only normal_view has an id without a binding; it takes slot 8 of the nine-slot array,
        // after the bound views at 0 to 7.
        sViewsWithIds.put(R.id.normal_view, 8);
    }

    private final FrameLayout frameLayout;
    private final TextView statusText;
    private final LinearLayout headerLayout;
    private final TextView nameText;
    private final PriceSortTextView priceSortView;
    private final LinearLayout containerLayout;
    // Bits 0-2: observed fields, bit 3: view model, bit 4: invalidate all
    private long dirtyFlags = -1L;

    public TradeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TradeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 becomes the superclass container, slot 6 the refresh layout and slot 7 the list;
        // 3 is the number of observables registered in executeBindings.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[8]
                , (SmartRefreshLayout) bindings[6]
                , (RecyclerView) bindings[7]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.headerLayout = (LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.priceSortView = (PriceSortTextView) bindings[5];
        this.priceSortView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Bit 4 alone is enough for the first pass, because every mask in executeBindings that
        // reads the view model contains 16.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, since bit 4 covers all of them.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41, the view model, is accepted; any other id returns false.
        if (41 == variableId) {
            setViewModel((AiWuTradeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AiWuTradeListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 re-reads the listeners, commands and adapter and re-registers all three
            // observables, but it does not add the divider again, because that step needs bit 4.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In executeBindings, local id 0 is registered with getSelectedGame, 1 with getSortType
        // and 2 with getStatusType. Each handler only sets the matching bit 0, 1 or 2.
        switch (localFieldId) {
            case 0:
                return onGameChanged((ObservableField<GameEntity>) object, fieldId);
            case 1:
                return onPayStatusChanged((ObservableField<Integer>) object, fieldId);
            case 2:
                return onSaleStatusChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onGameChanged(ObservableField<GameEntity> gameEntityObservableField, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPayStatusChanged(ObservableField<Integer> integerObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSaleStatusChanged(ObservableField<Integer> integerObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The field is cleared under the lock, so a change that arrives during binding sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int saleStatusR = 0;
        Integer saleStatusValue = null;
        String saleStatusStr = null;
        BindingCommand<Object> viewModelShowFilterGameCommand = null;
        BindingCommand<Object> viewModelRefreshCommand = null;
        BindingCommand<Object> viewModelSortCommand = null;
        String gameTitleStr = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        ObservableField<Integer> viewModelSaleStatus = null;
        String gameTitle = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        ObservableField<Integer> viewModelSortType = null;
        BaseBindingAdapter viewModelTradeAdapter = null;
        GameEntity gameEntity = null;
        ObservableField<GameEntity> viewModelGame = null;
        boolean gameEmpty = false;
        AiWuTradeListViewModel viewModel = this.viewModel;
        boolean saleStatus0 = false;
        int sortTypeR = 0;
        Integer sortTypeValue = null;


        // Listeners, commands and the adapter depend only on the view model reference, so mask 24
        // (bits 3 and 4) is enough.
        if ((dirtyFlags & 24L) != 0) {
            if (viewModel != null) {
                viewModelOnLoadMoreListener = viewModel.getLoadMoreListener();
            }

            if (viewModel != null) {
                viewModelOnRefreshListener = viewModel.getRefreshListener();
            }


            if (viewModel != null) {
                viewModelRefreshCommand = viewModel.getRefreshCommand();
            }


            if (viewModel != null) {
                viewModelTradeAdapter = viewModel.getTradeAdapter();
            }


            if (viewModel != null) {
                viewModelShowFilterGameCommand = viewModel.getFilterCommand();
            }


            if (viewModel != null) {
                viewModelSortCommand = viewModel.getSortCommand();
            }

        }
        if ((dirtyFlags & 25L) != 0) {
            if (viewModel != null) {
                viewModelGame = viewModel.getSelectedGame();
            }
            // Re-registering moves the listener to the current view model's observable, or drops
            // it when that observable is null.
            updateRegistration(0, viewModelGame);

            if (viewModelGame != null) {
                gameEntity = viewModelGame.get();
            }
            if ((dirtyFlags & 25L) != 0) {
                // A null view model, a null observable and a null value all count as no game
                // selected.
                gameEmpty = (gameEntity == null);
                if ((dirtyFlags & 25L) != 0) {
                    // 0x40 and 0x20 exist only in the local copy; 0x20 lets the title be read
                    // below when a game exists.
                    if (gameEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 26L) != 0) {
            if (viewModel != null) {
                viewModelSortType = viewModel.getSortType();
            }
            updateRegistration(1, viewModelSortType);

            if (viewModelSortType != null) {
                sortTypeValue = viewModelSortType.get();
            }
            // A null sort type unboxes to 0 before it reaches the price sort view.
            sortTypeR = ViewDataBinding.safeUnbox(sortTypeValue);
        }
        if ((dirtyFlags & 28L) != 0) {
            if (viewModel != null) {
                viewModelSaleStatus = viewModel.getStatusType();
            }
            updateRegistration(2, viewModelSaleStatus);

            if (viewModelSaleStatus != null) {
                saleStatusValue = viewModelSaleStatus.get();
            }
            saleStatusR = ViewDataBinding.safeUnbox(saleStatusValue);
            // Status 0, or a null status unboxed to 0, shows the inSale string; any other value,
            // such as 1, shows sold.
            saleStatus0 = (saleStatusR == 0);
            if ((dirtyFlags & 28L) != 0) {
                if (saleStatus0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (saleStatus0) {
                saleStatusStr = statusText.getResources().getString(R.string.inSale);
            } else {
                saleStatusStr = statusText.getResources().getString(R.string.sold);
            }
        }
        // Bit 0x20 was set only when a game exists, so the title is read only when it will be
        // shown.
        if ((dirtyFlags & 32L) != 0) {
            if (gameEntity != null) {
                gameTitle = gameEntity.getTitle();
            }
        }
        // Example: with no selected game, nameText shows the selectGame string; with a game, it
        // shows the game's title, which may itself be null.
        if ((dirtyFlags & 25L) != 0) {
            if (gameEmpty) {
                gameTitleStr = nameText.getResources().getString(R.string.selectGame);
            } else {
                gameTitleStr = gameTitle;
            }
        }
        if ((dirtyFlags & 24L) != 0) {
            ViewBindings.setOnClick(this.containerLayout, viewModelRefreshCommand, false);
            ViewBindings.setOnClick(this.headerLayout, viewModelShowFilterGameCommand, false);
            ViewBindings.setOnClick(this.priceSortView, viewModelSortCommand, false);
            // Both refresh listeners go to the same SmartRefreshLayout and are passed again
            // whenever the view model changes.
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
            // A new LinearLayoutManager is built from the root context on every view model change.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelTradeAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));

        }
        if ((dirtyFlags & 28L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, saleStatusStr);
        }
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, gameTitleStr);
        }
        if ((dirtyFlags & 26L) != 0) {
            // Runs on bit 1 alone, so a sort change updates only the sort view.
            PriceSortBindings.bindPriceSortStatus(this.priceSortView, sortTypeR);
        }
        // Mask 16 is the invalidate-all bit alone, so the divider is added at construction and on
        // later invalidateAll calls, but never on a view model or field change.
        if ((dirtyFlags & 16L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createVerticalDivider(10, 0, true));

        }
    }
}
