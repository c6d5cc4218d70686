/*
 * Binds one trade list row from a trade entity and its item view model: game name, original price,
 * two images, title, time with its colour, money and a click command for the row. No view is found
 * by id; all eight slots come from binding tags. Setters OR in bit 0x1 (trade) or 0x2 (handler)
 * and request a rebind; bit 0x4 marks a full refresh, so mask 0x5 selects trade work, 0x6 handler
 * work, and 0x4 alone drives the strike-through on the original price.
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
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class TradeItemBinding3 extends AbstractTradeItemBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id table means mapBindings places every view by its tag, in slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView gameNameView;
    private final TextView originalPriceView;
    private final ImageView firstIconView;
    private final TextView titleView;
    private final TextView timeView;
    private long mDirtyFlags = -1L;

    public TradeItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TradeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the money text and slot 1 the icon, handed to the base class; the other views
        // are kept in private fields below.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameNameView = (TextView) bindings[2];
        this.gameNameView.setTag(null);
        this.originalPriceView = (TextView) bindings[3];
        this.originalPriceView.setTag(null);
        this.firstIconView = (ImageView) bindings[5];
        this.firstIconView.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.timeView = (TextView) bindings[7];
        this.timeView.setTag(null);
        this.moneyView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies the 0x5, 0x6 and 0x4 checks, so the constructor's call binds every
            // view and applies the strike-through once.
            mDirtyFlags = 0x4L;

        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 39 sets the trade and 20 the handler; other ids return false.
        switch (variableId) {
            case 39:
                setTrade((TradeEntity) variable);
                return true;
            case 20:
                setTradeHandler((TradeItemViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x1 only, which misses the 0x4 check, so changing the trade never reapplies the
     * strike-through.
     */
    public void setTrade(TradeEntity trade) {
        this.trade = trade;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTradeHandler(TradeItemViewModel tradeHandler) {
        this.tradeHandler = tradeHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so a bit from a setter running
        // during the pass stays for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeEntity trade = this.trade;
        TradeItemViewModel tradeHandler = this.tradeHandler;

        String icon = null;
        String originalPayStr = null;
        String gameName = null;
        String title = null;
        String timeStr = null;
        String moneyStr = null;
        String firstIcon = null;
        int timeColor = 0;
        int payStatus = 0;
        BindingCommand detailCommandOfHandler = null;
        boolean otherPayStatus = false;

        // With a null trade every string is null and payStatus is 0, so otherPayStatus comes out
        // true.
        if ((dirtyFlags & 0x5L) != 0) {


                if (trade != null) {
                    // read trade.Icon
                    icon = trade.getIcon();
                    // read trade.getOriginalPayStr()
                    originalPayStr = trade.getOriginalPayStr();
                    // read trade.GameName
                    gameName = trade.getGameName();
                    // read trade.Title
                    title = trade.getTitle();
                    // read trade.TimeStr
                    timeStr = trade.getTimeStr();
                    // read trade.MoneyStr
                    moneyStr = trade.getMoneyStr();
                    // read trade.FirstIcon
                    firstIcon = trade.getFirstIcon();
                    // read trade.PayStatus
                    payStatus = trade.getPayStatus();
                }


                // read trade.PayStatus != 1
                otherPayStatus = payStatus != 1;
        if((dirtyFlags & 0x5L) != 0) {
            if(otherPayStatus) {
                    dirtyFlags |= 0x10L;
            } else {
                    dirtyFlags |= 0x8L;
            }
        }
            // A status of 1 colours the time with fan_li; any other value, 0 for a null trade
            // included, uses text_tip2, both resolved through the time view's resources.
            if (otherPayStatus) {
                timeColor = getColorFromResource(this.timeView, R.color.text_tip2);
            } else {
                timeColor = getColorFromResource(this.timeView, R.color.fan_li);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null handler leaves the command null and the row is bound with it; the command
                // is fetched from the handler, not built, on each pass.
                if (tradeHandler != null) {
                    // read tradeHandler.getDetailCommand()
                    detailCommandOfHandler = tradeHandler.getDetailCommand();
                }


                ViewBindings.setOnClick(this.rootLayout,
                        detailCommandOfHandler, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {


                TextViewBindingAdapter.setText(this.gameNameView, gameName);

                TextViewBindingAdapter.setText(this.originalPriceView, originalPayStr);

                // Both image loads pass the same literals except that the first icon gets 5 and
                // true where the main icon gets 0 and false.
                ImageBinder.loadImage(this.firstIconView, firstIcon, 5, 0, false, (String) null, false, 0, 0, true, false, false, (Refreshable) null, false);

                TextViewBindingAdapter.setText(this.titleView, title);

                TextViewBindingAdapter.setText(this.timeView, timeStr);
                // The colour picked from the pay status is applied right after the time text, on
                // every trade pass.
                this.timeView.setTextColor(timeColor);

                TextViewBindingAdapter.setText(this.moneyView, moneyStr);

                ImageBinder.loadImage(this.iconView, icon, 0, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
        }
        // Runs only when bit 0x4 is set, that is after invalidateAll, and always passes true.
        if ((dirtyFlags & 0x4L) != 0) {


                ReplyContentAdapter.setStrikeThrough(this.originalPriceView,
                        true);
        }

    }
}
