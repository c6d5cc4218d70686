/*
 * Binds one trade list row. The TradeEntity supplies the icon, title, price, original price, time
 * and game name, and the TradeItemViewModel supplies the detail command attached to the whole row.
 * Setters mark bit 0x1 (trade) or 0x2 (view model), and 0x4 means refresh all. executeBindings
 * takes a snapshot of the bits and clears them before updating only the matching views. The
 * original price is also drawn struck through, a fixed style that is applied only on a full
 * refresh.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class TradeListItemBinding extends TradeItemBindingBase3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // ll_content is located by its id and placed in slot 7, which becomes contentLayout.
        VIEWS_WITH_IDS.put(R.id.ll_content, 7);
    }
    /**
     * The dirty flag.
     */
    private long dirtyFlags = -1;

    /**
     * The root view.
     */
    private final RelativeLayout rootLayout;

    /**
     * The child view.
     */
    private final TextView titleView;

    /**
     * The child view.
     */
    private final TextView moneyView;

    /**
     * The child view.
     */
    private final TextView originalPayView;

    /**
     * The child view.
     */
    private final TextView timeView;


    /**
     * Constructor TradeListItemBinding.
     */
    public TradeListItemBinding(DataBindingComponent e, View view) {
        // The eight slots are: 0 root, 1 icon, 2 game name, 3 title, 4 money, 5 original pay, 6
        // time and 7 content layout.
        this(e, view, mapBindings(e, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor TradeListItemBinding.
     */
    private TradeListItemBinding(DataBindingComponent e, View view, Object[] objects) {
        super(e, view, 0
                , (ImageView) objects[1]
                , (LinearLayout) objects[7]
                , (TextView) objects[2]
        );

        // Layout views
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objects[3];
        this.titleView.setTag(null);
        this.moneyView = (TextView) objects[4];
        this.moneyView.setTag(null);
        this.originalPayView = (TextView) objects[5];
        this.originalPayView.setTag(null);
        this.timeView = (TextView) objects[6];
        this.timeView.setTag(null);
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
            // 0x4 lies inside the masks 0x5 and 0x6, and it is the only bit that applies the
            // strike-through, so this call is what first draws it.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings TradeListItemBinding.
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
     * @param tradeEntity_ Variable value.
     */
    public void setTradeEntity(TradeEntity tradeEntity_) {
        this.tradeEntity = tradeEntity_;
        synchronized (this) {
            // OR-ing keeps a pending 0x2, so both groups rebind when both setters run before one
            // pass.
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

        // Nothing observable is registered here, so no field change triggers a rebind.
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
            // updates below schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TradeEntity trade = this.tradeEntity;
        String tradeIcon = null;
        String tradeOriginalPayStr = null;
        String trade_priceStr = null;
        String tradeGameName = null;
        String tradeTitle = null;
        TradeItemViewModel tradeFragment = this.tradeFragment;
        BindingCommand tradeFragmentGetDetailCommand = null;
        String tradeTimeStr2 = null;

        if ((dirtyFlags & 0x5L) != 0) {



            // A null trade leaves all six strings null, and the views are bound with those nulls.
            if (trade != null) {
                tradeIcon = trade.getIcon();
                tradeOriginalPayStr = trade.getOriginalPayStr();
                tradeGameName = trade.getGameName();
                tradeTitle = trade.getTitle();
                tradeTimeStr2 = trade.getTimeStr2();
                trade_priceStr = trade.getMoneyStr();
            }
        }

        // For example, after only setTradeEntity the flags are 0x1, and 0x1 & 0x6 is 0, so the
        // detail command is not touched.
        if ((dirtyFlags & 0x6L) != 0) {

            if (tradeFragment != null) {
                // read tradeFragment.getDetailCommand()
                tradeFragmentGetDetailCommand = tradeFragment.getDetailCommand();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageBinder.loadImage(this.iconView, tradeIcon, 10, 0, false, (String) null, false, 0, 0, true, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.titleView, tradeTitle);
            TextViewBindingAdapter.setText(this.moneyView, trade_priceStr);
            TextViewBindingAdapter.setText(this.originalPayView, tradeOriginalPayStr);
            TextViewBindingAdapter.setText(this.timeView, tradeTimeStr2);
            TextViewBindingAdapter.setText(this.gameNameView, tradeGameName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, tradeFragmentGetDetailCommand, false);
        }
        // Neither setter sets 0x4, so the strike-through is applied only after construction or
        // invalidateAll; it does not depend on the data, so data changes do not need to reapply
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            ReplyContentAdapter.setStrikeThrough(this.originalPayView, true);
        }
    }

}
