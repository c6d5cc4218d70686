package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

/**
 * Base for a trade card. It holds the trade and view model, and exposes the icon, content layout
 * and game name views.
 */
public abstract class TradeCardBindingBase extends ViewDataBinding {




    /**
     * The trade.
     */
    protected TradeEntity tradeEntity;

    /**
     * The trade item view model.
     */
    protected TradeItemViewModel tradeFragment;

    /**
     * The icon view.
     */
    public final ImageView iconView;

    /**
     * The content layout.
     */
    public final LinearLayout contentLayout;

    /**
     * The game name view.
     */
    public final TextView gameNameView;




    /**
     * Constructor TradeCardBindingBase.
     *
     * @param bindingComponent bindingComponent
     * @param view             view
     * @param localFieldCount  localFieldCount
     * @param iconView         icon view
     * @param contentLayout    content layout
     * @param gameNameView     game name view
     */
    protected TradeCardBindingBase(DataBindingComponent
                                           bindingComponent, View view, int localFieldCount,  ImageView iconView, LinearLayout contentLayout,  TextView gameNameView) {
        // The subclass passes 0, so no observable slots are reserved.
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.gameNameView = gameNameView;
    }

}
