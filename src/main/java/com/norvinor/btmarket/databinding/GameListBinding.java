/*
 * Binds the game list screen's views to a GameListViewModel. Four observable fields, the view
 * model variable and full invalidation each set a bit in one dirty mask and request a rebind.
 * executeBindings takes and clears that mask under the lock. It then reads the title text, the
 * empty flag, the list adapter and a search click command, plus plain getters for the icon clicks
 * and refresh and load-more listeners. Finally it writes only the views whose bits were set. The
 * inherited view fields come from the bindings array built in the constructor.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameList.GameListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameListBinding extends AbstractGameListBinding {

    /**
     * No included layouts in this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The views at indexes 9 and 10 have ids but no binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x8 track observable slots 0 to 3, 0x10 the view model variable and 0x20 a full
     * invalidation. The starting value -1 is replaced by 0x20 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout topLayout;
    private final RelativeLayout searchLayout;
    private final TextView titleText;
    private final ImageView leftIcon;
    private final ImageView rightIcon;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_right, 9);
        sViewsWithIds.put(R.id.filter_layout, 10);
    }

    public GameListBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the array mapBindings fills from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GameListBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // 4 observable slots, one per onFieldChange case. The views at indexes 3, 0, 10, 9, 8 and
        // 7 go to the superclass.
        super(bindingComponent, root, 4
                , (ImageView) bindings[3]
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[8]
                , (SmartRefreshLayout) bindings[7]
        );
        // mapBindings found these views through their tags; the tags are cleared once the
        // references are held.
        this.filterIcon.setTag(null);
        this.drawerLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.searchLayout = (RelativeLayout) bindings[2];
        this.searchLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.leftIcon = (ImageView) bindings[5];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[6];
        this.rightIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must follow the assignments, since the rebind it schedules writes to all these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((GameListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10 so every derived value is re-read and the registrations move to the new model.
     * It also notifies property 41 and schedules a rebind.
     */
    public void setViewModel(GameListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshCommand((ObservableField<BindingCommand<Void>>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((ObservableField<BaseBindingAdapter<AppEntity>>) object, fieldId);
            case 2 :
                return onChangeViewModelKeyword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmpty((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports, counts. Bit 0x1 rebinds
     * the search layout's click.
     */
    private boolean onChangeViewModelRefreshCommand(ObservableField<BindingCommand<Void>> ViewModelRefreshCommand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 rebinds the recycler view's adapter and layout manager.
     */
    private boolean onChangeViewModelAdapter(ObservableField<BaseBindingAdapter<AppEntity>> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rebinds the title text.
     */
    private boolean onChangeViewModelKeyword(ObservableField<String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rebinds the filter icon's visibility.
     */
    private boolean onChangeViewModelEmpty(ObservableField<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GameListViewModel viewModel = this.viewModel;
        BindingCommand<Void> backClickCommand;
        BindingCommand refreshCommand;
        String keyword;
        int filterIconVisibility;
        BaseBindingAdapter adapter;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
        BindingCommand<Void> openDrawerCommand;
        // 0x3f covers all six tracked bits; when none is set, no view is written.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // The end and center commands and both listeners come from plain getters, so they are
            // read only when the view model changed or everything is invalidated (0x30).
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                backClickCommand = viewModel.getEndCommand();
                loadMoreListener = viewModel.getLoadMoreListener();
                refreshListener = viewModel.getRefreshListener();
                openDrawerCommand = viewModel.getCenterCommand();
            } else {
                backClickCommand = null;
                loadMoreListener = null;
                refreshListener = null;
                openDrawerCommand = null;
            }
            // The command stored inside the field is read, so setting a new command on that field
            // rebinds the search layout's click.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<BindingCommand<Void>> refreshCommandField;
                if (viewModel != null) {
                    refreshCommandField = viewModel.getRightCommand();
                } else {
                    refreshCommandField = null;
                }
                updateRegistration(0, refreshCommandField);
                if (refreshCommandField != null) {
                    refreshCommand = refreshCommandField.get();
                } else {
                    refreshCommand = null;
                }
            } else {
                refreshCommand = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<BaseBindingAdapter<AppEntity>> adapterField;
                if (viewModel != null) {
                    adapterField = viewModel.getAdapterField();
                } else {
                    adapterField = null;
                }
                updateRegistration(1, adapterField);
                if (adapterField != null) {
                    adapter = adapterField.get();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }
            // The text shown in the title view comes from getTitle; a null field gives null text.
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> keywordField;
                if (viewModel != null) {
                    keywordField = viewModel.getTitle();
                } else {
                    keywordField = null;
                }
                updateRegistration(2, keywordField);
                if (keywordField != null) {
                    keyword = keywordField.get();
                } else {
                    keyword = null;
                }
            } else {
                keyword = null;
            }
            long emptyFlags = dirtyFlags & 0x38L;
            if (emptyFlags != 0L) {
                ObservableField<Boolean> emptyField;
                if (viewModel != null) {
                    emptyField = viewModel.getShowEmpty();
                } else {
                    emptyField = null;
                }
                updateRegistration(3, emptyField);
                // A null field or value counts as false. The filter icon is then INVISIBLE,
                // keeping its space, and only true makes it VISIBLE.
                boolean empty = ViewDataBinding.safeUnbox(emptyField != null ? emptyField.get() : null);
                if (emptyFlags != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                filterIconVisibility = empty ? View.VISIBLE : View.INVISIBLE;
            } else {
                filterIconVisibility = 0;
            }
        } else {
            filterIconVisibility = 0;
            backClickCommand = null;
            openDrawerCommand = null;
            keyword = null;
            refreshCommand = null;
            loadMoreListener = null;
            refreshListener = null;
            adapter = null;
        }
        // Writes come after all reads, each gated by the mask that computed its value.
        if ((dirtyFlags & 0x38L) != 0L) {
            this.filterIcon.setVisibility(filterIconVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
                        ViewBindings.setOnClick(
            this.searchLayout,
            refreshCommand,
            false);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // TextViewBindingAdapter skips the write when the text is unchanged and accepts null.
            TextViewBindingAdapter.setText(
            this.titleText,
            keyword);
        }
        // The left icon runs getEndCommand and the right icon runs getCenterCommand. Both
        // listeners are rebound on the refresh layout at the same time.
        if ((dirtyFlags & 0x30L) != 0L) {
                        ViewBindings.setOnClick(
                this.leftIcon,
                backClickCommand,
                false);
                        ViewBindings.setOnClick(
                this.rightIcon,
                openDrawerCommand,
                false);
            RefreshBindings.bindLoadMoreListener(
            this.refreshLayout,
            loadMoreListener);
            RefreshBindings.bindRefreshListener(
            this.refreshLayout,
            refreshListener);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // A new linear layout manager is created every time this runs, that is, when the
            // adapter field or the view model changes.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(
            this.recyclerView,
            adapter,
            LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
    }

}
