/*
 * Binds a trade-info row. The TradeInfoEntity's content becomes the text of a single text view,
 * and the TradeInfoViewModel's detail command becomes that view's click handler. There are no
 * observable fields, so changes arrive only through the two setters. They set bit 0x1 (entity) or
 * 0x2 (view model) before requesting a rebind, and 0x4 marks a full refresh.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.TradeInfoEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeInfoViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

public class TradeInfoBinding extends AbstractTradeInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView contentView;
    private final LinearLayout contentLayout;
    /**
     * Replaced by 0x4 through the constructor's call to invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TradeInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TradeInfoBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // Zero observable slots are registered, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);
        contentLayout = (LinearLayout) os[0];
        contentLayout.setTag(null);
        contentView = (TextView) os[1];
        contentView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 39 maps to the entity and 20 to the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setTradeInfo((TradeInfoEntity) variable);
        } else if (20 == variableId) {
            setTradeViewModel((TradeInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTradeInfo(TradeInfoEntity tradeInfo) {
        this.tradeInfo = tradeInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTradeViewModel(TradeInfoViewModel tradeViewModel) {
        this.tradeViewModel = tradeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock before any view is touched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tradeInfoContent = null;
        TradeInfoEntity tradeInfo = this.tradeInfo;
        BindingCommand<Object> tradeViewModelDetailCommand = null;
        TradeInfoViewModel tradeViewModel = this.tradeViewModel;
        // 0x5 is an entity change or a full refresh, and 0x6 is a view-model change or a full
        // refresh. Example: setTradeViewModel alone gives 0x2, so only the click handler is
        // rebound and the text stays as it was.
        if ((dirtyFlags & 0x5L) != 0 && tradeInfo != null) {
            // read tradeInfo != null ? tradeInfo.getContent() : null
            tradeInfoContent = tradeInfo.getContent();
        }
        if ((dirtyFlags & 0x6L) != 0 && tradeViewModel != null) {
            // read tradeViewModel != null ? tradeViewModel.getDetailCommand() : null
            tradeViewModelDetailCommand = tradeViewModel.getDetailCommand();
        }
        // A null entity writes null content to the text view.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(contentView, tradeInfoContent);
        }
        // A null view model leaves the command null, and that null is still passed to setOnClick.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setOnClick(contentView, tradeViewModelDetailCommand, false);
        }
    }

}
