/*
 * Holds the eight views of a goods list row, each given once by a subclass constructor and final
 * afterwards, plus the goods entity. GoodsItemBinding supplies the views from its mapped array in
 * a fixed order, so each parameter must receive the slot meant for it.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.GoodsEntity;

public abstract class AbstractGoodsItemBinding extends ViewDataBinding {

    public final RelativeLayout backCoverView;

    public final TextView discountPriceView;

    public final ImageView goldIcon;

    public final ImageView goodsPicView;

    public final TextView goodsTitleView;

    public final RelativeLayout imageArea;

    public final TextView priceView;

    public final ImageView saleOutView;

    /**
     * Written by GoodsItemBinding.setGoods; stays null until a goods entity is set.
     */
    protected GoodsEntity goods;

    /**
     * Passes the root and local field count on to ViewDataBinding; GoodsItemBinding passes 0, so
     * no observable fields are tracked.
     */
    protected AbstractGoodsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout backCoverView, TextView discountPriceView, ImageView goldIcon, ImageView goodsPicView, TextView goodsTitleView, RelativeLayout imageArea, TextView priceView, ImageView saleOutView) {
        super(bindingComponent, root, localFieldCount);
        this.backCoverView = backCoverView;
        this.discountPriceView = discountPriceView;
        this.goldIcon = goldIcon;
        this.goodsPicView = goodsPicView;
        this.goodsTitleView = goodsTitleView;
        this.imageArea = imageArea;
        this.priceView = priceView;
        this.saleOutView = saleOutView;
    }
}
