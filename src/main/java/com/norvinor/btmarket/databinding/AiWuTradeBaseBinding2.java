/*
 * Abstract base for a trade row binding. It keeps the icon, content container and game-name views
 * that a subclass passes up after locating them in the inflated layout, and it holds the trade
 * entity and row view model that the subclass setters assign before a rebind reads them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel;

public abstract class AiWuTradeBaseBinding2 extends ViewDataBinding {
    public final ImageView ivIcon;
    public final LinearLayout layoutContent;
    public final TextView tvGameName;
    protected AiWuTradeEntity tradeEntity;
    protected AiWuTradeItemViewModel viewModel;
    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots;
     * AiWuTradeBinding2 passes 0 because it watches no observable fields.
     */
    protected AiWuTradeBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , LinearLayout layoutContent
        , TextView tvGameName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutContent = layoutContent;
        this.tvGameName = tvGameName;
    }
}
