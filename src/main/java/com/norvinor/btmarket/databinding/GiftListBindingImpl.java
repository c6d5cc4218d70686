/*
 * Binds a GiftListFragmentViewModel to the gift list page: a search field with two-way text, an ad
 * image showing the selected gift's cover, the gift list with refresh and load-more listeners, and
 * an included title bar. Two observables are watched: the selected gift (local field 0, bit 0x1)
 * and the search text (local field 1, bit 0x2). Bit 0x4 marks a new view model and 0x8 a full
 * rebind. Edits in the search field flow back into the view model through an inverse listener, and
 * each pass ends by running the included title's own bindings.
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
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftListBindingImpl extends GiftListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total; index 0, the LinearLayout root, is the parent that holds the
        // include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view_common_title layout is included at slot 5 and bound through its own binding,
        // ViewModelActivityBinding.
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {5}, new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // rl_search is mapped at slot 6 and becomes layoutSearch.
        sViewsWithIds.put(R.id.rl_search, 6);
    }
    // views
    private final ViewModelActivityBinding includedTitle;
    private final LinearLayout mboundView0;

    // writes the edited search text back into viewModel.searchText
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after text changes in searchEditText once setTextWatcher installs this
            // listener. With no view model or no search field, the typed text is dropped.
            String searchText = TextViewBindingAdapter.getTextString(searchEditText);
            GiftListFragmentViewModel viewModel = GiftListBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    // Setting the field fires onChangeViewModelSearchText, so a rebind follows and
                    // writes the same text back; TextViewBindingAdapter.setText skips text that
                    // has not changed, so this does not loop.
                    viewModelSearchText.set(searchText);
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public GiftListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (SearchEditText) bindings[2]
            , (AutoImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (LinearLayout) bindings[6]
            );
        this.searchEditText.setTag(null);
        this.imageAd.setTag(null);
        this.includedTitle = (ViewModelActivityBinding) bindings[5];
        // Makes this binding the parent of the included one, so the included binding's rebinds are
        // scheduled through this binding.
        setContainedBinding(this.includedTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerGift.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask used in executeBindings (0xf, 0xd, 0xc, 0xe and 0x8), so
                // a full invalidation rebinds everything; the included title is reset as well.
                mDirtyFlags = 0x8L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts too, because its bindings are run by
        // executeBindingsOn at the end of this binding's pass.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xd, 0xc and 0xe masks, so a new view model rereads the gift
            // cover, commands, adapter and search text. It does not reinstall the text watcher
            // guarded by 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These ids match the updateRegistration calls in executeBindings: 0 for the
                // selected gift, 1 for the search text.
                return onChangeViewModelGift((android.databinding.ObservableField<com.norvinor.btmarket.entity.GiftEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGift(android.databinding.ObservableField<com.norvinor.btmarket.entity.GiftEntity> ViewModelGift, int fieldId) {
        // fieldId 0 means the field's whole value changed; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(android.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so changes during this pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        BindingCommand<Object> viewModelGameDetailOnClick = null;
        String viewModelSearchTextGet = null;
        String viewModelGiftCover = null;
        BaseBindingAdapter viewModelGiftAdapter = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreCommand = null;
        com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel viewModel = this.viewModel;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers a selected gift change, a new view model or a full rebind. Each pass
                // registers local field 0 again on the current getSelectedGift field, so later set
                // calls raise bit 0x1.
                if ((dirtyFlags & 0xdL) != 0) {

                    ObservableField<GiftEntity> viewModelGift = null;
                        if (viewModel != null) {
                            viewModelGift = viewModel.getSelectedGift();
                        }
                    updateRegistration(0, viewModelGift);

                    GiftEntity viewModelGiftGet = null;
                    if (viewModelGift != null) {
                        viewModelGiftGet = viewModelGift.get();
                    }


                    // With no selected gift the cover stays null, and null is what
                    // ImageBinder.loadImage receives.
                    if ((viewModelGiftGet) != (null)) {
                        viewModelGiftCover = viewModelGiftGet.getCover();
                    }
                }
                // 0xc: commands, listeners and the adapter come from the view model itself. They
                // are reread only for a new view model or a full rebind, never for an observable
                // change.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelOnLoadMoreCommand = viewModel.getLoadMoreListener();
                            viewModelGameDetailOnClick = viewModel.getGameDetailCommand();
                            viewModelOnRefreshListener = viewModel.getRefreshListener();
                            viewModelGiftAdapter = viewModel.getGiftAdapter();
                        }
                }
                // Example: typing sets bit 0x2 only, so this block and the setText call run while
                // the image, adapter and listeners are left alone.
                if ((dirtyFlags & 0xeL) != 0) {

                    ObservableField<String> viewModelSearchText = null;
                        if (viewModel != null) {
                            viewModelSearchText = viewModel.getSearchText();
                        }
                    updateRegistration(1, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        viewModelSearchTextGet = viewModelSearchText.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed once per full rebind; a null view model does not need it removed, because
            // onChange checks for null itself.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBinder.loadImage(this.imageAd, viewModelGiftCover, 15, R.drawable.bg_ad, false, (String) null, false, 0, 0, false, false, true, (Refreshable) null, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.setOnClick(this.imageAd, viewModelGameDetailOnClick, false);
            // The included title bar gets the same view model object as this binding.
            this.includedTitle.setViewModel(viewModel);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerGift, viewModelGiftAdapter, LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext()));
            RefreshBindings.bindLoadMoreListener(this.refreshLayout, viewModelOnLoadMoreCommand);
            RefreshBindings.bindRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
        }
        // Runs the included title's pending bindings after this pass, so it sees the view model
        // just set on it.
        executeBindingsOn(includedTitle);
    }
}
