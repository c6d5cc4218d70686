/*
 * Binds the rent account detail layout to a TradeEntity variable and a
 * RentAccountDetailFragmentViewModel, writing game info, trade text, click commands, list adapters
 * and button state into the views. Setters and observable-field callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later swaps the flags to zero under the lock
 * and refreshes only the view groups whose mask intersects them. Three observable slots (button
 * text, buy-enabled flag and the view model's trade) are re-registered on every pass that reads
 * them, so replacing the view model moves the listeners to the new fields.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rentAccount.RentAccountDetailFragmentViewModel;
import com.norvinor.btmarket.util.FormatUtils;

import java.util.List;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class RentAccountDetailBinding3 extends RentAccountDetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts sBindingIncludes = null;
    /**
     * Views that carry an id but no binding expression; mapBindings stores them at indices 17 and
     * 18 so they can be passed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 17);
        sViewsWithIds.put(R.id.layout_bottom, 18);
    }
    // views
    private final android.widget.FrameLayout normalViewFrame;
    private final android.widget.LinearLayout layoutTop;
    private final android.widget.LinearLayout layoutTrade;
    private final android.widget.TextView priceText;
    private final android.support.v7.widget.RecyclerView detailRecyclerView;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton actionButton;
    private final android.widget.ImageView iconImage;
    private final android.widget.TextView sizeText;
    private final android.widget.TextView titleText;
    private final android.widget.TextView payText;
    private final android.widget.TextView serverText;
    private final android.widget.TextView statusText;
    private final android.widget.TextView contentText;
    // one bit per observable field or variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns 19 slots, each a view found by binding
     * tag or through the id table, which the private constructor casts into fields.
     */
    public RentAccountDetailBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sBindingIncludes, sViewsWithIds));
    }
    private RentAccountDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the indices 0, 1 and 2 passed to updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag that mapBindings used to locate each view, leaving the tag free
        // once the view is held in a field.
        this.layoutBody.setTag(null);
        this.layoutFooter.setTag(null);
        this.normalViewFrame = (android.widget.FrameLayout) bindings[0];
        this.normalViewFrame.setTag(null);
        this.layoutTop = (android.widget.LinearLayout) bindings[1];
        this.layoutTop.setTag(null);
        this.layoutTrade = (android.widget.LinearLayout) bindings[11];
        this.layoutTrade.setTag(null);
        this.priceText = (android.widget.TextView) bindings[12];
        this.priceText.setTag(null);
        this.detailRecyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.detailRecyclerView.setTag(null);
        this.actionButton = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[15];
        this.actionButton.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[4];
        this.sizeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.payText = (android.widget.TextView) bindings[6];
        this.payText.setTag(null);
        this.serverText = (android.widget.TextView) bindings[7];
        this.serverText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[9];
        this.contentText.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }
    /**
     * Assigns rather than ORs the flags: 0x20 alone is part of every mask in executeBindings
     * (0x28, 0x37, 0x31, 0x30, 0x32, 0x34 and 0x20), so a full pass re-reads everything, and it is
     * the only bit that adds the preview list divider.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings has not yet consumed a change; there is no included
     * binding to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to the matching typed setter and returns false for any other id; an
     * object of the wrong type for a known id fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setTradeEntity((TradeEntity) variable);
        }
        else if (41 == variableId) {
            setViewModel((RentAccountDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity in the inherited mTrade field and sets bit 0x8, which only the 0x28 mask
     * reads, so a new entity refreshes just titleText from getMoneyStr.
     */
    public void setTradeEntity(TradeEntity TradeEntity) {
        this.mTrade = TradeEntity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of masks 0x31, 0x30, 0x32 and 0x34, so a new view model re-reads its
     * commands, adapters and all three observable fields and moves each registration; titleText is
     * left alone because 0x28 lacks this bit.
     */
    public void setViewModel(RentAccountDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes: localFieldId is the slot given to
     * updateRegistration (0 button text, 1 buy-enabled, 2 trade), and returning true makes
     * ViewDataBinding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onTradeChanged((ObservableField<AiWuTradeEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1, which re-reads the button text; any other id returns false, so
     * no rebind follows.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the buy-enabled field: bit 0x2 limits the next pass to the block that sets
     * the button's enabled state.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 re-runs only the 0x34 block, which re-reads every property of the view model's trade
     * and rewrites the icon, texts and visibilities.
     */
    private boolean onTradeChanged(ObservableField<AiWuTradeEntity> Trade, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits
     * and requests another pass instead of being lost. Values are first gathered into locals,
     * staying null, false or 0 when the view model or trade is null, then written to views in
     * separate mask-gated blocks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moneystr = null;
        TradeEntity trade = mTrade;
        RentAccountDetailFragmentViewModel viewModel = mViewModel;
        java.lang.String buttonTitle = null;
        java.lang.String gameName = null;
        java.lang.String tradeTitleText = null;
        java.lang.String iconTrade = null;
        java.lang.String tradeTitle = null;
        java.lang.String tradeCategory = null;
        java.lang.String totalPayStr = null;
        java.lang.String vContent = null;
        java.lang.String serverName = null;
        long fileSize = 0L;
        List<AiWuTradeEntity> tradeList = null;
        BindingCommand<Object> showPlaceholderActivity = null;
        boolean vContentIsEmpty = false;
        java.lang.String sizeText = null;
        boolean tradeListIsEmpty = false;
        BindingCommand<Object> showGameDialogCommand = null;
        BindingCommand<Object> topClickCommand = null;
        BaseBindingAdapter tradeDetailAdapter = null;
        BaseBindingAdapter previewAdapter = null;
        int contentVisibility = 0;
        int listVisibility = 0;
        BindingCommand<Object> buyCommand = null;
        AiWuTradeEntity tradeAiWuTrade = null;
        boolean buttonEnabled = false;

        // Bit 0x8 (new TradeEntity) or 0x20 (full pass); with a null entity moneystr stays null.
        if ((dirtyFlags & 0x28L) != 0) {
            if(trade != null) {
                // read trade.moneyStr
                moneystr = trade.getMoneyStr();
            }
        }
        // 0x37 is the union of every view-model-driven bit (0x1, 0x2, 0x4, 0x10, 0x20); the nested
        // masks then pick which parts to re-read.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.getButtonText() : null
                    ObservableField<java.lang.String> buttonTitleField = null;
                    if (viewModel != null) {
                        buttonTitleField = viewModel.getButtonText();
                    }
                    // Registering slot 0 on each read drops the listener on the previous view
                    // model's field and listens to the current one; a null field just drops the
                    // listener.
                    updateRegistration(0, buttonTitleField);


                    if (buttonTitleField != null) {
                        // read viewModel.getButtonText().get()
                        buttonTitle = buttonTitleField.get();
                    }
            }
            // Commands and adapters come from plain getters with no observable, so they refresh
            // only when the view model itself changes or on a full pass.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        showGameDialogCommand = viewModel.getShareGameCommand();
                        previewAdapter = viewModel.getScreenshotAdapter();
                        topClickCommand = viewModel.getGameDetailCommand();
                        tradeDetailAdapter = viewModel.getTradeDetailAdapter();
                        buyCommand = viewModel.getBuyCommand();
                        showPlaceholderActivity = viewModel.getPlaceholderCommand();
                    }

            }
            if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel != null ? viewModel.getBuyEnabled() : null
                        ObservableField<java.lang.Boolean> buttonEnabledField = null;
                        if (viewModel != null) {
                            buttonEnabledField = viewModel.getBuyEnabled();
                        }
                        // Slot 1 follows the buy-enabled field; without a view model or a value,
                        // the button ends up disabled.
                        updateRegistration(1, buttonEnabledField);


                        // read viewModel.getBuyEnabled().get()
                        buttonEnabled = safeUnbox(buttonEnabledField != null ? buttonEnabledField.get() : null);

                    }
                    if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel != null ? viewModel.getTrade() : null
                        ObservableField<AiWuTradeEntity> tradeViewModelB = null;
                        if (viewModel != null) {
                            tradeViewModelB = viewModel.getTrade();
                        }
                        // Slot 2 follows the view model's trade field, whose value feeds every
                        // view in the 0x34 block.
                        updateRegistration(2, tradeViewModelB);


                        if (tradeViewModelB != null) {
                            // read viewModel.getTrade().get()
                            tradeAiWuTrade = tradeViewModelB.get();
                        }

                        // With no trade, every derived string stays null and fileSize stays 0, yet
                        // the status string and tag line below are still built from those
                        // defaults.
                        if (tradeAiWuTrade != null) {
                            // read trade.gameName
                            gameName = tradeAiWuTrade.getGameName();
                            // read trade.icon
                            iconTrade = tradeAiWuTrade.getIcon();
                            // read trade.title
                            tradeTitle = tradeAiWuTrade.getTitle();
                            // read trade.category
                            tradeCategory = tradeAiWuTrade.getCategory();
                            // read trade.list
                            tradeList = tradeAiWuTrade.getList();
                            // read trade.totalPayStr
                            totalPayStr = tradeAiWuTrade.getTotalPayStr();
                            // read trade.VContent
                            vContent = tradeAiWuTrade.getVContent();
                            // read trade.fileSize
                            fileSize = tradeAiWuTrade.getFileSize();
                            // read trade.serverName
                            serverName = tradeAiWuTrade.getServerName();
                        }
                            // The status text is the trade_title resource formatted with the trade
                            // title, resolved through statusText's resources.
                            tradeTitleText = statusText.getResources().getString(R.string.trade_title, tradeTitle);

                            vContentIsEmpty = FormatUtils.isEmpty(vContent);
                            sizeText = FormatUtils.formatTagLine(tradeCategory, "", fileSize);
                            if((dirtyFlags & 0x34L) != 0) {
                                if(vContentIsEmpty) {
                                    dirtyFlags |= 0x200L;
                                }
                                else {
                                    dirtyFlags |= 0x100L;
                                }
                            }


                        // A null list leaves tradeListIsEmpty false, so layoutTrade stays VISIBLE;
                        // only a non-null empty list hides it.
                        if(tradeList != null) {
                            // read trade.list.isEmpty()
                            tradeListIsEmpty = tradeList.isEmpty();
                        }
                        if((dirtyFlags & 0x34L) != 0) {
                            if(tradeListIsEmpty) {
                                dirtyFlags |= 0x80L;
                            }
                            else {
                                dirtyFlags |= 0x40L;
                            }
                        }


                        // read trade.list.isEmpty() ? View.GONE : View.VISIBLE
                        listVisibility = ((tradeListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read trade.VContent is empty ? View.GONE : View.VISIBLE
                        contentVisibility = ((vContentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                  }
        }
        // Click handlers and adapters are rebound only for a new view model or a full pass, and
        // each such pass builds fresh layout managers for both lists.
        if ((dirtyFlags & 0x30L) != 0) {

            // The body and the footer share the placeholder command, which does nothing.
            ViewBindings.setOnClick(this.layoutBody, showPlaceholderActivity, false);
            ViewBindings.setOnClick(this.layoutFooter, showPlaceholderActivity, false);

            // Tapping the top block runs the game detail command, while priceText runs the share
            // command.
            ViewBindings.setOnClick(this.layoutTop, topClickCommand, false);


            ViewBindings.setOnClick(this.priceText, showGameDialogCommand, false);
            // The trade detail list is linear; the preview list below uses a three-column grid.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.detailRecyclerView, tradeDetailAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));

            ViewBindings.setOnClick(this.actionButton, buyCommand, false);
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, previewAdapter, LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 3));

        }
        // All outputs of the trade share one mask, so any trade change rewrites the icon, every
        // text and both visibilities together.
        if ((dirtyFlags & 0x34L) != 0) {

            this.layoutTrade.setVisibility(listVisibility);
            // Loads the icon from the trade's icon string with fixed options; iconTrade is null
            // when there is no trade.
            ImageBinder.loadImage(this.iconImage, iconTrade, 5, 0, false, null, false, 0, 0, false,false,false, null,false);
            // this.sizeText is the view; the bare sizeText is the local tag line that shadows it.
            TextViewBindingAdapter.setText(this.sizeText, sizeText);
            TextViewBindingAdapter.setText(this.payText, totalPayStr);
            TextViewBindingAdapter.setText(this.serverText, serverName);
            TextViewBindingAdapter.setText(this.statusText, tradeTitleText);
            TextViewBindingAdapter.setText(this.contentText, vContent);

            this.contentText.setVisibility(contentVisibility);
            // The game name goes to the inherited textView taken from index 3.
            TextViewBindingAdapter.setText(this.textView, gameName);

        }
        // Only 0x2, 0x10 or 0x20 reach this, so toggling buy-enabled does not rewrite the button
        // label.
        if ((dirtyFlags & 0x32L) != 0) {

            this.actionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, buttonTitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, moneystr);
        }
        // Only a full pass adds the divider, so a view model or trade change does not add it; each
        // later invalidateAll runs this again.
        if ((dirtyFlags & 0x20L) != 0) {

            RecyclerViewBindingAdapter.addDivider(this.recyclerView, LayoutManagerFactory.createBothDivider(20, 0, false));
        }
    }
}
