/*
 * Binds one trade card. A TradeEntity supplies the icon, game name, title, price string and time,
 * and a TradeItemViewModel supplies the detail command that runs when the whole card is clicked.
 * Setters mark bit 0x1 (trade) or 0x2 (view model) in dirtyFlags, and 0x4 means refresh all.
 * executeBindings takes a snapshot of these bits and clears them, then updates only the views in
 * the marked groups. The base class holds the icon, content layout and game name views, which
 * callers can reach directly.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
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
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class TradeCardBinding extends TradeCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * ll_content is located by its id rather than by a binding tag, and it is stored in slot 6,
     * which becomes contentLayout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.ll_content, 6);
    }
    /**
     * The dirty flag.
     */
    private long dirtyFlags = -1;

    /**
     * The root view.
     */
    private final LinearLayout rootLayout;

    /**
     * The child view.
     */
    private final TextView timeView;

    /**
     * The child view.
     */
    private final TextView titleView;

    /**
     * The child view.
     */
    private final TextView moneyView;


    /**
     * Constructor TradeCardBinding.
     */
    public TradeCardBinding(DataBindingComponent e, View view) {
        // The seven slots are: 0 root, 1 time, 2 icon, 3 game name, 4 title, 5 money and 6 content
        // layout.
        this(e, view, mapBindings(e, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor TradeCardBinding.
     */
    private TradeCardBinding(DataBindingComponent e, View view, Object[] objects) {
        super(e, view, 0
                , (ImageView) objects[2]
                , (LinearLayout) objects[6]
                , (TextView) objects[3]
        );

        // Layout views
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.timeView = (TextView) objects[1];
        this.timeView.setTag(null);
        this.titleView = (TextView) objects[4];
        this.titleView.setTag(null);
        this.moneyView = (TextView) objects[5];
        this.moneyView.setTag(null);
        this.gameNameView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    /**
     * Invalidates all binding objects.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, so the next pass rebinds every view.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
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


        // Id 39 selects the trade and id 20 selects the view model; any other id returns false so
        // the caller knows the variable is not in this layout.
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
     * @param tradeEntity_ Variable value.
     */
    public void setTradeEntity(TradeEntity tradeEntity_) {
        this.tradeEntity = tradeEntity_;
        synchronized (this) {
            // OR-ing preserves a pending 0x2 from setTradeFragment, so both groups rebind if both
            // setters ran before one pass.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTradeFragment(TradeItemViewModel tradeFragment_) {
        this.tradeFragment = tradeFragment_;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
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

        // No observable field is registered here, so field changes never cause a rebind.
        return false;
    }


    /**
     * Executes the block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {

            // The flags are copied and cleared under the lock, so a setter that runs during the
            // updates below adds new bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TradeEntity trade = this.tradeEntity;
        String tradeIcon = null;
        String tradeGameName = null;
        String tradeTitle = null;
        TradeItemViewModel tradeFragment = this.tradeFragment;
        BindingCommand tradeFragmentGetDetailCommand = null;
        String trade_priceStr = null;
        String tradeTimeStr3 = null;

        if ((dirtyFlags & 0x5L) != 0) {



            // A null trade leaves all five strings null, so every view in this group is bound with
            // null.
            if (trade != null) {
                tradeIcon = trade.getIcon();
                tradeGameName = trade.getGameName();
                tradeTitle = trade.getTitle();
                trade_priceStr = trade.getMoneyStr();
                tradeTimeStr3 = trade.getTimeStr3();
            }
        }

        // For example, after only setTradeEntity the flags are 0x1, and 0x1 & 0x6 is 0, so the
        // detail command is neither read nor rebound.
        if ((dirtyFlags & 0x6L) != 0) {



            if (tradeFragment != null) {
                // read tradeFragment.getDetailCommand()
                tradeFragmentGetDetailCommand = tradeFragment.getDetailCommand();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageBinder.loadImage(this.iconView, tradeIcon, 5, 0, false, (String) null, false, 0, 0, true, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.timeView, tradeTimeStr3);
            TextViewBindingAdapter.setText(this.titleView, tradeTitle);
            TextViewBindingAdapter.setText(this.moneyView, trade_priceStr);
            TextViewBindingAdapter.setText(this.gameNameView, tradeGameName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The click handler goes on the root layout, so a tap anywhere on the card runs the
            // detail command.
            ViewBindings.setOnClick(this.rootLayout, tradeFragmentGetDetailCommand, false);
        }
    }

}
