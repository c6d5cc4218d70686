/*
 * Binds one trade row. A TradeEntity supplies the icon and the game name, title, time and money
 * texts, and a TradeItemViewModel supplies the click command for the row's root layout. Both
 * setters OR a bit into mDirtyFlags and request a rebind. executeBindings clears the bits and
 * updates only the views tied to them, with 0x1 for the trade, 0x2 for the view model and 0x4 for
 * a full invalidation. No observables are registered.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel;

public class TradeItemBinding2 extends TradeItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_content has an id but no bound value, so mapBindings locates it by id into slot 6
        // instead of by a binding tag.
        sViewsWithIds.put(R.id.ll_content, 6);
    }

    private final RelativeLayout contentLayout2;
    private final TextView gameNameText;
    private final TextView moneyText;

    private long mDirtyFlags = -1L;

    public TradeItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are used: six bound views plus ll_content at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TradeItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots; the icon, ll_content, title and time views go to the
        // superclass fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6] // ll_content
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.iconView.setTag(null);
        // The root layout at index 0 is kept here because it receives the click command.
        this.contentLayout2 = (RelativeLayout) bindings[0];
        // Each bound view has its binding tag cleared after mapping.
        this.contentLayout2.setTag(null);
        this.gameNameText = (TextView) bindings[3];
        this.gameNameText.setTag(null);
        this.moneyText = (TextView) bindings[5];
        this.moneyText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the 0x5 and 0x6 masks, so the first pass writes every view and the
            // click handler.
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 39 sets the trade and id 20 sets the view model; any other id returns false.
        if (39 == variableId) {
            setTrade((TradeEntity) variable);
        } else if (20 == variableId) {
            setViewModel((TradeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrade(TradeEntity Trade) {
        this.trade = Trade;
        synchronized (this) {
            // Example: bit 0x1 matches 0x5 only, so a new trade rewrites the icon and texts and
            // leaves the click handler as it was.
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setViewModel(TradeItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 matches only 0x6, so a new view model rebinds the click without reloading
            // the icon.
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are always rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Capturing and clearing the flags under the lock keeps changes made during this pass
            // for the next one.
            this.mDirtyFlags = 0;
        }
        TradeEntity trade = this.trade;
        TradeItemViewModel viewModel = this.viewModel;
        String tradeTitle = null;
        String tradeIcon = null;
        String tradeTime = null;
        String tradeGameName = null;
        String tradeMoney = null;

        if ((dirtyFlags & 0x5) != 0) {

            // A null trade leaves the icon and every text null, and they are applied as null
            // below.
            if ((trade) != null) {
                // read trade.Icon
                tradeIcon = trade.getIcon();
                // read trade.GameName
                tradeGameName = trade.getGameName();
                // read trade.Title
                tradeTitle = trade.getTitle();
                // read trade.TimeStr
                tradeTime = trade.getTimeStr();
                // read trade.MoneyStr
                tradeMoney = trade.getMoneyStr();
            }
        }
        BindingCommand viewModelItemClickCommand = null;

        if ((dirtyFlags & 0x6) != 0) {

            // A null view model yields a null command, which is still passed to setOnClick.
            if ((viewModel) != null) {
                // read viewModel.ItemClickCommand
                viewModelItemClickCommand = viewModel.getDetailCommand();
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            // This icon load passes 0 where the other item bindings pass R.drawable.ic_empty.
            ImageBinder.loadImage(this.iconView, tradeIcon, 10, 0, false, (String) null, false, 0, 0, true, false, false, (Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, tradeGameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, tradeMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tradeTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, tradeTime);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // The click is attached to the root RelativeLayout, not to ll_content.
            ViewBindings.setOnClick(this.contentLayout2, viewModelItemClickCommand, false);
        }
    }

}
