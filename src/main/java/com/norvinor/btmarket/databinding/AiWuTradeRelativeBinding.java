/*
 * Binds a trade row whose root is a RelativeLayout to an AiWuTradeEntity and an
 * AiWuTradeItemViewModel. Setters record a dirty bit and request a rebind. executeBindings takes
 * and clears the bits under the lock, then reads the icon, title, money, tvOriginalPay text,
 * second time string and game name from the entity, and the detail command from the view model.
 * Entity-driven views change on bit 0x1 or a full bind, the root click changes on 0x2 or a full
 * bind, and setSelected(true) on tvOriginalPay runs only on a full bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel;

public class AiWuTradeRelativeBinding extends AiWuTradeLayoutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Here ll_content lands in slot 7, one past the seven tagged views, and becomes the base
        // layoutContent.
        sViewsWithIds.put(R.id.ll_content, 7);
    }
    private final RelativeLayout layoutRoot;
    private final TextView tvTitle;
    private final TextView tvMoney;
    private final TextView tvOriginalPay;
    private final TextView tvTimeSecond;

    // 0x1: tradeEntity, 0x2: viewModel, 0x4: initial full bind
    private long mDirtyFlags = -1L;
    public AiWuTradeRelativeBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 6 are the icon and text views, and 7 is ll_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AiWuTradeRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag on each located view; tvGameName, which lives in the base class,
        // is cleared a few lines below.
        this.ivIcon.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvMoney = (TextView) bindings[4];
        this.tvMoney.setTag(null);
        this.tvOriginalPay = (TextView) bindings[5];
        this.tvOriginalPay.setTag(null);
        this.tvTimeSecond = (TextView) bindings[6];
        this.tvTimeSecond.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. The full-bind bit it sets makes the first pass write
        // every view, including the selected state.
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
            // This reports true until executeBindings has consumed every bit that a setter or
            // invalidateAll added.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match AiWuTradeBinding2: 39 for the entity and 20 for the view model. Unknown
        // ids return false without storing anything.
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
            // Bit 0x1 alone refreshes the texts and icon on the next pass but skips the click
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setViewModel(AiWuTradeItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone rebinds the root click and leaves the texts untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen together under the lock, so a bit set concurrently
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tradeEntityTimeStr2 = null;
        java.lang.String tradeEntityMoneyStr = null;
        com.norvinor.btmarket.entity.AiWuTradeEntity tradeEntity = this.tradeEntity;
        java.lang.String tradeEntityTitle = null;
        java.lang.String tradeEntityOriginalPayStr = null;
        java.lang.String tradeEntityGameName = null;
        java.lang.String tradeEntityIcon = null;
        BindingCommand viewModelClickCommand = null;
        com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel viewModel = this.viewModel;

        // Example: a fresh binding has dirtyFlags 0x4, and 0x4 & 0x5 is nonzero, so every entity
        // getter runs even before any setter has been called.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null entity leaves all six strings null, and the views below receive null.
                if (tradeEntity != null) {
                    // read tradeEntity.timeStr2
                    tradeEntityTimeStr2 = tradeEntity.getTimeStr2();
                    // read tradeEntity.moneyStr
                    tradeEntityMoneyStr = tradeEntity.getMoneyStr();
                    // read tradeEntity.title
                    tradeEntityTitle = tradeEntity.getTitle();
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
        // tvTimeSecond shows timeStr2, and tvTitle shows the entity title.
        if ((dirtyFlags & 0x5L) != 0) {

            com.norvinor.btmarket.htmlattr.image.ImageBinder.loadImage(this.ivIcon, tradeEntityIcon, 10, 0, false, (java.lang.String) null, false, 0, 0, true, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tradeEntityTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, tradeEntityMoneyStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPay, tradeEntityOriginalPayStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSecond, tradeEntityTimeStr2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, tradeEntityGameName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The root RelativeLayout gets the view model's detail command; with no view model the
            // command is null.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.layoutRoot, viewModelClickCommand, false);
        }
        // Reached only when bit 0x4 is present, which only invalidateAll sets.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setSelected(this.tvOriginalPay, true);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
