/*
 * Binds one trade row that has a status-dependent action button. The TradeEntity supplies the
 * icon, title, game name, time and price, and its pay status picks the colour of the time text.
 * The TradeItemViewModel supplies the cancel and detail commands, plus an ObservableField<Integer>
 * status code that decides whether the action button is shown. The status code is registered as
 * local field 0, so a change to it reaches onFieldChange, which sets bit 0x1 and rebinds only the
 * button visibility. The bits are 0x1 status code, 0x2 trade, 0x4 view model and 0x8 full refresh.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeItemBinding6 extends TradeItemBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * The dirty flag.
     */
    private long dirtyFlags = -1;

    /**
     * The root view.
     */
    private final LinearLayout mboundView0;

    /**
     * The child view.
     */
    private final ImageView iconView;

    /**
     * The child view.
     */
    private final TextView titleView;

    /**
     * The child view.
     */
    private final TextView gameName;

    /**
     * The child view.
     */
    private final TextView timeView;

    /**
     * Constructor TradeItemBinding6.
     */
    public TradeItemBinding6(DataBindingComponent e, View view) {
        // The seven slots are: 0 root, 1 action button, 2 icon, 3 title, 4 game name, 5 time and 6
        // price text.
        this(e, view, mapBindings(e, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor TradeItemBinding6.
     */
    private TradeItemBinding6(DataBindingComponent e, View view, Object[] objects) {
        // The local field count of 1 reserves the slot that updateRegistration uses for the status
        // code.
        super(e, view, 1
                , (BorderTextView) objects[1]
                , (TextView) objects[6]
        );

        // Layout views
        this.actionButton.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.iconView = (ImageView) objects[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) objects[3];
        this.titleView.setTag(null);
        this.gameName = (TextView) objects[4];
        this.gameName.setTag(null);
        this.timeView = (TextView) objects[5];
        this.timeView.setTag(null);
        this.priceText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    /**
     * Invalidates all binding objects.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of all three masks tested in executeBindings (0xa, 0xc and 0xd), so
            // every view rebinds on the next pass.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings TradeItemBinding6.
     *
     * @return hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.dirtyFlags != 0;
        }

    }

    /**
     * Called by databinding.
     *
     * @param variableId Variable id.
     * @param value      Variable value.
     * @return true if successful.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {


        // Id 39 selects the trade and id 20 selects the view model; any other id returns false.
        if (39 == variableId) {
            setTradeEntity((TradeEntity) value);
        } else if (20 == variableId) {
            setTradeFragment((TradeItemViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Set the variable trade.
     *
     * @param trade_ Variable value.
     */
    public void setTradeEntity(TradeEntity trade_) {
        // The entity is stored in the base-class field trade and marked with bit 0x2.
        this.trade = trade_;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTradeFragment(TradeItemViewModel tradeFragment_) {
        // The view model is stored in the base-class field presenter; bit 0x4 triggers command
        // rebinding and, through mask 0xd, a fresh read of its status code.
        this.presenter = tradeFragment_;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    /**
     * onFieldChange.
     *
     * @param localFieldId localFieldId
     * @param observable   observable
     * @return onFieldChange
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        // Only local field 0 is handled, which is the status code registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onFieldChanged((ObservableField<Integer>) observable, i);
        }
        return false;
    }

    /**
     * onFieldChange of the status code field.
     *
     * @return onFieldChange
     */
    private boolean onFieldChanged(ObservableField<Integer> Object, int i) {
        // Property id 0 is the one an ObservableField reports when its value is set; returning
        // true makes the binding schedule a pass, in which bit 0x1 rebinds only the visibility.
        switch (i) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Executes the block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {


            // The flags are copied and cleared under the lock, so a status change that arrives
            // during the updates sets 0x1 for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TradeEntity trade = this.trade;
        int tradePayStatus = 0;
        String tradeIcon = null;
        String tradeGameName = null;
        ObservableField<Integer> statusCodeTradeFragment = null;
        String tradeTitle = null;
        boolean tradePayStatusNotOne = false;
        int tradeFragmentGetContentGetTextColor = 0;
        int actionButtonVisibility = 0;
        BindingCommand<Object> tradeFragmentGetActionCommand = null;
        boolean statusCodeGreaterThan1 = false;
        TradeItemViewModel tradeFragment = this.presenter;
        String trade_priceStr = null;
        String tradeTimeStr = null;
        BindingCommand<Object> tradeFragmentGetDetailCommand = null;

        // 0xa is the trade bit plus the full-refresh bit.
        if ((dirtyFlags & 0xaL) != 0) {



            if (trade != null) {
                tradeIcon = trade.getIcon();
                tradeGameName = trade.getGameName();
                tradeTitle = trade.getTitle();
                tradeTimeStr = trade.getTimeStr();
                trade_priceStr = trade.getMoneyStr();
                tradePayStatus = trade.getPayStatus();
            }
            // With no trade, payStatus stays 0, so this test is true; for example, a payStatus of
            // 1 gives the fan_li colour, while 0, 2 or a missing trade gives text_tip2.
            tradePayStatusNotOne = (tradePayStatus != 1);
            if ((dirtyFlags & 0xaL) != 0) {
                if (tradePayStatusNotOne) {
                    // These branch bits are set only on the local copy, so they do not change what
                    // hasPendingBindings reports.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read trade.payStatus != 1 ? text_tip2 : fan_li
            tradeFragmentGetContentGetTextColor = (tradePayStatusNotOne) ?
                    getColorFromResource(this.timeView, R.color.text_tip2)
                    : getColorFromResource(this.timeView, R.color.fan_li);
        }

        // 0xd covers the status code, the view model and a full refresh, so a status-code change
        // alone (0x1) recomputes the visibility without touching the trade views or the commands.
        if ((dirtyFlags & 0xdL) != 0) {

            // The commands are read only when the view model itself changed or everything was
            // invalidated, not when only the status code changed.
            if ((dirtyFlags & 0xcL) != 0) {
                if (tradeFragment != null) {
                    // read tradeFragment.getCancelCommand()
                    tradeFragmentGetActionCommand = tradeFragment.getCancelCommand();
                    // read tradeFragment.getDetailCommand()
                    tradeFragmentGetDetailCommand = tradeFragment.getDetailCommand();
                }
            }
            if (tradeFragment != null) {
                // read tradeFragment.getStatusCode()
                statusCodeTradeFragment = tradeFragment.getStatusCode();
            }
            // Registration runs on every pass through this block so that the listener follows the
            // current view model's status code; passing null drops the previous registration.
            updateRegistration(0, statusCodeTradeFragment);

            // read tradeFragment.getStatusCode().get() > 1
            statusCodeGreaterThan1 = safeUnbox(statusCodeTradeFragment != null ? statusCodeTradeFragment.get() : null) > 1;
            if ((dirtyFlags & 0xdL) != 0) {
                if (statusCodeGreaterThan1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read tradeFragment.getStatusCode().get() > 1 ? 0 : 8
            actionButtonVisibility = (statusCodeGreaterThan1) ?
                    0
                    : 8;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The action button runs the cancel command and the root row runs the detail command;
            // both are null when there is no view model.
            ViewBindings.setOnClick(this.actionButton, tradeFragmentGetActionCommand, false);
            ViewBindings.setOnClick(this.mboundView0, tradeFragmentGetDetailCommand, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBinder.loadImage(this.iconView, tradeIcon, 5, 0, false, (String) null, false, 0, 0, true, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.titleView, tradeTitle);
            TextViewBindingAdapter.setText(this.gameName, tradeGameName);
            TextViewBindingAdapter.setText(this.timeView, tradeTimeStr);
            // The colour chosen from the pay status above is applied to the time text.
            this.timeView.setTextColor(tradeFragmentGetContentGetTextColor);
            TextViewBindingAdapter.setText(this.priceText, trade_priceStr);
        }
    }

}
