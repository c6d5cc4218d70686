/*
 * Binds a UserTradeDetailViewModel to the trade detail layout. The constructor maps 35 view slots,
 * and executeBindings copies view-model values into text, visibility, enabled state, click
 * handlers and RecyclerView adapters. Eight ObservableFields from the view model are registered in
 * slots 0–7. When one is replaced (BR._all), its handler sets bit 0x1–0x80 in dirtyFlags;
 * setViewModel sets 0x100 and invalidateAll sets 0x200. executeBindings takes and clears those
 * bits under the lock, and each block runs only when its mask shares a bit with them, so a new
 * view model or a full refresh reaches every block. Higher bits set during the pass steer later
 * branches, such as which date is shown.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.UserTradeDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

import java.util.List;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

/**
 * Field bindings for user trade detail.
 */
public class UserTradeDetailBinding2 extends UserTradeDetailBinding {
    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each mapped to the slot it takes in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits: 0x1–0x80 for observable slots 0–7, 0x100 for a new view model, 0x200
     * for a full refresh. Guarded by this. The constructor's invalidateAll replaces the initial
     * all-ones value with 0x200.
     */
    private long dirtyFlags = -1L;

    /**
     * Views from bindings slots 0–31 kept by this class; the slots handed to super instead are 3,
     * 13, 16, 18, 21 and 32–34.
     */
    private final FrameLayout frameLayout;
    private final LinearLayout topLayout;
    private final RelativeLayout relativeLayout;
    private final TextView labelView;
    private final View dividerView;
    private final TextView statusText;
    private final LinearLayout statusLayout;
    private final View bottomDivider;
    private final TextView titleText2;
    private final ImageView iconView;
    private final TextView contentText;
    private final LinearLayout moneyLayout;
    private final TextView gameNameText;
    private final RecyclerView offerRecyclerView;
    private final LinearLayout followLayout;
    private final ImageView followIcon;
    private final TextView followText;
    private final ColorPressChangeButton primaryButton;
    private final LinearLayout bottomLayout;
    private final AppCompatButton leftButton;
    private final AppCompatButton rightButton;
    private final TextView gameText;
    private final TextView moneyText;
    private final TextView dateLabelText;
    private final TextView dateText;
    private final TextView accountText;
    private final TextView serverText;

    static {
        // Slots 32–34 become the first three views passed to the super constructor.
        sViewsWithIds.put(R.id.normal_view, 32);
        sViewsWithIds.put(R.id.ll_money, 33);
        sViewsWithIds.put(R.id.layout_bottom, 34);
    }

