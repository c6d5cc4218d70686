package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.home.fragment.market.MarketViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

/**
 * Flag 0x1 is the unread count, 0x2 the view model and 0x4 a full rebind. Bits 0x8 and 0x10 only
 * record which side of count > 0 was taken.
 */
public class MarketBindingImpl extends MarketBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views index slots 5 to 7 of the eight-slot bindings array.
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.iv_download, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    private final com.norvinor.btmarket.widget.magicindicator.MagicIndicator magicIndicator;
    // Dirty flags
    private  long dirtyFlags = -1L;
    public MarketBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MarketBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // One local field is registered, the unread count ObservableField, as local field 0.
        super(bindingComponent, root_, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        this.magicIndicator = (com.norvinor.btmarket.widget.magicindicator.MagicIndicator) bindings[1];
        this.magicIndicator.setTag(null);
        this.tabLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.downloadLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies in both the 0x7 and 0x6 masks, so every branch runs on a full rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((MarketViewModel) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MarketViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.home.fragment.market.MarketViewModel viewModel = this.viewModel;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelSearchCommand = null;
        java.util.ArrayList<android.databinding.ObservableField<com.norvinor.btmarket.entity.IndicatorTitleEntity>> viewModelTabTitles = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelDownloadCommand = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelCount = null;
        java.lang.Integer viewModelCountGet = null;
        int viewModelCountGet2 = 0;
        int viewModelCountInt0Count0ViewsVISIBLEViewsGONE = 0;

        // This runs when the count, the view model or the full flag changes. A null view model or
        // a null field unboxes to 0, which hides titleText.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getUnreadCount();
                }
                // Registration is updated even for null, so the listener stays on the current view
                // model's field only.
                updateRegistration(0, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.count.get())
                viewModelCountGet2 = android.databinding.ViewDataBinding.safeUnbox(viewModelCountGet);
                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.count.get()) > 0
                boolean viewModelCountGetInt0 = (viewModelCountGet2) > (0);
            // The bits set here live only in the local copy and are never stored back, so they
            // have no effect after this method returns.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCountGetInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.count.get()) > 0 ? View.VISIBLE : View.GONE
                viewModelCountInt0Count0ViewsVISIBLEViewsGONE = ((viewModelCountGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The search and download commands and the tab titles are not observed, so they are
        // refreshed only by a view model swap or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.getSearchCommand();
                    // read viewModel.tabTitles
                    viewModelTabTitles = viewModel.getTabTitles();
                    // read viewModel.downloadCommand
                    viewModelDownloadCommand = viewModel.getDownloadCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The indicator is attached to viewPager, so the pager must already be captured, which
            // the super constructor does.
            IndicatorBindings.bindIndicator(this.magicIndicator, this.viewPager, false, viewModelTabTitles, 0, false, null, null, null, true, false);
            ViewBindings.setOnClick(this.searchLayout, viewModelDownloadCommand, false);
            ViewBindings.setOnClick(this.downloadLayout, viewModelSearchCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleText.setVisibility(viewModelCountInt0Count0ViewsVISIBLEViewsGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.count.get() > 0 is false
        flag 4 (0x10L): viewModel.count.get() > 0 is true
    flag mapping end*/
}
