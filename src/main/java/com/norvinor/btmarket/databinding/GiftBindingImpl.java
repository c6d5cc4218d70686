/*
 * Binds a GiftViewModel to a scrollable detail layout with gift, cash coupon, news and VIP price
 * lists, a rebate text with a click command, and an empty view. Besides the view model itself, it
 * watches one observable: the shared GameDetailViewModel's game detail field, registered as local
 * field 0, so a change there sets bit 0x1 and rebinds. executeBindings reads the current
 * GameDetailEntity and hides each section whose data is missing. It shows the empty view only when
 * every section is missing, and attaches adapters and layout managers when the view model changes.
 * Flag bits: 0x1 game detail changed, 0x2 new view model, 0x4 full rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.CashCouponEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.entity.NewsEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ExpandTextView;

import java.util.List;

public class GiftBindingImpl extends GiftBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.tv_content to slot 13, so mapBindings places it at bindings[13], which becomes
     * textContent.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 13);
    }
    // views
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final ExpandTextView mboundView11;
    private final RelativeLayout mboundView12;
    private final RecyclerView mboundView2;
    private final RecyclerView mboundView4;
    private final LinearLayout mboundView5;
    private final RecyclerView mboundView6;
    private final LinearLayout mboundView7;
    private final RecyclerView mboundView8;
    private final LinearLayout mboundView9;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll sets the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public GiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 is the NestedScrollView root, 1 to 12 are the bound views and 13 is
        // the id-only tv_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable, the game detail field, is
        // watched.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[13]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.layoutContainer.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ExpandTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x4 alone, which executeBindings reads as everything dirty,
                // since 0x4 falls inside each of the 0x7, 0x6 and 0x4 masks.
                mDirtyFlags = 0x4L;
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
        // Variable id 22 is the only one accepted here; other ids return false.
        if (22 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; executeBindings then rereads both the game detail
            // and the adapters and command.
            mDirtyFlags |= 0x2L;
        }
        // Notifying id 22 lets observers of this binding see the variable change before the rebind
        // runs.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; its id comes from the
        // updateRegistration(0, ...) call in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGameDetail((android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGameDetail(android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity> ViewModelGameDetail, int fieldId) {
        // Only fieldId 0, a change of the field's whole value, marks the game detail dirty; other
        // ids are ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during the binding
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        GiftViewModel viewModel = this.viewModel;
        String viewModelGameDetailDataVipPrice = null;
        String viewModelGameDetailDataFanLiInfo = null;
        BaseBindingAdapter viewModelGiftAdapter = null;
        BaseBindingAdapter viewModelCouponAdapter = null;
        BindingCommand<Void> viewModelRebateOnClick = null;
        BaseBindingAdapter viewModelVipPriceAdapter = null;
        BaseBindingAdapter viewModelNewsAdapter = null;
        boolean viewModelGameDetailVoucherIsNull = false;
        boolean viewModelGameDetailGiftIsNull = false;
        boolean viewModelGameDetailNewsIsNull = false;
        boolean androidDatabindingUtilDataBindingUtilsIsEmptyVipPrice = false;
        boolean androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfo = false;
        int RecyclerVoucherViewVisibleViewGONEViewVISIBLE = 0;
        int RecyclerGiftViewVisibleViewGONEViewVISIBLE = 0;
        int RecyclerNewsViewVisibleViewGONEViewVISIBLE = 0;
        int androidDatabindingUtilDataBindingUtilsIsEmptyVipPriceViewGONEViewVISIBLE = 0;
        int androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfoViewGONEViewVISIBLE = 0;

        // 0x7 covers every flag, so any pending change re-evaluates the section visibilities and
        // the empty view.
        if ((dirtyFlags & 0x7L) != 0) {

                // Adapters and the rebate command are read only when the view model is new or
                // everything is invalidated. A game detail change alone (0x1) leaves them null,
                // and the 0x6-guarded block that uses them is skipped as well.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelGiftAdapter = viewModel.getGiftItems();
                    viewModelCouponAdapter = viewModel.getCashCouponItems();
                    viewModelRebateOnClick = viewModel.getRebateCommand();
                    viewModelVipPriceAdapter = viewModel.getVipPriceItems();
                    viewModelNewsAdapter = viewModel.getNewsItems();
                }

                GameDetailViewModel viewModelGameDetailViewModel = null;
                if (viewModel != null) {
                    // The game detail lives on the shared GameDetailViewModel returned by
                    // getShareViewModel; any null link in this chain leaves every derived value
                    // null or at its default.
                    viewModelGameDetailViewModel = viewModel.getShareViewModel();
                }
                ObservableField<GameDetailEntity> viewModelGameDetail = null;
                if (viewModelGameDetailViewModel != null) {
                    viewModelGameDetail = viewModelGameDetailViewModel.getGameDetail();
                }
                // Registering again on each pass keeps the listener on whichever ObservableField
                // the current shared view model holds, so a set on it reaches
                // onChangeViewModelGameDetail.
                updateRegistration(0, viewModelGameDetail);
                GameDetailEntity viewModelGameDetailGet = null;
                if (viewModelGameDetail != null) {
                    // get() can return null; then every list and string stays null, and the VIP
                    // price and FanLiInfo sections follow whatever FormatUtils.isEmpty returns for
                    // null.
                    viewModelGameDetailGet = viewModelGameDetail.get();
                }
                List<CashCouponEntity> viewModelGameDetailVoucher = null;
                List<GiftEntity> viewModelGameDetailGift = null;
                AppEntity viewModelGameDetailData = null;
                List<NewsEntity> viewModelGameDetailNews = null;
                if (viewModelGameDetailGet != null) {
                    viewModelGameDetailVoucher = viewModelGameDetailGet.getVoucher();
                    viewModelGameDetailGift = viewModelGameDetailGet.getGift();
                    viewModelGameDetailData = viewModelGameDetailGet.getData();
                    viewModelGameDetailNews = viewModelGameDetailGet.getNews();
                }

                // Sections are judged by null lists, not empty ones: an empty but non-null
                // voucher, gift or news list keeps its section visible.
                viewModelGameDetailVoucherIsNull = (viewModelGameDetailVoucher) == (null);
                viewModelGameDetailGiftIsNull = (viewModelGameDetailGift) == (null);
                viewModelGameDetailNewsIsNull = (viewModelGameDetailNews) == (null);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelGameDetailVoucherIsNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelGameDetailGiftIsNull) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelGameDetailNewsIsNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                // VIP price and FanLiInfo come from the nested AppEntity returned by getData.
                if (viewModelGameDetailData != null) {
                    viewModelGameDetailDataVipPrice = viewModelGameDetailData.getVipPrice();
                    viewModelGameDetailDataFanLiInfo = viewModelGameDetailData.getFanLiInfo();
                }

                    RecyclerVoucherViewVisibleViewGONEViewVISIBLE = ((viewModelGameDetailVoucherIsNull) ? (View.GONE) : (View.VISIBLE));
                    RecyclerGiftViewVisibleViewGONEViewVISIBLE = ((viewModelGameDetailGiftIsNull) ? (View.GONE) : (View.VISIBLE));
                    RecyclerNewsViewVisibleViewGONEViewVISIBLE = ((viewModelGameDetailNewsIsNull) ? (View.GONE) : (View.VISIBLE));

                androidDatabindingUtilDataBindingUtilsIsEmptyVipPrice = FormatUtils.isEmpty(viewModelGameDetailDataVipPrice);
                androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfo = FormatUtils.isEmpty(viewModelGameDetailDataFanLiInfo);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(androidDatabindingUtilDataBindingUtilsIsEmptyVipPrice) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfo) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // An empty VIP price hides mboundView7 and an empty FanLiInfo hides
                    // mboundView9.
                    androidDatabindingUtilDataBindingUtilsIsEmptyVipPriceViewGONEViewVISIBLE = ((androidDatabindingUtilDataBindingUtilsIsEmptyVipPrice) ? (View.GONE) : (View.VISIBLE));
                    androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfoViewGONEViewVISIBLE = ((androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfo) ? (View.GONE) : (View.VISIBLE));
        }

        // the empty view only shows when voucher, gift and news are missing and vip price and rebate info are empty
        boolean voucherAndGiftIsNull = false;
        if ((dirtyFlags & 0x7L) != 0) {
            voucherAndGiftIsNull = viewModelGameDetailVoucherIsNull && viewModelGameDetailGiftIsNull;
            if (voucherAndGiftIsNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        boolean voucherGiftAndNewsIsNull = false;
        if ((dirtyFlags & 0x7L) != 0) {
            voucherGiftAndNewsIsNull = voucherAndGiftIsNull && viewModelGameDetailNewsIsNull;
            if (voucherGiftAndNewsIsNull) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        boolean vipPriceAlsoEmpty = false;
        if ((dirtyFlags & 0x7L) != 0) {
            vipPriceAlsoEmpty = voucherGiftAndNewsIsNull && androidDatabindingUtilDataBindingUtilsIsEmptyVipPrice;
            if (vipPriceAlsoEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        int emptyViewVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: voucher, gift and news all null, with VIP price and FanLiInfo both reported
            // empty, gives true at every step, so mboundView12 turns VISIBLE. A non-null gift list
            // alone makes the first step false, and the empty view stays GONE.
            boolean allSectionsEmpty = vipPriceAlsoEmpty && androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfo;
            if (allSectionsEmpty) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            // The empty view uses the reverse of the section mapping: true means VISIBLE here,
            // while for the sections true means GONE.
            emptyViewVisibility = ((allSectionsEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Voucher drives layoutContainer, gift drives mboundView1 and news drives mboundView5.
            // The FanLiInfo text is pushed to mboundView11 even when it is null.
            this.layoutContainer.setVisibility(RecyclerVoucherViewVisibleViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(RecyclerGiftViewVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView11, viewModelGameDetailDataFanLiInfo);
            this.mboundView12.setVisibility(emptyViewVisibility);
            this.mboundView5.setVisibility(RecyclerNewsViewVisibleViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(androidDatabindingUtilDataBindingUtilsIsEmptyVipPriceViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(androidDatabindingUtilDataBindingUtilsIsEmptyFanLiInfoViewGONEViewVISIBLE);
        }
        // Runs only for a new view model or a full rebind. mboundView2 gets the gift adapter,
        // mboundView4 the cash coupon adapter, mboundView6 the news adapter and mboundView8 the
        // VIP price adapter with a staggered grid layout manager. The rebate command goes to
        // mboundView10's click.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setOnClick(this.mboundView10, viewModelRebateOnClick, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView2, viewModelGiftAdapter, LayoutManagerFactory.createGridLayoutManager(this.getRoot().getContext(), 1));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView4, viewModelCouponAdapter, LayoutManagerFactory.createGridLayoutManager(this.getRoot().getContext(), 1));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView6, viewModelNewsAdapter, LayoutManagerFactory.createGridLayoutManager(this.getRoot().getContext(), 1));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.mboundView8, viewModelVipPriceAdapter, LayoutManagerFactory.createStaggeredGridLayoutManager(2, 1));
        }
        // One-time setup on a full rebind: the four lists sit inside the scrollView root and
        // receive setNestedScrolling(false) each, and mboundView8 gets a gray vertical divider.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerViewBindingAdapter.setNestedScrolling(this.mboundView2, false);
            RecyclerViewBindingAdapter.setNestedScrolling(this.mboundView4, false);
            RecyclerViewBindingAdapter.setNestedScrolling(this.mboundView6, false);
            RecyclerViewBindingAdapter.addDivider(this.mboundView8, LayoutManagerFactory.createVerticalDivider(1, android.graphics.Color.GRAY));
            RecyclerViewBindingAdapter.setNestedScrolling(this.mboundView8, false);
        }
    }
}
