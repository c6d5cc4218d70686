/*
 * Binds a MyGiftFragmentViewModel to a gift list screen: a search box two-way bound to
 * getSearchText, a cover image loaded from the selected gift's cover and clickable through
 * getGameDetailCommand, a RecyclerView with refresh listeners, and an included title binding that
 * receives the same view model. Two observable fields hold slots 0 and 1; their changes,
 * setViewModel and invalidateAll set bits in mDirtyFlags, and executeBindings updates only views
 * whose masks overlap, then runs the title binding's own pending work. Invalidation and pending
 * checks are passed on to the title binding too.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gift.fragment.MyGiftFragmentViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftFragmentBinding3 extends AbstractGiftFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The included title's binding; setContainedBinding makes its rebind requests go through this
     * binding, which runs it at the end of executeBindings.
     */
    private final ViewModelActivityBinding titleBinding;
    private final LinearLayout rootLayout;

    static {
        // Slot 0, the root, includes view_common_title, whose binding lands at slot 5; rl_search
        // is an id-only view at slot 6, making seven slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"view_common_title"}
                , new int[] {5}
                , new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 6);
    }

    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Runs after each edit of searchEditText and copies its text into getSearchText, reading
        // this.viewModel at call time; a null view model or field drops the text.
        @Override
        public void onChange() {
            //         is viewModel.getSearchText()
            //         is viewModel.getSearchText().set((java.lang.String))
            MyGiftFragmentViewModel viewModel = GiftFragmentBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSearchText()
            ObservableField<String> viewModelSearchText = null;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);

            String searchEditTextgetText = TextViewBindingAdapter.getTextString(searchEditText);


            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                boolean viewModelSearchTextJavaLangObjectNull = false;

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {



                    // set notifies slot 1, marking bit 2, so the next pass writes this text back
                    // into searchEditText through setText.
                    viewModelSearchText.set(((String) (searchEditTextgetText)));
                }
            }
        }
    };
    /**
     * Bit map: 1 selected-gift field, 2 search-text field, 4 view model replaced, 8 full rebind;
     * -1 until invalidateAll sets 8 in the constructor.
     */
    private long mDirtyFlags = -1;

    private GiftFragmentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings order: 0 rootLayout, 1 coverImageView, 2 searchEditText, 3 refreshLayout, 4
        // recyclerView, 5 title binding, 6 search layout; 2 observable slots are reserved.
        super(bindingComponent, root, 2
        		, (SearchEditText) bindings[2]
        		, (AutoImageView) bindings[1]
        		, (RecyclerView) bindings[4]
        		, (SmartRefreshLayout) bindings[3]
        		, (LinearLayout) bindings[6]
        );

        this.searchEditText.setTag(null);
        this.coverImageView.setTag(null);
        // The cast holds because mapBindings stores the included layout's binding object at slot 5
        // rather than a view.
        this.titleBinding = (ViewModelActivityBinding) bindings[5];
        setContainedBinding(titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GiftFragmentBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Overwrites the bits with 8, which is in every mask, and invalidates the title binding as
     * well, so both rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Also reports pending work when only the title binding has some, since that work runs inside
     * this binding's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 41 is handled, cast to MyGiftFragmentViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((MyGiftFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 lies in masks 0xd, 0xc and 0xe, so a new view model re-reads both fields, moves both
     * registrations, re-fetches listeners, command and adapter, and hands the view model to the
     * title; bit 8 stays clear, so the watcher is not re-attached.
     */
    public void setViewModel(MyGiftFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the updateRegistration slot: 0 for getSelectedGift, 1 for getSearchText.
     * Only fieldId 0, the whole-value change from ObservableField.set, marks a bit; returning true
     * makes ViewDataBinding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGift((ObservableField<GiftEntity>) object, fieldId);
            case 1:
                return onChangeKeyword((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGift(ObservableField<GiftEntity> Gift, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyword(ObservableField<String> Keyword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are copied and cleared under the lock, so a change during this pass is kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableField<GiftEntity> viewModelGift = null;
        String viewModelGiftgetValueCover = null;
        ObservableField<String> viewModelKeyword = null;
        String viewModelKeywordgetValue = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelLoadMoreListener = null;
        GiftEntity viewModelGiftgetValue = null;
        BindingCommand<Object> viewModelGameDetailCommand = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelRefreshListener = null;
        BaseBindingAdapter viewModelGiftAdapter = null;
        MyGiftFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: selecting another gift sets bit 1; 1 & 0xd is nonzero, so the cover is
            // re-read and reloaded, while 1 & 0xc and 1 & 0xe are 0, leaving the list, listeners
            // and search text alone.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSelectedGift()
                    viewModelGift = viewModel.getSelectedGift();
                }
                // Registering null drops the old gift field; a null field or gift leaves the cover
                // value null when it reaches loadImage.
                updateRegistration(0, viewModelGift);


                if (viewModelGift != null) {
                    // read viewModel.getSelectedGift().get()
                    viewModelGiftgetValue = viewModelGift.get();
                }


                if (viewModelGiftgetValue != null) {
                    // read viewModel.getSelectedGift().get().getCover()
                    viewModelGiftgetValueCover = viewModelGiftgetValue.getCover();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadMoreListener()
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                }
                if (viewModel != null) {
                    // read viewModel.getGameDetailCommand()
                    viewModelGameDetailCommand = viewModel.getGameDetailCommand();
                }
                if (viewModel != null) {
                    // read viewModel.getRefreshListener()
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
                if (viewModel != null) {
                    // read viewModel.getGiftAdapter()
                    viewModelGiftAdapter = viewModel.getGiftAdapter();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSearchText()
                    viewModelKeyword = viewModel.getSearchText();
                }
                // Slot 1 now follows the current search field, or nothing when there is no view
                // model.
                updateRegistration(1, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.getSearchText().get()
                    viewModelKeywordgetValue = viewModelKeyword.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.searchEditText, viewModelKeywordgetValue);
        }
        // The watcher is added only on a full rebind; the listener reads this.viewModel itself, so
        // a swapped view model needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchTextListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBinder.loadImage(this.coverImageView, viewModelGiftgetValueCover, 15, R.drawable.bg_ad, false, (String) null, false, 0, 0, false, false, true, (Refreshable) null, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClick(this.coverImageView, viewModelGameDetailCommand, false);
            this.titleBinding.setViewModel(viewModel);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelGiftAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelLoadMoreListener);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        // Runs after setViewModel above, letting the title binding apply its pending changes in
        // this same pass, including the rebinds it routed through this binding.
        executeBindingsOn(this.titleBinding);
    }
}
