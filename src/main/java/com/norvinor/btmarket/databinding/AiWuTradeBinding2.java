/*
 * Binds one trade row layout to an AiWuTradeEntity and an AiWuTradeItemViewModel. Each setter
 * stores its value, ORs in its dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits, reads the entity strings and the view model's detail command, and writes only
 * the view groups whose bits are set. The entity drives the icon and four text views, the view
 * model drives the row click, and only a full bind applies the selected state to tvOriginalPay.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel;

public class AiWuTradeBinding2 extends AiWuTradeBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings places the view with id ll_content in slot 6, which the private constructor
     * hands to the base class as layoutContent.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    private final LinearLayout layoutRoot;
    private final TextView tvTime;
    private final TextView tvMoney;
    private final TextView tvOriginalPay;

    // 0x1: tradeEntity, 0x2: viewModel, 0x4: initial full bind
    private long mDirtyFlags = -1L;
    public AiWuTradeBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: indices 0 to 5 are the tagged views cast below, and index 6 is ll_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AiWuTradeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvMoney.setTag(null);
        this.tvOriginalPay = (TextView) bindings[5];
        this.tvOriginalPay.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // This must come after every view field is assigned. It sets the full-bind bit, so the
        // first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 39 is the trade entity and id 20 is the view model; any other id is ignored and
        // reported as false. Passing a value of the wrong type fails at the cast with
        // ClassCastException.
        if (39 == variableId) {
            setTradeEntity((AiWuTradeEntity) variable);
        }
        else if (20 == variableId) {
            setViewModel((AiWuTradeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTradeEntity(AiWuTradeEntity TradeEntity) {
        this.tradeEntity = TradeEntity;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes the entity-driven views and leaves
            // the click listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setViewModel(AiWuTradeItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // adds its bit for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tradeEntityTimeStr = null;
        java.lang.String tradeEntityMoneyStr = null;
        com.norvinor.btmarket.entity.AiWuTradeEntity tradeEntity = this.tradeEntity;
        java.lang.String tradeEntityOriginalPayStr = null;
        java.lang.String tradeEntityGameName = null;
        java.lang.String tradeEntityIcon = null;
        BindingCommand viewModelClickCommand = null;
        com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel viewModel = this.viewModel;

        // Mask 0x5 is the entity bit or the full-bind bit. Example: after only setViewModel,
        // dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so the entity getters are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity every local stays null, and each text view below is given
                // null.
                if (tradeEntity != null) {
                    // read tradeEntity.timeStr
                    tradeEntityTimeStr = tradeEntity.getTimeStr();
                    // read tradeEntity.moneyStr
                    tradeEntityMoneyStr = tradeEntity.getMoneyStr();
                    // read tradeEntity.originalPayStr
                    tradeEntityOriginalPayStr = tradeEntity.getOriginalPayStr();
                    // read tradeEntity.gameName
                    tradeEntityGameName = tradeEntity.getGameName();
                    // read tradeEntity.icon
                    tradeEntityIcon = tradeEntity.getIcon();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tradeDetailCommand
                    viewModelClickCommand = viewModel.getTradeDetailCommand();
                }
        }
        // This uses the same mask as the read block, so the views are written only when the
        // strings were actually read.
        if ((dirtyFlags & 0x5L) != 0) {

            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.ivIcon, tradeEntityIcon, 5, 0, false, (java.lang.String) null, false, 0, 0, true, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tradeEntityTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, tradeEntityMoneyStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPay, tradeEntityOriginalPayStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, tradeEntityGameName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Binds the root click to the view model's detail command, or to null when no view
            // model is set.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.layoutRoot, viewModelClickCommand, false);
        }
        // Only the full-bind bit passes this test, so this runs after construction and after each
        // invalidateAll, not after a plain setter.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelected(this.tvOriginalPay, true);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
