/*
 * Binds the trade detail screen to an AiWuTradeDetailViewModel. The screen has a header with game
 * icon, name, category and date, a status label, account and money texts, two lists, a share
 * action, a tip and a confirm button. Three observable fields are watched (tip text, buy-enabled
 * flag, trade entity) alongside the view model itself; each sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings snapshots and clears the bits, derives display values from the entity,
 * then updates only the view groups whose bits are set.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.content.res.Resources;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.DateUtils2;

import java.util.List;

public class AiWuTradeDetailBinding extends AiWuTradeDetailBaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // normal_view and layout_bottom have ids but no expressions, so they take slots 17 and 18,
        // after the 17 bound views.
        sViewsWithIds.put(R.id.normal_view, 17);
        sViewsWithIds.put(R.id.layout_bottom, 18);
    }
    private final android.widget.FrameLayout frameRoot;
    private final android.widget.LinearLayout layoutRoot;
    private final com.norvinor.btmarket.widget.BorderTextView textStatus;
    private final android.widget.LinearLayout layoutAction;
    private final android.widget.TextView textAction;
    private final android.support.v7.widget.RecyclerView recyclerViewAbove;
    private final com.norvinor.btmarket.widget.BorderTextView textTip;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton buttonConfirm;
    private final android.widget.ImageView imageIcon;
    private final android.widget.TextView textGameName;
    private final android.widget.TextView textCategory;
    private final android.widget.TextView textTimeLabel;
    private final android.widget.TextView textDate;
    private final android.widget.TextView textAccountName;
    private final android.widget.TextView textMoney;
    private final android.widget.TextView textTotalPay;
    /**
     * Bits: 0x1 tip text field, 0x2 buy-enabled field, 0x4 trade entity field, 0x8 view model,
     * 0x10 full invalidation; higher bits are added only to the local copy inside executeBindings.
     * It starts as all ones until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;
    public AiWuTradeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AiWuTradeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 tip text, 1 buy-enabled flag, 2 trade entity. The role list in
        // slot 11 is handed to the base class rather than kept as a private field.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.support.v7.widget.RecyclerView) bindings[11]
                );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.textStatus = (com.norvinor.btmarket.widget.BorderTextView) bindings[10];
        this.textStatus.setTag(null);
        this.layoutAction = (android.widget.LinearLayout) bindings[12];
        this.layoutAction.setTag(null);
        this.textAction = (android.widget.TextView) bindings[13];
        this.textAction.setTag(null);
        this.recyclerViewAbove = (android.support.v7.widget.RecyclerView) bindings[14];
        this.recyclerViewAbove.setTag(null);
        this.textTip = (com.norvinor.btmarket.widget.BorderTextView) bindings[15];
        this.textTip.setTag(null);
        this.buttonConfirm = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[16];
        this.buttonConfirm.setTag(null);
        this.imageIcon = (android.widget.ImageView) bindings[2];
        this.imageIcon.setTag(null);
        this.textGameName = (android.widget.TextView) bindings[3];
        this.textGameName.setTag(null);
        this.textCategory = (android.widget.TextView) bindings[4];
        this.textCategory.setTag(null);
        this.textTimeLabel = (android.widget.TextView) bindings[5];
        this.textTimeLabel.setTag(null);
        this.textDate = (android.widget.TextView) bindings[6];
        this.textDate.setTag(null);
        this.textAccountName = (android.widget.TextView) bindings[7];
        this.textAccountName.setTag(null);
        this.textMoney = (android.widget.TextView) bindings[8];
        this.textMoney.setTag(null);
        this.textTotalPay = (android.widget.TextView) bindings[9];
        this.textTotalPay.setTag(null);
        // The role list is held by the base class, so its tag is cleared only after super has
        // stored it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings, so the next pass sets all
                // views, including the divider setup that only this bit triggers.
                mDirtyFlags = 0x10L;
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
        // 41 is the id of the viewModel variable
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside masks 0x18, 0x19, 0x1a and 0x1c, so a new view model rereads all
            // three fields and reattaches every click handler and adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEntity((android.databinding.ObservableField<com.norvinor.btmarket.entity.AiWuTradeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 stands for a change of the whole observable value; other property ids leave
        // the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(android.databinding.ObservableField<com.norvinor.btmarket.entity.AiWuTradeEntity> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AiWuTradeDetailViewModel viewModel = this.viewModel;
        BaseBindingAdapter roleInfoAdapter;
        AiWuTradeEntity entity;
        boolean payFinished;
        String timeLabel;
        boolean buttonEnabled;
        int tipVisibility;
        String buttonText;
        String categoryText;
        BindingCommand<Object> shareCommand;
        BaseBindingAdapter tradeDetailAdapter;
        BindingCommand<Object> attentionCommand;
        String gameName;
        String icon;
        String stateStr;
        String totalPayStr;
        String moneyStr;
        String accountName;
        int actionVisibility;
        BindingCommand<Object> gameDetailCommand;

        // Every mask below is a subset of 0x1f, so when this test fails the defaults in the else
        // branch are never written to views.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18: the view model itself changed
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // Adapters and commands are taken straight from the view model, not from
                // observables, so they refresh only on bit 0x8 or 0x10.
                roleInfoAdapter = viewModel.getRoleInfoItems();
                shareCommand = viewModel.getShareCommand();
                gameDetailCommand = viewModel.getGameDetailCommand();
                tradeDetailAdapter = viewModel.getTradeDetailItems();
                attentionCommand = viewModel.getExplainCommand();
            } else {
                roleInfoAdapter = null;
                shareCommand = null;
                gameDetailCommand = null;
                tradeDetailAdapter = null;
                attentionCommand = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.getTipText();
                }
                // Moves listener slot 0 to the current tip text field; with no view model null is
                // passed and the old listener is dropped.
                updateRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    buttonText = ViewModelTitle.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> ViewModelEnabled = null;
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.getBuyEnabled();
                }
                updateRegistration(1, ViewModelEnabled);
                // safeUnbox turns a missing field or a null value into false, which leaves the
                // confirm button disabled.
                buttonEnabled = android.databinding.ViewDataBinding.safeUnbox(ViewModelEnabled != null ? ViewModelEnabled.get() : null);
            } else {
                buttonEnabled = false;
            }
            // Holds the entity, view model and invalidation bits; it decides whether the header
            // values are derived at all.
            long entityDirty = dirtyFlags & 0x1cL;
            if (entityDirty != 0) {
                ObservableField<AiWuTradeEntity> ViewModelEntity = null;
                if (viewModel != null) {
                    ViewModelEntity = viewModel.getTradeEntity();
                }
                // Slot 2 follows the entity field, so replacing the entity sets bit 0x4 and reruns
                // only the entity-driven views.
                updateRegistration(2, ViewModelEntity);
                if (ViewModelEntity != null) {
                    entity = ViewModelEntity.get();
                } else {
                    entity = null;
                }
                List<AiWuTradeEntity> list;
                long fileSize;
                int payStatus;
                String category;
                // With no entity every value falls back to null or zero, so payStatus 0 selects
                // the unfinished branch below.
                if (entity != null) {
                    gameName = entity.getGameName();
                    icon = entity.getIcon();
                    stateStr = entity.getStateStr();
                    category = entity.getCategory();
                    list = entity.getList();
                    totalPayStr = entity.getTotalPayStr();
                    moneyStr = entity.getMoneyStr();
                    accountName = entity.getAccountName();
                    fileSize = entity.getFileSize();
                    payStatus = entity.getPayStatus();
                } else {
                    fileSize = 0L;
                    category = null;
                    payStatus = 0;
                    gameName = null;
                    icon = null;
                    stateStr = null;
                    list = null;
                    totalPayStr = null;
                    moneyStr = null;
                    accountName = null;
                }
                // Built from the category and file size with an empty string as the second
                // argument; it is also called without an entity, with null and 0.
                categoryText = FormatUtils.formatTagLine(category, "", Long.valueOf(fileSize));
                // Only payStatus 1 counts as finished. Example: 1 gives the finish_time label and
                // the entity's finish time, while 0 or 2 give the arbiter_date label and the post
                // date.
                payFinished = payStatus == 1;
                // 0x100 selects the finish time, 0x80 the post date
                if (entityDirty != 0) {
                    if (payFinished) {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    }
                }
                int size;
                boolean empty;
                // A null list gives size 0 and empty false, so the action row stays visible and
                // the tip stays hidden; an empty list hides the action row.
                if (list != null) {
                    size = list.size();
                    empty = list.isEmpty();
                } else {
                    size = 0;
                    empty = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                Resources resources;
                int labelRes;
                if (payFinished) {
                    resources = textTimeLabel.getResources();
                    labelRes = R.string.finish_time;
                } else {
                    resources = textTimeLabel.getResources();
                    labelRes = R.string.arbiter_date;
                }
                // The label string is looked up through textTimeLabel's resources.
                timeLabel = resources.getString(labelRes);
                // Example: a list of 3 or more items shows the tip, and 2 items hide it.
                boolean showTip = size >= 3;
                actionVisibility = empty ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (showTip) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                tipVisibility = showTip ? View.VISIBLE : View.GONE;
            } else {
                // Without an entity-related bit these defaults are never shown, because the
                // entityChanged test below uses the same 0x1c mask.
                entity = null;
                stateStr = null;
                actionVisibility = 0;
                payFinished = false;
                tipVisibility = 0;
                gameName = null;
                icon = null;
                categoryText = null;
                timeLabel = null;
                accountName = null;
                moneyStr = null;
                totalPayStr = null;
            }
        } else {
            entity = null;
            tradeDetailAdapter = null;
            attentionCommand = null;
            roleInfoAdapter = null;
            shareCommand = null;
            gameDetailCommand = null;
            stateStr = null;
            actionVisibility = 0;
            payFinished = false;
            tipVisibility = 0;
            gameName = null;
            icon = null;
            categoryText = null;
            timeLabel = null;
            accountName = null;
            moneyStr = null;
            totalPayStr = null;
            buttonEnabled = false;
            buttonText = null;
        }
        // Only the date for the chosen branch is read, and only when an entity exists; the other
        // date stays null.
        String postDate = (dirtyFlags & 0x80L) != 0 && entity != null ? entity.getPostDate() : null;
        String finishTime = (dirtyFlags & 0x100L) != 0 && entity != null ? entity.getFinishTime() : null;
        long entityChanged = dirtyFlags & 0x1cL;
        // normalizeDateMinute gets the post date when unfinished and the finish time when
        // finished, and runs only when an entity-related bit is set.
        String dateText = entityChanged != 0 ? DateUtils2.normalizeDateMinute(!payFinished ? postDate : finishTime) : null;

        // New LinearLayoutManagers are made from the root context each time, so both lists are set
        // up afresh whenever the view model changes. The share command serves both textAction and
        // textTip, and the confirm button runs the view model's explain command.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setOnClick(this.layoutRoot, gameDetailCommand, false);
            ViewBindings.setOnClick(this.textAction, shareCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerViewAbove, tradeDetailAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            ViewBindings.setOnClick(this.textTip, shareCommand, false);
            ViewBindings.setOnClick(this.buttonConfirm, attentionCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, roleInfoAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
        }
        // entityChanged also covers 0x8 and 0x10, so a new view model refills the header even if
        // its entity field never fired.
        if (entityChanged != 0) {
            TextViewBindingAdapter.setText(this.textStatus, stateStr);
            this.layoutAction.setVisibility(actionVisibility);
            this.textTip.setVisibility(tipVisibility);
            ImageBinder.loadImage(this.imageIcon, icon, 5, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.textGameName, gameName);
            TextViewBindingAdapter.setText(this.textCategory, categoryText);
            TextViewBindingAdapter.setText(this.textTimeLabel, timeLabel);
            TextViewBindingAdapter.setText(this.textDate, dateText);
            TextViewBindingAdapter.setText(this.textAccountName, accountName);
            TextViewBindingAdapter.setText(this.textMoney, moneyStr);
            TextViewBindingAdapter.setText(this.textTotalPay, totalPayStr);
        }
        // 0x10 is only set by invalidateAll, so this runs on the first bind
        if ((dirtyFlags & 0x10L) != 0) {
            // Both lists get a 5 dp divider converted to pixels by dpToPx, and false is passed to
            // setNestedScrolling for each.
            RecyclerViewBindingAdapter.addDivider(this.recyclerViewAbove,
                    LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(5.0F), 0));
            RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerViewAbove, false);
            RecyclerViewBindingAdapter.addDivider(this.recyclerView,
                    LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(5.0F), 0));
            RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
        }
        // The confirm button's enabled state and text come from separate fields and bits, so a
        // change in one leaves the other alone. Example: only the tip text firing gives 0x1, which
        // passes 0x19 but not 0x1a.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.buttonConfirm.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.buttonConfirm, buttonText);
        }
    }
}
