/*
 * Binds one trade list row from a TradeEntity item and a TradeItemViewModel handler. The item
 * fills the icon image and five text views. The handler supplies the row's click command and, from
 * its position, whether the background view is shown. Each setter ORs its bit into dirtyFlags and
 * requests a rebind, and executeBindings applies only the groups whose bit, or the full-bind bit,
 * is set. No observables are registered, so changes inside the entity appear only after setItem is
 * called again.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class TradeBindingImpl extends AbstractTradeViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_content is found by its id into slot 8 rather than by a binding tag, and no
        // expression is bound to it.
        sViewsWithIds.put(R.id.ll_content, 8);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final View backgroundView;
    private final TextView moneyView;
    private final TextView payView;

    // bit 0: item, bit 1: handler, bit 2: initial full bind
    private long dirtyFlags = -1L;

    public TradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 root, 1 background View, 2 an ImageView, 3 and 7 TextViews for the base
        // class, 4 title, 5 money, 6 pay, 8 ll_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TradeBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // Zero local field slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        this.iconView.setTag(null);
        
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.moneyView = (TextView) bindings[5];
        this.moneyView.setTag(null);
        this.payView = (TextView) bindings[6];
        this.payView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 39 selects the item and 20 the handler; any other id returns false and binds nothing.
        if (39 == variableId) {
            setItem((com.norvinor.btmarket.entity.TradeEntity) variable);
        }
        else if (20 == variableId) {
            setHandler((com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.norvinor.btmarket.entity.TradeEntity Item) {
        // Stores into the inherited trade field that executeBindings reads.
        this.trade = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setHandler(com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel Handler) {
        this.tradeHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.entity.TradeEntity tradeEntity = this.trade;
        com.norvinor.btmarket.ui.home.fragment.trade.TradeItemViewModel tradeHandler = this.tradeHandler;

        java.lang.String tradeEntityIconG = null;
        java.lang.String tradeEntityOriginalPayStrG = null;
        java.lang.String tradeEntityGameNameG = null;
        java.lang.String tradeEntityTitleG = null;
        java.lang.String tradeEntityTimeStrG = null;
        java.lang.String tradeEntityMoneyStrG = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> tradeHandlerDetailCommandG = null;
        int tradeHandlerPlaceholderG = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTradeHandlerPlaceholderE0 = false;
        int tradeHandlerPlaceholderR = 0;

        // 0x5 is the item bit or full bind. A null item leaves every string null, and those nulls
        // are still applied to the texts and passed to loadImage.
        if ((dirtyFlags & 0x5L) != 0) {
            if (tradeEntity != null) {
                tradeEntityIconG = tradeEntity.getIcon();
                tradeEntityOriginalPayStrG = tradeEntity.getOriginalPayStr();
                tradeEntityGameNameG = tradeEntity.getGameName();
                tradeEntityTitleG = tradeEntity.getTitle();
                tradeEntityTimeStrG = tradeEntity.getTimeStr();
                tradeEntityMoneyStrG = tradeEntity.getMoneyStr();
            }
        }
        // A null handler leaves the position at 0, so the background view becomes visible and
        // the click command is null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (tradeHandler != null) {
                    tradeHandlerPlaceholderG = tradeHandler.getPosition();
                    tradeHandlerDetailCommandG = tradeHandler.getDetailCommand();
                }

                // Example: position 3 makes this false, so the visibility below becomes 8
                // (View.GONE); position 0 gives 0 (View.VISIBLE).
                androidxDatabindingViewDataBindingSafeUnboxTradeHandlerPlaceholderE0 = (tradeHandlerPlaceholderG) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTradeHandlerPlaceholderE0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the background view is only shown for the item at position 0
                tradeHandlerPlaceholderR = androidxDatabindingViewDataBindingSafeUnboxTradeHandlerPlaceholderE0 ? 0 : 8;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The icon and all five texts depend only on the entity, so a handler change alone
            // (flags 0x2) skips this block.
            ImageBinder.loadImage(this.iconView, tradeEntityIconG, 10, 0, false, (String) null, false, 0, 0, true, false, false,
                    (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tradeEntityTitleG);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyView, tradeEntityMoneyStrG);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payView, tradeEntityOriginalPayStrG);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, tradeEntityGameNameG);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, tradeEntityTimeStrG);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The click command and background visibility depend only on the handler, so setItem
            // alone (flags 0x1) leaves them untouched.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rootLayout, tradeHandlerDetailCommandG, false);
            this.backgroundView.setVisibility(tradeHandlerPlaceholderR);
        }
        // Bit 2 is set only by invalidateAll, including the call in the constructor. So the
        // strike-through is applied on the first bind and after any later invalidateAll, never by
        // a setter.
        if ((dirtyFlags & 0x4L) != 0) {
            ReplyContentAdapter.setStrikeThrough(this.payView, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
