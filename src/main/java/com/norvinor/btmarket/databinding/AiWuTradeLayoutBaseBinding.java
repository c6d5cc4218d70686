/*
 * Abstract base for another trade row binding, with the same members as AiWuTradeBaseBinding2. It
 * exposes the icon, content container and game-name views passed up by a subclass, and it holds
 * the trade entity and view model that the subclass setters fill before binding.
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

public abstract class AiWuTradeLayoutBaseBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final LinearLayout layoutContent;
    public final TextView tvGameName;
    protected AiWuTradeEntity tradeEntity;
    protected AiWuTradeItemViewModel viewModel;
    protected AiWuTradeLayoutBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , LinearLayout layoutContent
        , TextView tvGameName
        ) {
        // The observable slot count is passed straight to ViewDataBinding;
        // AiWuTradeRelativeBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutContent = layoutContent;
        this.tvGameName = tvGameName;
    }
}
