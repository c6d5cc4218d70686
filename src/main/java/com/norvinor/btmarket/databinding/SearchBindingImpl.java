/*
 * Concrete binding for the search screen that turns a SearchViewModel into view state. A dirty-bit
 * long records which inputs changed: the six registered ObservableFields (slots 0 to 5), the view
 * model itself, and a full invalidation. setViewModel, onFieldChange and invalidateAll set those
 * bits and request a rebind. executeBindings then takes a snapshot of the bits, reads only the
 * view-model values behind them, and pushes visibility, text, click commands, adapters and refresh
 * listeners to the views. Text typed into searchInput flows back through searchTextListener into
 * the view model's keyWord field, which is also slot 4.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.search.SearchViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.edittext.EditTextBinder;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;

public class SearchBindingImpl extends SearchBinding {

    /**
     * There are no included layouts. sViewsWithIds holds views that have an id but no binding
     * expression, so mapBindings can place them at the fixed array indexes 13 to 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The mboundView fields hold views that have binding expressions but no id. The number matches
     * their index in the array built by mapBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final android.support.v7.widget.RecyclerView mboundView10;
    private final android.widget.RelativeLayout mboundView4;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.LinearLayout mboundView9;
    /**
     * Two-way binding back-channel that the text watcher calls on each edit. It copies the
     * EditText's current text into viewModel.getKeyWord(). If either the view model or that field
     * is null, it does nothing.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.keyWord
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.norvinor.btmarket.ui.search.SearchViewModel viewModel = SearchBindingImpl.this.viewModel;
            // viewModel.keyWord
            android.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
            // viewModel.keyWord != null
            boolean viewModelSearchTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchText = viewModel.getKeyWord();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // Because keyWord is also registered as slot 4, this set() marks bit 0x10 and
                    // triggers a rebind. executeBindings then writes the same text back to
                    // searchInput.
                    viewModelSearchText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x80
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // For example, R.id.btn_back maps to index 13, so bindings[13] is the ImageView passed as
        // btnBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 13);
        sViewsWithIds.put(R.id.tv_download_count, 14);
        sViewsWithIds.put(R.id.tv_search, 15);
        sViewsWithIds.put(R.id.layout_hot, 16);
        sViewsWithIds.put(R.id.layout_history, 17);
    }

    /**
     * bindings comes from mapBindings with 18 slots. The casts depend on the layout putting each
     * view at the index used here, and a mismatch fails with a ClassCastException at construction.
     */
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.EditText) bindings[2]
                , (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[17]
                , (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[16]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                );
        // Clears the tags that data binding used to locate these views while mapping, returning
        // them to ordinary tag use.
        this.ivClear.setTag(null);
        this.searchInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.v7.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.resultList.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyLayout.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the 0x80 bit so the first pass binds everything, including the one-time text
        // watcher.
        invalidateAll();
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the view array, covering indexes 0 to 17 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full invalidation replaces any partial bits, and
                // 0x80 alone is enough to select every block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a field change, a new view model or an invalidation,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the id that setViewModel also passes to notifyPropertyChanged. Any other id leaves
        // state unchanged and returns false.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.search.SearchViewModel viewModel) {
        // Only bit 0x40 is set, yet every executeBindings block tests a mask that includes 0x40. A
        // new view model therefore re-reads all of its fields and re-registers every slot.
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the viewModel variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 is message, 1 is
        // rightCommand, 2 is history, 3 is pageState, 4 is keyWord and 5 is clearVisible. Unknown
        // slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEventState((android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) object, fieldId);
            case 2 :
                return onChangeHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeListCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(android.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        // An ObservableField reports a new value with fieldId 0, so only that case marks the slot
        // dirty. Each handler follows the same pattern with its own bit, 0x1 through 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventState(android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> ViewModelEventState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintText(android.databinding.ObservableField<java.lang.String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListCount(android.databinding.ObservableField<java.lang.Integer> ViewModelListCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once so every block in this pass sees the same instance.
        SearchViewModel viewModel = this.viewModel;
        BindingCommand<Object> viewModelClearCommand = null;
        BindingCommand viewModelSearchCommandGet = null;
        String viewModelKeyWordGet = null;
        int keyWordVisibility = 0;
        int emptyVisibility = 0;
        int pageState0Visibility = 0;
        int historyVisibility = 0;
        int pageState2Visibility = 0;
        int messageVisibility = 0;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        BindingCommand<Object> viewModelRefreshCommand = null;
        BindingCommand<Object> viewModelDownloadCommand = null;
        BaseBindingAdapter viewModelKeyWordAdapter = null;
        int downloadVisibility = 0;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        BaseBindingAdapter viewModelGameAdapter = null;
        BindingCommand<Object> viewModelClearHistoryCommand = null;
        int pageState1Visibility = 0;
        // 0xff covers all input bits. Each inner block tests its own slot bit together with 0xc0
        // (new view model or full invalidation). For example, only message changing gives 0x1 and
        // runs just the 0xc1 blocks.
        if ((dirtyFlags & 0xffL) != 0) {
            // These getters are read only when the view model itself changes, so replacing one of
            // these objects in place is not seen until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.getClearCommand();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.gameAdapter
                    viewModelGameAdapter = viewModel.getGameAdapter();
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.getRefreshCommand();
                    // read viewModel.clearHistoryCommand
                    viewModelClearHistoryCommand = viewModel.getClearHistoryCommand();
                    // read viewModel.downloadCommand
                    viewModelDownloadCommand = viewModel.getDownloadCommand();
                    // read viewModel.keyWordAdapter
                    viewModelKeyWordAdapter = viewModel.getKeyWordAdapter();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // Moves the slot-0 listener to the current message field, unhooking any earlier
                // field. Passing null simply leaves the slot unobserved.
                updateRegistration(0, viewModelMessage);

                // read FormatUtils.isEmpty(viewModel.message.get())
                boolean messageEmpty = FormatUtils.isEmpty(viewModelMessage != null ? viewModelMessage.get() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (messageEmpty) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A null view model, null field or empty message hides mboundView7.
                messageVisibility = messageEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<BindingCommand<Void>> viewModelSearchCommand = null;
                if (viewModel != null) {
                    // read viewModel.rightCommand
                    viewModelSearchCommand = viewModel.getRightCommand();
                }
                // The command is read through get() on each change of slot 1, so swapping the
                // command value rebinds mboundView1's click.
                updateRegistration(1, viewModelSearchCommand);

                if (viewModelSearchCommand != null) {
                    // read viewModel.rightCommand.get()
                    viewModelSearchCommandGet = viewModelSearchCommand.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelHistory = null;
                if (viewModel != null) {
                    // read viewModel.history
                    viewModelHistory = viewModel.getHistory();
                }
                // An empty or missing history value hides mboundView8 through the 0xc4 block
                // further down.
                updateRegistration(2, viewModelHistory);

                // read FormatUtils.isEmpty(viewModel.history.get())
                boolean historyEmpty = FormatUtils.isEmpty(viewModelHistory != null ? viewModelHistory.get() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (historyEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                historyVisibility = historyEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Integer> viewModelPageState = null;
                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                }
                updateRegistration(3, viewModelPageState);

                // read ViewDataBinding.safeUnbox(viewModel.pageState.get())
                int pageState = ViewDataBinding.safeUnbox(viewModelPageState != null ? viewModelPageState.get() : null);
                boolean pageStateIs0 = pageState == 0;
                boolean pageStateIs1 = pageState == 1;
                boolean pageStateIs2 = pageState == 2;
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (pageStateIs0) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (pageStateIs1) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (pageStateIs2) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The three states are mutually exclusive. For pageState 1, mboundView10 is
                // VISIBLE while mboundView6 and refreshLayout are GONE. A value such as 3 hides
                // all three.
                pageState0Visibility = pageStateIs0 ? android.view.View.VISIBLE : android.view.View.GONE;
                pageState1Visibility = pageStateIs1 ? android.view.View.VISIBLE : android.view.View.GONE;
                pageState2Visibility = pageStateIs2 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelKeyWord = null;
                if (viewModel != null) {
                    // read viewModel.keyWord
                    viewModelKeyWord = viewModel.getKeyWord();
                }
                // Slot 4 is the same keyWord field that searchTextListener writes to, so user
                // edits come back through here.
                updateRegistration(4, viewModelKeyWord);

                if (viewModelKeyWord != null) {
                    // read viewModel.keyWord.get()
                    viewModelKeyWordGet = viewModelKeyWord.get();
                }

                // read FormatUtils.isEmpty(viewModel.keyWord.get())
                boolean keyWordEmpty = FormatUtils.isEmpty(viewModelKeyWordGet);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (keyWordEmpty) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // An empty keyword hides ivClear. For example, "" gives GONE and "abc" gives
                // VISIBLE.
                keyWordVisibility = keyWordEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Boolean> viewModelClearVisible = null;
                if (viewModel != null) {
                    // read viewModel.clearVisible
                    viewModelClearVisible = viewModel.getClearVisible();
                }
                updateRegistration(5, viewModelClearVisible);

                // read ViewDataBinding.safeUnbox(viewModel.clearVisible.get())
                boolean clearVisible = ViewDataBinding.safeUnbox(viewModelClearVisible != null ? viewModelClearVisible.get() : null);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (clearVisible) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                    }
                }
                // emptyVisibility and downloadVisibility are always opposites, so exactly one of
                // emptyLayout and mboundView4 is shown.
                emptyVisibility = clearVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                downloadVisibility = clearVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.ivClear.setVisibility(keyWordVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the write-back from searchTextListener does not restart the edit loop.
            TextViewBindingAdapter.setText(this.searchInput, viewModelKeyWordGet);
        }
        // Applies the view-model references read in the 0xc0 block. If the view model is null,
        // these receive nulls.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindings.setOnClick(this.ivClear, viewModelClearCommand, false);
            EditTextBinder.addWatcher(this.searchInput, viewModel);
            // Each pass through this block creates a new LinearLayoutManager for both lists.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView10, viewModelKeyWordAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            ViewBindings.setOnClick(this.mboundView4, viewModelDownloadCommand, false);
            ViewBindings.setOnClick(this.mboundView9, viewModelClearHistoryCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.resultList, viewModelGameAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
            ViewBindings.setOnClick(this.emptyLayout, viewModelRefreshCommand, false);
        }
        // Set only by invalidateAll, so the text watcher that feeds searchTextListener is
        // installed on the first bind and on each full invalidation, but not when the view model
        // is replaced.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput
                    , (TextViewBindingAdapter.BeforeTextChanged)null
                    , (TextViewBindingAdapter.OnTextChanged)null
                    , (TextViewBindingAdapter.AfterTextChanged)null
                    , searchTextListener);
        }
        // Rebinds mboundView1's click when rightCommand's value or the view model changes.
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindings.setOnClick(this.mboundView1, viewModelSearchCommandGet, false);
        }
        // Applies the mutually exclusive page-state visibilities computed from pageState.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mboundView10.setVisibility(pageState1Visibility);
            this.mboundView6.setVisibility(pageState0Visibility);
            this.refreshLayout.setVisibility(pageState2Visibility);
        }
        // Applies the clearVisible pair to mboundView4 and emptyLayout.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView4.setVisibility(downloadVisibility);
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        // Shows or hides mboundView7 according to whether message is empty.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView7.setVisibility(messageVisibility);
        }
        // Shows or hides mboundView8 according to whether history is empty.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView8.setVisibility(historyVisibility);
        }
    }
}
