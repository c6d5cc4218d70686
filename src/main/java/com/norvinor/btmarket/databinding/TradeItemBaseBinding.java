/*
 * Holds the icon image, content layout and game name text that the trade-item binding fills. It
 * also holds the AiWuTradeItemViewModel handler and the AiWuTradeEntity it binds from. The
 * constructor passes the observed field count on to ViewDataBinding and stores the three views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel;

public abstract class TradeItemBaseBinding extends ViewDataBinding {
    protected TradeItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconImage
            , android.widget.LinearLayout contentLayout
            , android.widget.TextView gameNameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.gameNameText = gameNameText;
    }

    protected AiWuTradeItemViewModel tradeHandler;
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView gameNameText;
    protected AiWuTradeEntity tradeEntity;

}