    public UserTradeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 35-element array (slots 0–34) from the tagged views under root plus
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private UserTradeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 matches the observable slots 0–7 that onFieldChange dispatches; the views after it
        // are taken from fixed slots of the mapped array.
        super(bindingComponent, root, 8,
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[33],
                (RelativeLayout) bindings[32],
                (RecyclerView) bindings[16],
                (RecyclerView) bindings[21],
                (TextView) bindings[13],
                (TextView) bindings[18],
                (TextView) bindings[3]);
        this.frameLayout = (FrameLayout) bindings[0];
        // Each mapped view has its binding tag cleared; every view field below gets the same
        // treatment.
        this.frameLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[10];
        this.relativeLayout.setTag(null);
        this.labelView = (TextView) bindings[11];
        this.labelView.setTag(null);
        this.dividerView = (View) bindings[12];
        this.dividerView.setTag(null);
        this.statusText = (TextView) bindings[14];
        this.statusText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[15];
        this.statusLayout.setTag(null);
        this.bottomDivider = (View) bindings[17];
        this.bottomDivider.setTag(null);
        this.titleText2 = (TextView) bindings[19];
        this.titleText2.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.contentText = (TextView) bindings[20];
        this.contentText.setTag(null);
        this.moneyLayout = (LinearLayout) bindings[22];
        this.moneyLayout.setTag(null);
        this.gameNameText = (TextView) bindings[23];
        this.gameNameText.setTag(null);
        this.offerRecyclerView = (RecyclerView) bindings[24];
        this.offerRecyclerView.setTag(null);
        this.followLayout = (LinearLayout) bindings[25];
        this.followLayout.setTag(null);
        this.followIcon = (ImageView) bindings[26];
        this.followIcon.setTag(null);
        this.followText = (TextView) bindings[27];
        this.followText.setTag(null);
        this.primaryButton = (ColorPressChangeButton) bindings[28];
        this.primaryButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[29];
        this.bottomLayout.setTag(null);
        this.leftButton = (AppCompatButton) bindings[30];
        this.leftButton.setTag(null);
        this.rightButton = (AppCompatButton) bindings[31];
        this.rightButton.setTag(null);
        this.gameText = (TextView) bindings[4];
        this.gameText.setTag(null);
        this.moneyText = (TextView) bindings[5];
        this.moneyText.setTag(null);
        this.dateLabelText = (TextView) bindings[6];
        this.dateLabelText.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.accountText = (TextView) bindings[8];
        this.accountText.setTag(null);
        this.serverText = (TextView) bindings[9];
        this.serverText.setTag(null);
        // Views stored by the parent type are cleared as well.
        this.buyRecyclerView.setTag(null);
        this.sellRecyclerView.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x200, not every bit. Each block mask in executeBindings includes 0x200,
            // so the next pass rebuilds everything, and 0x200 alone also reaches the one-time
            // RecyclerView divider setup at the end.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting, including the 0x200 left by the constructor before
            // the first pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 41 is the id used for the view model, the same one passed to notifyPropertyChanged
        // below; any other id returns false as not handled.
        if (41 == variableId) {
            setViewModel((UserTradeDetailViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(UserTradeDetailViewModel viewModel) {
        // The model is stored before its bit is set, so the pass that requestRebind triggers sees
        // it. 0x100 hits every block mask except the divider setup; for example, 0x100 & 0x301 is
        // nonzero, so all text, visibility, handlers and adapters are reread.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slots 0–7 each
        // go to one handler; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeIsFollowed((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeStateText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeIsArbiter((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeTradeEntity((ObservableField<TradeEntity>) object, fieldId);
            case 5:
                return onChangeIsExpanded((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeIsPaying((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onChangeIsEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableField<Boolean> field, int fieldId) {
        // Only a whole-value change (BR._all, as sent by ObservableField.set) marks slot 0 with
        // 0x1, and returning true asks the framework to rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsFollowed(ObservableField<Boolean> field, int fieldId) {
        // Same rule for slot 1, bit 0x2; the handlers below follow it for slots 2–7 with bits 0x4
        // to 0x80.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateText(ObservableField<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsArbiter(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTradeEntity(ObservableField<TradeEntity> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsExpanded(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsPaying(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEnabled(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local. A null view model leaves every slot unregistered and every value
        // at its null or false default.
        UserTradeDetailViewModel viewModel = this.viewModel;
        String tradeTitle = null;
        TradeEntity entity = null;
        String dateText = null;
        String iconUrl = null;
        String content = null;
        String statusText = null;
        String stateText = null;
        String totalPayStr = null;
        String moneyStr = null;
        String accounName = null;
        String twoPassword = null;
        String serverName = null;
        String gameName = null;
        String gameInfo = null;

        // These start at 0 (View.VISIBLE), but each is written to a view only under a mask that
        // also computes it.
        int relativeLayoutVisibility = 0;
        int statusLayoutVisibility = 0;
        int followLayoutVisibility = 0;
        int primaryButtonVisibility = 0;
        int bottomLayoutVisibility = 0;
        int contentVisibility = 0;
        int moneyLayoutVisibility = 0;
        int bottomDividerVisibility = 0;
        boolean isFollowed = false;
        boolean isEnabled = false;
        boolean isPayDone = false;
        String followText = null;
        String dateTypeText = null;
        int followTextColor = 0;

        // These stay null unless the 0x300 block reads them, and are still passed to the setters
        // when the view model is null.
        BindingCommand<Object> topCommand = null;
        BindingCommand<Object> gameNameCommand = null;
        BaseBindingAdapter buyAdapter = null;
        BindingCommand<Object> viewMoreCommand = null;
        BaseBindingAdapter offerAdapter = null;
        BindingCommand<Object> primaryClickCommand = null;
        BindingCommand<Object> followClickCommand = null;
        Drawable followIcon = null;
        BaseBindingAdapter sellAdapter = null;
        BindingCommand<Object> timeClickCommand = null;

        // 0x3ff covers slots 0–7, the view-model bit and the refresh bit; with none of them set,
        // no block below runs.
        if ((flags & 0x3ffL) != 0) {
            if ((flags & 0x301L) != 0) {
                // Slot 0 is filled from getNeedTwoPassword. A null field or value unboxes to
                // false, which hides relativeLayout and dividerView.
                ObservableField<Boolean> isLoadingField = viewModel != null ? viewModel.getNeedTwoPassword() : null;
                updateRegistration(0, isLoadingField);
                boolean isLoading = ViewDataBinding.safeUnbox(isLoadingField != null ? isLoadingField.get() : null);
                if ((flags & 0x301L) != 0) {
                    if (isLoading) {
                        flags |= 0x200000L;
                    } else {
                        flags |= 0x100000L;
                    }
                }
                relativeLayoutVisibility = isLoading ? View.VISIBLE : View.GONE;
            }

            if ((flags & 0x322L) != 0) {
                // Slot 1 is filled from getCanBuy. The value is kept in a method-level local
                // because the follow-layout step after the main block reads it again.
                ObservableField<Boolean> isFollowedField = viewModel != null ? viewModel.getCanBuy() : null;
                updateRegistration(1, isFollowedField);
                isFollowed = ViewDataBinding.safeUnbox(isFollowedField != null ? isFollowedField.get() : null);
                if ((flags & 0x322L) != 0) {
                    // 0x2000 (canBuy true) is the only route into the getShowBidButton block
                    // below, so slot 5 is registered only while canBuy is true.
                    if (isFollowed) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }
                if ((flags & 0x302L) != 0) {
                    if (isFollowed) {
                        flags |= 0x20000000L;
                        flags |= 0x200000000L;
                    } else {
                        flags |= 0x10000000L;
                        flags |= 0x100000000L;
                    }
                }
                if ((flags & 0x302L) != 0) {
                    // canBuy true swaps the lone primaryButton for bottomLayout with leftButton
                    // and rightButton. primaryButton and rightButton share the same command, text
                    // and enabled state, so the main action behaves the same in either layout.
                    primaryButtonVisibility = isFollowed ? View.GONE : View.VISIBLE;
                    bottomLayoutVisibility = isFollowed ? View.VISIBLE : View.GONE;
                }
            }

            if ((flags & 0x304L) != 0) {
                // Slot 2 (getButtonText) supplies the label for both primaryButton and
                // rightButton.
                ObservableField<String> stateTextField = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(2, stateTextField);
                stateText = stateTextField != null ? stateTextField.get() : null;
            }

            // These getters are not observed, so they are reread only on a new view model or a
            // full refresh; replacing one inside the view model has no effect until then.
            if ((flags & 0x300L) != 0 && viewModel != null) {
                timeClickCommand = viewModel.getShowAllOffersCommand();
                sellAdapter = viewModel.getScreenshotAdapter();
                offerAdapter = viewModel.getDetailAdapter();
                primaryClickCommand = viewModel.getActionCommand();
                followClickCommand = viewModel.getFollowCommand();
                buyAdapter = viewModel.getOfferAdapter();
                viewMoreCommand = viewModel.getPriceCommand();
                gameNameCommand = viewModel.getAddDownloadCommand();
                topCommand = viewModel.getGameDetailCommand();
            }

            if ((flags & 0x308L) != 0) {
                ObservableField<Boolean> isArbiterField = viewModel != null ? viewModel.getFollowed() : null;
                updateRegistration(3, isArbiterField);
                boolean isArbiter = ViewDataBinding.safeUnbox(isArbiterField != null ? isArbiterField.get() : null);
                if ((flags & 0x308L) != 0) {
                    if (isArbiter) {
                        flags |= 0x800L;
                        flags |= 0x8000000L;
                        flags |= 0x2000000000L;
                    } else {
                        flags |= 0x400L;
                        flags |= 0x4000000L;
                        flags |= 0x1000000000L;
                    }
                }
                // Despite the variable name, the follow text, colour and icon are all driven by
                // the followed field (slot 3).
                int arbiterColor = isArbiter ? getColorFromResource(this.followText, R.color.green_38c299) : getColorFromResource(this.followText, R.color.text_title);
                followText = isArbiter ? this.followText.getResources().getString(R.string.followed) : this.followText.getResources().getString(R.string.follow);
                int arbiterIcon = isArbiter ? R.drawable.ic_trade_followed : R.drawable.ic_trade_follow;
                followIcon = getDrawableFromResource(this.followIcon, arbiterIcon);
                followTextColor = arbiterColor;
            }

            if ((flags & 0x310L) != 0) {
                // Slot 4 holds the TradeEntity; every entity-derived text, the icon and three
                // visibilities come from this one block. With a null entity all strings stay null
                // and fileSize and payStatus stay 0.
                ObservableField<TradeEntity> entityField = viewModel != null ? viewModel.getTradeEntity() : null;
                updateRegistration(4, entityField);
                entity = entityField != null ? entityField.get() : null;
                List<TradeEntity> list = null;
                List<TradeEntity.OfferEntity> offerList = null;
                long fileSize = 0;
                int payStatus = 0;
                if (entity != null) {
                    gameName = entity.getGameName();
                    iconUrl = entity.getIcon();
                    gameInfo = entity.getCategory();
                    list = entity.getList();
                    content = entity.getVContent();
                    fileSize = entity.getFileSize();
                    tradeTitle = entity.getTitle();
                    statusText = entity.getStateStr();
                    offerList = entity.getOfferList();
                    totalPayStr = entity.getTotalPayStr();
                    moneyStr = entity.getMoneyStr();
                    accounName = entity.getAccountName();
                    payStatus = entity.getPayStatus();
                    twoPassword = entity.getTwoPassword();
                    serverName = entity.getServerName();
                }

                boolean isEmpty = FormatUtils.isEmpty(content);
                // gameText shows what formatTagLine returns for the category and fileSize, not the
                // raw category.
                gameInfo = FormatUtils.formatTagLine(gameInfo, "", Long.valueOf(fileSize));
                // The entity title is passed through the trade_title string resource as a format
                // argument.
                tradeTitle = titleText2.getResources().getString(R.string.trade_title, tradeTitle);
                // Only payStatus 1 counts as paid, which is recorded as bit 0x8000. Any other
                // value, including 0 for a null entity, gives 0x4000 and the arbiter_date label.
                isPayDone = payStatus == 1;

                if ((flags & 0x310L) != 0) {
                    if (isEmpty) {
                        flags |= 0x80000L;
                    } else {
                        flags |= 0x40000L;
                    }
                }
                if ((flags & 0x310L) != 0) {
                    if (isPayDone) {
                        flags |= 0x8000L;
                        flags |= 0x800000000L;
                    } else {
                        flags |= 0x4000L;
                        flags |= 0x400000000L;
                    }
                }
                // A null list counts as not empty, so moneyLayout stays visible; only a non-null
                // empty list hides it. offerList follows the same rule for statusLayout.
                boolean listEmpty = list != null && list.isEmpty();
                if ((flags & 0x310L) != 0) {
                    if (listEmpty) {
                        flags |= 0x20000L;
                    } else {
                        flags |= 0x10000L;
                    }
                }
                boolean offerEmpty = offerList != null && offerList.isEmpty();
                if ((flags & 0x310L) != 0) {
                    if (offerEmpty) {
                        flags |= 0x80000000L;
                    } else {
                        flags |= 0x40000000L;
                    }
                }
                contentVisibility = isEmpty ? View.GONE : View.VISIBLE;
                dateTypeText = isPayDone
                        ? dateLabelText.getResources().getString(R.string.finish_time)
                        : dateLabelText.getResources().getString(R.string.arbiter_date);
                statusLayoutVisibility = offerEmpty ? View.GONE : View.VISIBLE;
                moneyLayoutVisibility = listEmpty ? View.GONE : View.VISIBLE;
            }

            if ((flags & 0x340L) != 0) {
                ObservableField<Boolean> isPayingField = viewModel != null ? viewModel.getHasMoreOffers() : null;
                updateRegistration(6, isPayingField);
                boolean isPaying = ViewDataBinding.safeUnbox(isPayingField != null ? isPayingField.get() : null);
                if ((flags & 0x340L) != 0) {
                    if (isPaying) {
                        flags |= 0x800000L;
                    } else {
                        flags |= 0x400000L;
                    }
                }
                bottomDividerVisibility = isPaying ? View.VISIBLE : View.GONE;
            }

            if ((flags & 0x380L) != 0) {
                ObservableField<Boolean> isEnabledField = viewModel != null ? viewModel.getBuyEnabled() : null;
                updateRegistration(7, isEnabledField);
                isEnabled = ViewDataBinding.safeUnbox(isEnabledField != null ? isEnabledField.get() : null);
            }
        }

        // getArbiterDate is read only in the not-paid case (bit 0x4000) and only with a non-null
        // entity; otherwise the value is null.
        String arbiterDate = (flags & 0x4000L) != 0 && entity != null ? entity.getArbiterDate() : null;

        // This block sits outside the main block but is reachable only through 0x2000. A lone
        // slot-5 change gives flags 0x20, which matches 0x322, so canBuy is reread, and if it is
        // true 0x2000 lets this block reread getShowBidButton.
        if ((flags & 0x2000L) != 0) {
            ObservableField<Boolean> isExpandedField = viewModel != null ? viewModel.getShowBidButton() : null;
            updateRegistration(5, isExpandedField);
            boolean isExpanded = ViewDataBinding.safeUnbox(isExpandedField != null ? isExpandedField.get() : null);
            if ((flags & 0x2000L) != 0) {
                if (isExpanded) {
                    flags |= 0x2000000L;
                } else {
                    flags |= 0x1000000L;
                }
            }
            followLayoutVisibility = isExpanded ? View.VISIBLE : View.GONE;
        }

        // Paid counterpart of the arbiter date, read only under bit 0x8000.
        String finishTime = (flags & 0x8000L) != 0 && entity != null ? entity.getFinishTime() : null;

        // The follow layout is only shown when both flags are set
        if ((flags & 0x322L) != 0) {
            if (!isFollowed) {
                followLayoutVisibility = View.GONE;
            }
        } else {
            followLayoutVisibility = 0;
        }

        if ((flags & 0x310L) != 0) {
            // normalizeDate gets whichever date the payStatus branch read: payStatus 1 passes
            // getFinishTime, while payStatus 0 passes getArbiterDate.
            dateText = DateUtils2.normalizeDate(isPayDone ? finishTime : arbiterDate);
        }

        // Handlers and adapters are rebound together. Each RecyclerView gets a new layout manager
        // on every such pass: linear for offerRecyclerView and buyRecyclerView, and a 3-column
        // grid for sellRecyclerView.
        if ((flags & 0x300L) != 0) {
            ViewBindings.setOnClick(this.topLayout, topCommand, false);
            ViewBindings.setOnClick(this.gameNameText, gameNameCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.offerRecyclerView, offerAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext()));
            ViewBindings.setOnClick(this.followLayout, followClickCommand, false);
            ViewBindings.setOnClick(this.primaryButton, primaryClickCommand, false);
            ViewBindings.setOnClick(this.leftButton, viewMoreCommand, false);
            ViewBindings.setOnClick(this.rightButton, primaryClickCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.buyRecyclerView, buyAdapter,
                    LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext()));
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.sellRecyclerView, sellAdapter,
                    LayoutManagerFactory.createGridLayoutManager(this.getRoot().getContext(), 3));
            // timeText runs getShowAllOffersCommand; its visibility comes from slot 6 further
            // down.
            ViewBindings.setOnClick(this.timeText, timeClickCommand, false);
        }

        if ((flags & 0x301L) != 0) {
            // relativeLayout and dividerView share slot 0's visibility.
            this.relativeLayout.setVisibility(relativeLayoutVisibility);
            this.dividerView.setVisibility(relativeLayoutVisibility);
        }

        if ((flags & 0x310L) != 0) {
            // labelView shows the entity's twoPassword string.
            TextViewBindingAdapter.setText(this.labelView, twoPassword);
            TextViewBindingAdapter.setText(this.statusText, statusText);
            this.statusLayout.setVisibility(statusLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText2, tradeTitle);
            // Image loading passes fixed options with no callback; 5 is passed through unchanged
            // to ImageBinder.
            ImageBinder.loadImage(this.iconView, iconUrl, 5, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.contentText, content);
            this.contentText.setVisibility(contentVisibility);
            this.moneyLayout.setVisibility(moneyLayoutVisibility);
            TextViewBindingAdapter.setText(this.gameText, gameInfo);
            TextViewBindingAdapter.setText(this.moneyText, moneyStr);
            TextViewBindingAdapter.setText(this.dateLabelText, dateTypeText);
            TextViewBindingAdapter.setText(this.dateText, dateText);
            TextViewBindingAdapter.setText(this.accountText, accounName);
            TextViewBindingAdapter.setText(this.serverText, serverName);
            // priceText and titleText come from the parent type; they show the total pay string
            // and the game name.
            TextViewBindingAdapter.setText(this.priceText, totalPayStr);
            TextViewBindingAdapter.setText(this.titleText, gameName);
        }

        if ((flags & 0x340L) != 0) {
            // Slot 6 (getHasMoreOffers) shows or hides bottomDivider and timeText together.
            bottomDivider.setVisibility(bottomDividerVisibility);
            timeText.setVisibility(bottomDividerVisibility);
        }

        if ((flags & 0x322L) != 0) {
            // Applied when slot 1, slot 5 or a refresh bit is set, because either field can change
            // the result.
            this.followLayout.setVisibility(followLayoutVisibility);
        }

        if ((flags & 0x308L) != 0) {
            // Icon, label and colour are applied together from slot 3.
            ImageViewBindingAdapter.setImageDrawable(this.followIcon, followIcon);
            TextViewBindingAdapter.setText(this.followText, followText);
            this.followText.setTextColor(followTextColor);
        }

        if ((flags & 0x380L) != 0) {
            // Slot 7 (getBuyEnabled) enables both action buttons; a null field or value disables
            // them.
            primaryButton.setEnabled(isEnabled);
            rightButton.setEnabled(isEnabled);
        }

        if ((flags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(primaryButton, stateText);
            TextViewBindingAdapter.setText(rightButton, stateText);
        }

        if ((flags & 0x302L) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }

        // Only the refresh bit reaches this block, and the constructor's invalidateAll sets it, so
        // the dividers and disabled nested scrolling are applied on the first pass; setViewModel
        // alone (0x100) does not repeat them.
        if ((flags & 0x200L) != 0) {
            RecyclerViewBindingAdapter.addDivider(this.buyRecyclerView,
                    LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(10f), 0, true));
            RecyclerViewBindingAdapter.setNestedScrolling(this.buyRecyclerView, false);
            RecyclerViewBindingAdapter.addDivider(this.sellRecyclerView,
                    LayoutManagerFactory.createVerticalDivider(20, 0, false));
        }
    }
}
