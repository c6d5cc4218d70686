/*
 * Binds one recycle record and its item view model to a row that shows the game icon, game title,
 * account name, a time hint with its time, an amount, and a redeem button whose visibility and
 * click come from the record and the view model. Setters store the variable, OR in bit 0x1 for the
 * record or 0x2 for the view model, notify observers and request a rebind. executeBindings
 * snapshots and clears the flags and applies each group of views only when its mask matches, with
 * 0x4 as the full-refresh bit set by invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RecycleRecordListEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class RecycleRecordItemBinding2 extends RecycleRecordIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID-only views, all nine slots passed to mapBindings come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout containerLayout;
    private final ColorPressChangeButton redeemButton;
    // 游戏名称
    private final TextView gameTitleText;
    // 小号名称
    private final TextView accountNameText;
    // 时间提示语
    private final TextView timeHintText;
    private final TextView timeStrText;
    private final TextView moneyText;
    private final LinearLayout actionLayout;

    /**
     * All ones, the same as -1L, so everything counts as dirty until invalidateAll in the
     * constructor narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecycleRecordItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecycleRecordItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the icon view held by the superclass; slots 0, 1 and 3 to 8 go into this
        // class's own fields.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2]);
        this.iconView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.gameTitleText = (TextView) bindings[1];
        this.gameTitleText.setTag(null);
        this.accountNameText = (TextView) bindings[3];
        this.accountNameText.setTag(null);
        this.timeHintText = (TextView) bindings[4];
        this.timeHintText.setTag(null);
        this.timeStrText = (TextView) bindings[5];
        this.timeStrText.setTag(null);
        this.moneyText = (TextView) bindings[6];
        this.moneyText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[7];
        this.actionLayout.setTag(null);
        this.redeemButton = (ColorPressChangeButton) bindings[8];
        this.redeemButton.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 44 routes to setRecord and 20 to setViewModel; any other id drops out of the switch and
        // returns false.
        switch (variableId) {
            case 44 :
                setRecord((RecycleRecordListEntity.RecycleRecordEntity) variable);
                return true;
            case 20 :
                setViewModel((RecycleRecordItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRecord(RecycleRecordListEntity.RecycleRecordEntity record) {
        // Stored in the inherited recordEntity field, which executeBindings reads.
        this.recordEntity = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setViewModel(RecycleRecordItemViewModel viewModel) {
        this.viewModel = viewModel;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleRecordListEntity.RecycleRecordEntity record = recordEntity;
        // 游戏icon
        String iconUrl = null;
        // 时间
        CharSequence timeStr = null;
        // 小号名称
        String accountName = null;
        // 回收游戏名称
        String gameName = null;
        // 时间提示提示前
        String timeHint = null;
        // 回收金额
        String moneyStr = null;
        // 兑换按钮可见性
        int redeemBtnVis = View.GONE;
        RecycleRecordItemViewModel viewModel = this.viewModel;

        // Runs when the record changed or on a full refresh; after setRecord the flags are 0x1, so
        // 0x1 & 0x5 = 1 and every record-derived view below is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            // redeemBtn 是否可见
            boolean redeemVis = false;
            // A null record leaves the texts and URL null and redeemVis false, so the redeem
            // button is bound GONE.
            if (record != null) {
                // read record.timeStr
                timeStr = record.getTimeStr();
                // read record.accountName
                accountName = record.getAccountName();
                // read record.gameTitle
                gameName = record.getGameTitle();
                // read record.timeHint
                timeHint = record.getTimeHint();
                // redeemVis decides the button: true maps to View.VISIBLE and false to View.GONE
                // in redeemBtnVis.
                redeemVis = record.getRedeemBtnVis();
                // read record.moneyStr
                moneyStr = record.getMoneyStr();
                // read record.gameIcon
                iconUrl = record.getGameIcon();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (redeemVis) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // redeemVisibility
            redeemBtnVis = redeemVis ? View.VISIBLE : View.GONE;
        }

        // redeemBtn onClick
        BindingCommand selectBtnAction = null;
        // The select action is re-read only when the view model changed or on a full refresh; a
        // null view model leaves it null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.selectRecordAction
                selectBtnAction = viewModel.getSelectRecordAction();
            }
        }

        // The button's visibility is applied in the same pass as the texts, so both reflect the
        // same record.
        if ((dirtyFlags & 0x5L) != 0) {
            // 绑定icon图片
            ImageBinder.loadImage(iconView, iconUrl, 10, R.drawable.ic_empty, false, (String) null,false,0,0,false,false,false,(Refreshable) null,false);
            // 绑定游戏名称
            TextViewBindingAdapter.setText(gameTitleText, gameName);
            // 绑定小号名称
            TextViewBindingAdapter.setText(this.accountNameText, accountName);
            // 绑定时间提示语
            TextViewBindingAdapter.setText(this.timeHintText, timeHint);
            // 绑定时间
            TextViewBindingAdapter.setText(this.timeStrText, timeStr);
            // 绑定价格
            TextViewBindingAdapter.setText(this.moneyText, moneyStr);
            // 是否展示兑换按钮
            this.redeemButton.setVisibility(redeemBtnVis);
        }
        // Only the full-refresh bit 0x4 applies the selected border to actionLayout, so setRecord
        // or setViewModel alone never re-run it.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setSelectedBorder(this.actionLayout, true, (String) null,3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 兑换按钮添加点击事件
            ViewBindings.setOnClick(this.redeemButton, selectBtnAction, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
