/*
 * Keeps the five views of a gift detail row that outside code may reach, plus the gift and its
 * handler, for a subclass to bind. GiftDetailBinding2 passes these views in from its mapped array
 * and reads gift and giftHandler each time it rebinds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class AbstractGiftDetailBinding extends ViewDataBinding {

    public final ColorPressChangeButton receiveButton;

    public final ImageView giftIconView;

    public final LinearLayout contentLayout;

    public final TextView needMoneyTag;

    public final TextView nameView;

    /**
     * In GiftDetailBinding2 these are written by setGift and setGiftHandler, which also mark dirty
     * bits; both stay null until then.
     */
    protected GiftEntity gift;
    protected GiftItemViewModel giftHandler;

    protected AbstractGiftDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ColorPressChangeButton receiveButton, ImageView giftIconView, LinearLayout contentLayout, TextView needMoneyTag, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.receiveButton = receiveButton;
        this.giftIconView = giftIconView;
        this.contentLayout = contentLayout;
        this.needMoneyTag = needMoneyTag;
        this.nameView = nameView;
    }
}
