/*
 * Abstract base exposing the views of a payment-channel chooser: three areas, each with a label
 * and an icon, a divider view, and a protected RebateViewModel. The constructor only stores the
 * views it is given. Mapping them from the layout and assigning viewModel are done by the
 * subclass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.rebate.RebateViewModel;

public abstract class PayChannelBaseBinding extends ViewDataBinding {
    public final ImageView aiwuIcon;
    public final TextView aiwuPayText;
    public final RelativeLayout aiwuPayArea;
    public final TextView alipayText;
    public final RelativeLayout alipayArea;
    public final ImageView alipayIcon;
    public final View splitView;
    public final ImageView weixinIcon;
    public final TextView wxpayText;
    public final RelativeLayout wxpayArea;
    /**
     * Nothing in this class reads or assigns viewModel.
     */
    protected RebateViewModel viewModel;

    protected PayChannelBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView aiwuIcon
        , TextView aiwuPayText
        , RelativeLayout aiwuPayArea
        , TextView alipayText
        , RelativeLayout alipayArea
        , ImageView alipayIcon
        , View splitView
        , ImageView weixinIcon
        , TextView wxpayText
        , RelativeLayout wxpayArea
        ) {
        // Each argument is stored as-is in a public final field, so holders of the binding reach
        // each area, label and icon directly.
        super(bindingComponent, root, localFieldCount);
        this.aiwuIcon = aiwuIcon;
        this.aiwuPayText = aiwuPayText;
        this.aiwuPayArea = aiwuPayArea;
        this.alipayText = alipayText;
        this.alipayArea = alipayArea;
        this.alipayIcon = alipayIcon;
        this.splitView = splitView;
        this.weixinIcon = weixinIcon;
        this.wxpayText = wxpayText;
        this.wxpayArea = wxpayArea;
    }
}
