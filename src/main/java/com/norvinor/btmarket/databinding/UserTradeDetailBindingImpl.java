/*
 * Binds a trade-detail screen to a UserTradeDetailViewModel. The views are pulled from the
 * inflated layout once; each rebind then reads the view model's observable fields and trade entity
 * and writes texts, visibilities, click commands, adapters and an enabled state into those views.
 * Change tracking lives in one bit mask, mDirtyFlags. setViewModel, invalidateAll and five
 * observable callbacks routed through onFieldChange each set a bit and request a rebind.
 * executeBindings takes and clears the mask under the object lock and updates only the view groups
 * whose bits are set. Each observable is re-registered in slot 0 to 4 during executeBindings,
 * which links it to the matching onFieldChange case, so slot numbers, bits and masks must change
 * together.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.UserTradeDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

import java.util.List;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class UserTradeDetailBindingImpl extends UserTradeDetailBindingBase {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag; mapBindings puts them at indices 25
     * and 26 of the bindings array, which the constructor passes to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 25);
        sViewsWithIds.put(R.id.layout_bottom, 26);
    }

    /**
     * Each view is taken from the bindings array by a fixed index and cast to its layout type, so
     * the layout must keep the same indices and view classes.
     */
    private final FrameLayout rootFrame;
    private final LinearLayout headerLayout;
    private final TextView passwordText;
    private final TextView moneyText;
    private final TextView totalPayText;
    private final BorderTextView stateText;
    private final LinearLayout emptyStateLayout;
    private final TextView titleText;
    private final TextView contentText;
    private final ImageView iconImage;
    private final LinearLayout emptyListLayout;
    private final TextView offerTitleText;
    private final RecyclerView offerRecyclerView2;
    private final BorderTextView actionButtonText;
    private final ColorPressChangeButton actionButton;
    private final LinearLayout bottomLayout;
    private final TextView gameNameText;
    private final TextView categoryText;
    private final TextView dateLabelText;
    private final TextView dateText;
    private final TextView accountNameText;
    private final TextView serverNameText;
    /**
     * Starts with every bit set so the binding counts as pending before the constructor runs;
     * invalidateAll in the constructor replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public UserTradeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root into a 27-slot array: tagged views go to their tag index and
        // the two id-mapped views go to 25 and 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private UserTradeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching onFieldChange cases 0 to 4 and the
        // updateRegistration slots in executeBindings.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[26]
                , (RelativeLayout) bindings[25]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[19]
                , (TextView) bindings[16]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view, which frees the view's
        // tag; the same is done for every bound view below.
        this.rootFrame.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.passwordText = (TextView) bindings[10];
        this.passwordText.setTag(null);
        this.moneyText = (TextView) bindings[11];
        this.moneyText.setTag(null);
        this.totalPayText = (TextView) bindings[12];
        this.totalPayText.setTag(null);
        this.stateText = (BorderTextView) bindings[13];
        this.stateText.setTag(null);
        this.emptyStateLayout = (LinearLayout) bindings[14];
        this.emptyStateLayout.setTag(null);
        this.titleText = (TextView) bindings[17];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[18];
        this.contentText.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.emptyListLayout = (LinearLayout) bindings[20];
        this.emptyListLayout.setTag(null);
        this.offerTitleText = (TextView) bindings[21];
        this.offerTitleText.setTag(null);
        this.offerRecyclerView2 = (RecyclerView) bindings[22];
        this.offerRecyclerView2.setTag(null);
        this.actionButtonText = (BorderTextView) bindings[23];
        this.actionButtonText.setTag(null);
        this.actionButton = (ColorPressChangeButton) bindings[24];
        this.actionButton.setTag(null);
        this.gameNameText = (TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.categoryText = (TextView) bindings[4];
        this.categoryText.setTag(null);
        this.dateLabelText = (TextView) bindings[5];
        this.dateLabelText.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.accountNameText = (TextView) bindings[7];
        this.accountNameText.setTag(null);
        this.serverNameText = (TextView) bindings[8];
        this.serverNameText.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[9];
        this.bottomLayout.setTag(null);
        this.offerRecyclerView.setTag(null);
        this.itemRecyclerView.setTag(null);
        this.descriptionText.setTag(null);
        // setRootTag attaches this binding to the root view; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough here because 0x40 is part of every mask
            // executeBindings tests, so it forces every group. It is also the only bit that adds
            // the list decorations.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit set, including one left by a field change that has not been bound yet, means
            // a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller knows this binding did not take the
        // variable.
        boolean variableSet = true;
        // 41 is the id of the "viewModel" variable
        if (41 == variableId) {
            setViewModel((UserTradeDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserTradeDetailViewModel ViewModel) {
        // The reference is assigned outside the lock; only the flag update is guarded, because
        // executeBindings reads and clears the flags under the same lock.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property listeners with the view model's id, then schedules executeBindings.
        // Bit 0x20 makes every group except the decoration block run.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so case 0 is the canBuy field, 1
        // the button text, 2 the trade entity, 3 hasMoreOffers and 4 buyEnabled. Unknown slots
        // return false and mark nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelEntity((ObservableField<TradeEntity>) object, fieldId);
            case 3:
                return onChangeViewModelDescriptionVisible((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelActionEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableField<Boolean> ViewModelVisible, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends from set. Any other
        // id is ignored and returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEntity(ObservableField<TradeEntity> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionVisible(ObservableField<Boolean> ViewModelDescriptionVisible,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionEnabled(ObservableField<Boolean> ViewModelActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying the mask and clearing it under the lock means a change that arrives while the
        // views are updating sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserTradeDetailViewModel viewModel = this.viewModel;
        boolean payFinished;
        TradeEntity viewModelEntity;
        boolean actionEnabled;
        String categoryAndSize;
        String dateLabel;
        int bottomLayoutVisibility;
        String gameName;
        String titleString;
        int listVisibility;
        int offerListVisibility;
        String viewModelTitle;
        BindingCommand<Object> viewModelDescriptionCommand;
        BaseBindingAdapter viewModelItemAdapter;
        BaseBindingAdapter viewModelOfferAdapter2;
        int descriptionVisibility;
        BindingCommand<Object> viewModelActionCommand;
        BaseBindingAdapter viewModelOfferAdapter;
        BindingCommand<Object> viewModelTextCommand;
        BindingCommand<Object> viewModelHeaderCommand;
        int actionButtonTextVisibility;
        int contentVisibility;
        String vContent;
        String icon;
        String stateStr;
        String totalPayStr;
        String moneyStr;
        String accountName;
        String twoPassword;
        String serverName;

        // 0x7f covers the seven request bits. Example: after setViewModel alone the flags are
        // 0x20, and every group mask (0x61, 0x62, 0x60, 0x64, 0x68, 0x70) contains 0x20, so all
        // groups run except the 0x40 decoration block. After only the button text changes the
        // flags are 0x2, and only the 0x62 group rewrites the button text.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.visible
                ObservableField<Boolean> ViewModelVisible = viewModel != null ? viewModel.getCanBuy() : null;
                // Moves slot 0 to the current field object, so later changes to it come back
                // through onFieldChange case 0; a null field leaves the slot with nothing to
                // observe.
                updateRegistration(0, ViewModelVisible);

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the bottom layout.
                boolean visible = ViewDataBinding.safeUnbox(ViewModelVisible != null ? ViewModelVisible.get() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (visible) {
                        // Bits from 0x80 upward are set only in this local copy and never stored
                        // back into mDirtyFlags; of these, only 0x80 and 0x100 are read later, to
                        // pick the date.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                bottomLayoutVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                bottomLayoutVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.title
                ObservableField<String> ViewModelTitle = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(1, ViewModelTitle);

                if (ViewModelTitle != null) {
                    viewModelTitle = ViewModelTitle.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }

            // Commands and adapters are plain getters with no registration, so they are fetched
            // again only on a new view model or a full invalidation; with a null view model every
            // one becomes null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelDescriptionCommand = viewModel.getShowAllOffersCommand();
                viewModelItemAdapter = viewModel.getScreenshotAdapter();
                viewModelOfferAdapter2 = viewModel.getDetailAdapter();
                viewModelActionCommand = viewModel.getActionCommand();
                viewModelOfferAdapter = viewModel.getOfferAdapter();
                viewModelTextCommand = viewModel.getPriceCommand();
                viewModelHeaderCommand = viewModel.getGameDetailCommand();
            } else {
                viewModelDescriptionCommand = null;
                viewModelItemAdapter = null;
                viewModelOfferAdapter2 = null;
                viewModelActionCommand = null;
                viewModelOfferAdapter = null;
                viewModelTextCommand = null;
                viewModelHeaderCommand = null;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.entity
                ObservableField<TradeEntity> ViewModelEntity = viewModel != null ? viewModel.getTradeEntity() : null;
                // Slot 2 follows the entity field itself, so replacing the entity triggers a
                // rebind; changes inside an existing TradeEntity do not set any bit here.
                updateRegistration(2, ViewModelEntity);

                if (ViewModelEntity != null) {
                    viewModelEntity = ViewModelEntity.get();
                } else {
                    viewModelEntity = null;
                }

                List<TradeEntity> list;
                long fileSize;
                String title;
                List<TradeEntity.OfferEntity> offerList;
                String category;
                int payStatus;
                // With no entity every text becomes null, fileSize 0 and payStatus 0. The bound
                // texts are then cleared and the unfinished-payment path is taken.
                if (viewModelEntity != null) {
                    gameName = viewModelEntity.getGameName();
                    icon = viewModelEntity.getIcon();
                    category = viewModelEntity.getCategory();
                    list = viewModelEntity.getList();
                    vContent = viewModelEntity.getVContent();
                    fileSize = viewModelEntity.getFileSize();
                    title = viewModelEntity.getTitle();
                    stateStr = viewModelEntity.getStateStr();
                    offerList = viewModelEntity.getOfferList();
                    totalPayStr = viewModelEntity.getTotalPayStr();
                    moneyStr = viewModelEntity.getMoneyStr();
                    accountName = viewModelEntity.getAccountName();
                    payStatus = viewModelEntity.getPayStatus();
                    twoPassword = viewModelEntity.getTwoPassword();
                    serverName = viewModelEntity.getServerName();
                } else {
                    fileSize = 0L;
                    category = null;
                    payStatus = 0;
                    gameName = null;
                    list = null;
                    vContent = null;
                    title = null;
                    icon = null;
                    offerList = null;
                    stateStr = null;
                    totalPayStr = null;
                    moneyStr = null;
                    accountName = null;
                    twoPassword = null;
                    serverName = null;
                }

                // An empty content string hides contentText further down.
                boolean contentEmpty = FormatUtils.isEmpty(vContent);
                // Receives the category, an empty string and the file size, which is 0 when there
                // is no entity.
                categoryAndSize = FormatUtils.formatTagLine(category, "", fileSize);
                titleString = titleText.getResources().getString(R.string.trade_title, title);
                // Only status 1 counts as finished. Example: payStatus 1 gives the finish-time
                // label and date; 0, 2 or a missing entity give the arbiter-date label and date.
                payFinished = payStatus == 1;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (contentEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0x100 selects the finish time, 0x80 the arbiter date
                if ((dirtyFlags & 0x64L) != 0) {
                    if (payFinished) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                    }
                }

                int listSize;
                boolean listEmpty;
                // A null list counts as not empty, so listVisibility stays VISIBLE when the entity
                // has no list; only an empty list hides emptyListLayout.
                if (list != null) {
                    listSize = list.size();
                    listEmpty = list.isEmpty();
                } else {
                    listSize = 0;
                    listEmpty = false;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (listEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                boolean offerListEmpty;
                // Same rule for offers: a null offer list keeps emptyStateLayout visible and only
                // an empty one hides it.
                if (offerList != null) {
                    offerListEmpty = offerList.isEmpty();
                } else {
                    offerListEmpty = false;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (offerListEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
                dateLabel = dateLabelText.getResources()
                        .getString(payFinished ? R.string.finish_time : R.string.arbiter_date);
                // Example: a list of 2 entries hides actionButtonText, while 3 or more show it. A
                // null list counts as size 0 and also hides it.
                boolean listHasThreeOrMore = listSize >= 3;
                listVisibility = listEmpty ? View.GONE : View.VISIBLE;
                offerListVisibility = offerListEmpty ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (listHasThreeOrMore) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                actionButtonTextVisibility = listHasThreeOrMore ? View.VISIBLE : View.GONE;
            } else {
                // These values are written to views only under mask 0x64, so when the entity group
                // is skipped they are never applied.
                categoryAndSize = null;
                dateLabel = null;
                payFinished = false;
                gameName = null;
                viewModelEntity = null;
                titleString = null;
                listVisibility = 0;
                offerListVisibility = 0;
                actionButtonTextVisibility = 0;
                contentVisibility = 0;
                vContent = null;
                icon = null;
                stateStr = null;
                totalPayStr = null;
                moneyStr = null;
                accountName = null;
                twoPassword = null;
                serverName = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.descriptionVisible
                ObservableField<Boolean> ViewModelDescriptionVisible =
                        viewModel != null ? viewModel.getHasMoreOffers() : null;
                updateRegistration(3, ViewModelDescriptionVisible);

                // A null field or value unboxes to false, which hides descriptionText.
                boolean descriptionVisible = ViewDataBinding.safeUnbox(
                        ViewModelDescriptionVisible != null ? ViewModelDescriptionVisible.get() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (descriptionVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                descriptionVisibility = descriptionVisible ? View.VISIBLE : View.GONE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.actionEnabled
                ObservableField<Boolean> ViewModelActionEnabled =
                        viewModel != null ? viewModel.getBuyEnabled() : null;
                updateRegistration(4, ViewModelActionEnabled);

                // A null field or value gives false, so the action button is disabled when there
                // is no view model.
                actionEnabled = ViewDataBinding.safeUnbox(
                        ViewModelActionEnabled != null ? ViewModelActionEnabled.get() : null);
            } else {
                actionEnabled = false;
            }
        } else {
            // Reached when no request bit is set, for example a rebind with nothing pending. Every
            // later test then fails, so no view is touched.
            viewModelOfferAdapter2 = null;
            viewModelActionCommand = null;
            viewModelTextCommand = null;
            viewModelHeaderCommand = null;
            viewModelDescriptionCommand = null;
            viewModelItemAdapter = null;
            payFinished = false;
            viewModelOfferAdapter = null;
            viewModelEntity = null;
            twoPassword = null;
            moneyStr = null;
            totalPayStr = null;
            stateStr = null;
            icon = null;
            offerListVisibility = 0;
            titleString = null;
            vContent = null;
            contentVisibility = 0;
            listVisibility = 0;
            actionButtonTextVisibility = 0;
            gameName = null;
            categoryAndSize = null;
            dateLabel = null;
            accountName = null;
            serverName = null;
            actionEnabled = false;
            viewModelTitle = null;
            bottomLayoutVisibility = 0;
            descriptionVisibility = 0;
        }

        // Only the entity getter picked by payStatus is called. Example: payStatus 1 sets 0x100,
        // so only getFinishTime is read and arbiterDate stays null; normalizeDate then receives
        // the finish time.
        String arbiterDate = (dirtyFlags & 0x80L) != 0 && viewModelEntity != null
                ? viewModelEntity.getArbiterDate() : null;
        String finishTime = (dirtyFlags & 0x100L) != 0 && viewModelEntity != null
                ? viewModelEntity.getFinishTime() : null;
        String dateString = (dirtyFlags & 0x64L) != 0
                ? DateUtils2.normalizeDate(payFinished ? finishTime : arbiterDate) : null;

        // Runs on a new view model or a full invalidation and re-attaches click commands and
        // adapters, each time with a newly created layout manager.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.setOnClick(this.headerLayout, viewModelHeaderCommand, false);
            ViewBindings.setOnClick(this.offerTitleText, viewModelTextCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.offerRecyclerView2, viewModelOfferAdapter2,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            // offerTitleText and actionButtonText share the same price command, so both fire the
            // same action.
            ViewBindings.setOnClick(this.actionButtonText, viewModelTextCommand, false);
            ViewBindings.setOnClick(this.actionButton, viewModelActionCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.offerRecyclerView, viewModelOfferAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.itemRecyclerView, viewModelItemAdapter,
                    LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 3));
            ViewBindings.setOnClick(this.descriptionText, viewModelDescriptionCommand, false);
        }
        // Writes every entity-derived text and visibility together, so a null entity clears all of
        // them at once.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.passwordText, twoPassword);
            TextViewBindingAdapter.setText(this.moneyText, moneyStr);
            TextViewBindingAdapter.setText(this.totalPayText, totalPayStr);
            TextViewBindingAdapter.setText(this.stateText, stateStr);
            this.emptyStateLayout.setVisibility(offerListVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            TextViewBindingAdapter.setText(this.contentText, vContent);
            this.contentText.setVisibility(contentVisibility);
            ImageBinder.loadImage(this.iconImage, icon, 5, 0, false, (String) null, false, 0, 0, false,
                    false, false, (Refreshable) null, false);
            this.emptyListLayout.setVisibility(listVisibility);
            this.actionButtonText.setVisibility(actionButtonTextVisibility);
            TextViewBindingAdapter.setText(this.gameNameText, gameName);
            TextViewBindingAdapter.setText(this.categoryText, categoryAndSize);
            TextViewBindingAdapter.setText(this.dateLabelText, dateLabel);
            TextViewBindingAdapter.setText(this.dateText, dateString);
            TextViewBindingAdapter.setText(this.accountNameText, accountName);
            TextViewBindingAdapter.setText(this.serverNameText, serverName);
        }
        // Bit 0x40 is set only by invalidateAll, so dividers and nested-scrolling settings are
        // applied on a full invalidation and not when the view model is replaced or a field
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.offerRecyclerView2,
                    LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(5.0F), 0));
            RecyclerViewBindingAdapter.setNestedScrolling(this.offerRecyclerView2, false);
            RecyclerViewBindingAdapter.addDivider(this.offerRecyclerView,
                    LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(10.0F), 0, true));
            RecyclerViewBindingAdapter.setNestedScrolling(this.offerRecyclerView, false);
            RecyclerViewBindingAdapter.setNestedScrolling(this.itemRecyclerView, false);
            RecyclerViewBindingAdapter.addDivider(this.itemRecyclerView,
                    LayoutManagerFactory.createBothDivider(20, 0, false));
        }
        // Bound only when the enabled flag, the view model or the whole binding changed.
        if ((dirtyFlags & 0x70L) != 0) {
            this.actionButton.setEnabled(actionEnabled);
        }
        // The button label comes from the view model's button-text field and is cleared when that
        // field or the view model is null.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelTitle);
        }
        // A false or missing canBuy value collapses the bottom layout to GONE.
        if ((dirtyFlags & 0x61L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        // descriptionText is hidden unless hasMoreOffers is true; its click command was attached
        // in the 0x60 group above.
        if ((dirtyFlags & 0x68L) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
    }
}
