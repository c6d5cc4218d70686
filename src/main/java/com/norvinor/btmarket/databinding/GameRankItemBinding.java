/*
 * Declares the view handles and bound variables for one game-rank list row. The constructor stores
 * the icon image, progress button and name text, and subclasses write the protected view model and
 * app entity slots.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankItemViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class GameRankItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ProgressButtonColor progressButton;
    public final TextView nameText;
    // variables
    protected GamerankItemViewModel viewModel;
    protected AppEntity appEntity;

    protected GameRankItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , ProgressButtonColor progressButton
            , TextView nameText
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.progressButton = progressButton;
        this.nameText = nameText;
    }
}
