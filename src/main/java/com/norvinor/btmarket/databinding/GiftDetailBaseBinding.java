package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

/**
 * Parent binding of the gift detail dialog (dialog_gift_detail): the views passed up by
 * GiftDetailBinding and its four variables.
 */
public abstract class GiftDetailBaseBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor from the views the subclass found in the layout.
     */
    public final ColorPressChangeButton copyButton;
    public final ImageView appIcon;
    public final LinearLayout needMoneyLayout;
    public final TextView payEndDateText;
    public final TextView needMoneyText;
    public final TextView payStartDateText;
    public final TextView actionText;
    public final TextView contentText;
    public final TextView manualsText;
    public final TextView surplusText;
    public final TextView tvTip;
    public final TextView nameText;
    public final TextView dateText;
    /**
     * The four variables: viewModel and baseViewModel are both BindingCommand, and gift and app
     * are entities.
     */
    protected BindingCommand viewModel;
    protected GiftEntity gift;
    protected AppEntity app;
    protected BindingCommand baseViewModel;

    /**
     * The view arguments are positional, so their order must match GiftDetailBinding's call.
     * localFieldCount is how many observables it may register.
     */
    protected GiftDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ColorPressChangeButton copyButton, ImageView appIcon, LinearLayout needMoneyLayout,
            TextView payEndDateText, TextView needMoneyText, TextView payStartDateText,
            TextView actionText, TextView contentText, TextView manualsText, TextView surplusText,
            TextView tvTip, TextView nameText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.copyButton = copyButton;
        this.appIcon = appIcon;
        this.needMoneyLayout = needMoneyLayout;
        this.payEndDateText = payEndDateText;
        this.needMoneyText = needMoneyText;
        this.payStartDateText = payStartDateText;
        this.actionText = actionText;
        this.contentText = contentText;
        this.manualsText = manualsText;
        this.surplusText = surplusText;
        this.tvTip = tvTip;
        this.nameText = nameText;
        this.dateText = dateText;
    }
}
