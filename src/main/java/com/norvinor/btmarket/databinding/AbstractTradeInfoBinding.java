/*
 * Base class for a trade-info binding that stores the TradeInfoEntity and TradeInfoViewModel
 * variables. The subclass writes them in its setters and reads them during its rebinding pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.TradeInfoEntity;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeInfoViewModel;

public abstract class AbstractTradeInfoBinding extends ViewDataBinding {
    protected TradeInfoEntity tradeInfo;
    protected TradeInfoViewModel tradeViewModel;

    protected AbstractTradeInfoBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}
