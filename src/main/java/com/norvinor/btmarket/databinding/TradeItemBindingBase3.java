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
 * Base for a trade list row. It holds the bound trade and view model and exposes the icon, content
 * layout and game name views.
 */
public abstract class TradeItemBindingBase3 extends ViewDataBinding {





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
     * TradeItemBindingBase3.
     *
     * @param bindingComponent bindingComponent
     * @param view             view
     * @param localFieldCount  localFieldCount
     * @param iconView_        icon view
     * @param contentLayout_   content layout
     * @param gameNameView_    game name view
     */
    protected TradeItemBindingBase3(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView iconView_, LinearLayout contentLayout_, TextView gameNameView_) {
        // localFieldCount is the number of observable slots the subclass may register. Its
        // subclass passes 0.
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView_;
        this.contentLayout = contentLayout_;
        this.gameNameView = gameNameView_;
    }

}
