package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.ui.tradeFilter.GameItemViewModel;

/**
 * Base for a game filter row. It holds the game entity and its view model, and exposes the pinyin
 * initials view.
 */
public abstract class GameItemBindingBase extends ViewDataBinding {






    /**
     * The game entity.
     */
    protected GameEntity gameEntity;



    /**
     * The pinyin initials view.
     */
    public final TextView pinyinView;



    /**
     * The filter view model.
     */
    protected GameItemViewModel filterViewModel;


    /**
     * GameItemBindingBase.
     *
     * @param bindingComponent bindingComponent
     * @param view             view
     * @param localFieldCount  localFieldCount
     * @param pinyinView       pinyin initials view
     */
    protected GameItemBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount,  TextView pinyinView) {
        // The subclass passes 0 local fields, so it observes nothing.
        super(bindingComponent, view, localFieldCount);
        this.pinyinView = pinyinView;
    }


}
