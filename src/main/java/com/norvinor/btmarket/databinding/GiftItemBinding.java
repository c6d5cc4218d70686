/*
 * Abstract binding base that exposes one title TextView and holds four variables, a gift entity,
 * an app entity and two binding commands, as protected fields for subclasses to set and read. The
 * constructor forwards localFieldCount and stores the view.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GiftEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;

public abstract class GiftItemBinding extends ViewDataBinding {
    public final TextView titleText;
    protected GiftEntity gift;
    protected BindingCommand primaryCommand;
    protected AppEntity app;
    protected BindingCommand secondaryCommand;

    protected GiftItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
