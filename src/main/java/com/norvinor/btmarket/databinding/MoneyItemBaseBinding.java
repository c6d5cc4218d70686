/*
 * Abstract base for a money-record item binding. It keeps the BindingCommand and MoneyEntity
 * variables as protected fields for a subclass to assign, and exposes the explain and action text
 * views that the subclass passes to the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.entity.MoneyEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;

public abstract class MoneyItemBaseBinding extends ViewDataBinding {
    protected BindingCommand viewModel;
    public final TextView explainText;
    public final TextView actionText;
    protected MoneyEntity entity;

    protected MoneyItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView explainText
        , TextView actionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.explainText = explainText;
        this.actionText = actionText;
    }
}
