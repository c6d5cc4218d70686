/*
 * Binds the trade filter screen to its view model in both directions. From the model, it fills the
 * search box with the keyword, shows or hides the keyword panel from the hasKeyword flag, attaches
 * two recycler adapters and a keyword command, and passes the model to the included title bar.
 * From the view, a text watcher writes every edit of the search box back into the keyword field.
 * Bits in dirtyFlags, set under the object's lock by setViewModel, invalidateAll and the two field
 * listeners, decide which of these groups executeBindings redoes.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.tradeFilter.TradeFilterViewModel;
import com.norvinor.btmarket.widget.SideBar;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class TradeFilterBindingImpl extends TradeFilterBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: 0 root, 1 search box, 2 side list, 3 keyword panel, 4 main list, 5
        // included title, and 6 to 8 the views listed by id below.
        sIncludes = new IncludedLayouts(9);
            sIncludes.setIncludes(0, 
            new String[] {"view_common_title"}, 
            new int[] {5}, 
            new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_side, 6);
        sViewsWithIds.put(R.id.tv_dialog, 7);
        sViewsWithIds.put(R.id.side_bar, 8);
    }
    // views
    private final ViewModelActivityBinding titleInclude;
    private final LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String searchEditTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // viewModel.getKeyword() != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel
            com.norvinor.btmarket.ui.tradeFilter.TradeFilterViewModel viewModel = TradeFilterBindingImpl.this.viewModel;
            // viewModel.getKeyword()
            android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    viewModelKeyword.set(((java.lang.String) (searchEditTextString)));
                }
            }
        }
    };

    public TradeFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TradeFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched observables: keyword in slot 0 and hasKeyword in slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (SideBar) bindings[8]
            , (TextView) bindings[7]
            );
        // Views found by binding tag have the tag cleared once captured.
        this.searchEdit.setTag(null);
        this.keywordLayout.setTag(null);
        this.titleInclude = (ViewModelActivityBinding) bindings[5];
        setContainedBinding(titleInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.sideRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x8 bit, which selects every group in executeBindings, including
                // the one-time text watcher attachment.
                dirtyFlags = 0x8L;
        }
        // The title include is invalidated with it, so its bindings are redone in the same pass.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending title work also counts, because executeBindings runs it.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id other than 41 returns false and leaves the model unchanged.
            if (41 == variableId) {
                setViewModel((TradeFilterViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(TradeFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone reruns the adapter, command, text and visibility groups, since 0x4
            // lies in masks 0xc, 0xd and 0xe. It does not rerun the text watcher group at 0x8.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers here are those passed to updateRegistration in executeBindings.
                return onChangeViewModelKeyword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheck((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(ObservableField<String> ViewModelKeyword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks only the search text for rebinding; field id 0 is the whole-value
                        // change that ObservableField.set reports.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCheck(ObservableField<Boolean> ViewModelCheck, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks only the keyword panel's visibility.
                        dirtyFlags |= 0x2L;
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
            // Bits are read and cleared together under the lock; changes arriving mid-pass set new
            // bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelKeywordGet = null;
        com.norvinor.btmarket.adapter.TradeGameAdapter viewModelSearchAdapter = null;
        com.norvinor.btmarket.ui.tradeFilter.TradeFilterViewModel viewModel = this.viewModel;
        int viewModelCheckGetViewVISIBLEViewGONE = 0;
        boolean viewModelCheckGet = false;
        com.norvinor.btmarket.adapter.TradeGameAdapter viewModelAllGamesAdapter = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.String> viewModelKeywordCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelCheck = null;
        android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or everything was invalidated. The adapters
            // and command are plain getters, not observed, so they refresh only then.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.searchAdapter
                        viewModelSearchAdapter = viewModel.getSearchAdapter();
                        // read viewModel.allGamesAdapter
                        viewModelAllGamesAdapter = viewModel.getAllGamesAdapter();
                        // read viewModel.keywordCommand
                        viewModelKeywordCommand = viewModel.getKeywordCommand();
                    }
            }
            // 0xd adds a keyword change. The listener is moved to the current keyword field before
            // its value is read.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    updateRegistration(0, viewModelKeyword);


                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.get()
                        viewModelKeywordGet = viewModelKeyword.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasKeyword
                        viewModelCheck = viewModel.getHasKeyword();
                    }
                    // A null field, as when there is no view model, removes the listener from slot
                    // 1.
                    updateRegistration(1, viewModelCheck);


                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // panel.
                    if (viewModelCheck != null) {
                        // read viewModel.hasKeyword.get()
                        viewModelCheckGet = ViewDataBinding.safeUnbox(viewModelCheck.get());
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCheckGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.hasKeyword.get() ? View.VISIBLE : View.GONE
                    viewModelCheckGetViewVISIBLEViewGONE = ((viewModelCheckGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a keyword change as well as for a new model; a null keyword clears the box.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelKeywordGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the invalidate bit attaches the inverse watcher. It is set once at construction
            // and again on later invalidateAll calls, not on each model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextWatcher);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs with the view model group; with no model, a null command and null adapters are
            // passed.
            ReplyContentAdapter.addTextWatcher(this.searchEdit, (com.norvinor.btmarket.mvvm.command.BindingCommand<ReplyContentAdapter.TextChangeEvent>)null, (com.norvinor.btmarket.mvvm.command.BindingCommand<ReplyContentAdapter.TextChangeEvent>)null, viewModelKeywordCommand);
            this.titleInclude.setViewModel(viewModel);
            // A fresh linear layout manager is created on each such pass for both lists.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelSearchAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.sideRecyclerView, viewModelAllGamesAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: setting hasKeyword to true sets 0x2, and 0x2 & 0xe is non-zero, so the
            // panel becomes VISIBLE; false or null gives GONE.
            this.keywordLayout.setVisibility(viewModelCheckGetViewVISIBLEViewGONE);
        }
        // Runs the title's own pending bindings on every pass, after its model has been set above.
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword
        flag 1 (0x2L): viewModel.hasKeyword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.hasKeyword.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.hasKeyword.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
