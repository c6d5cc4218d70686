/*
 * Binds a record row to a RecycleRecordEntity and a RecycleRecordItemViewModel. setItem and
 * setViewModel each mark a dirty bit and request a rebind. executeBindings reads the item's title,
 * time, account name, extra string, icon url and two visibility flags, along with the view model's
 * two actions. It then pushes each group only to the views that depend on it. No observable fields
 * are watched, so updates come only through the setters or invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RecycleRecordListEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordItemViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.ColorRelativeLayout;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class RecycleRecordItemBinding extends RecycleRecordItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The left and right layouts are found by id at slots 8 and 9 and go straight to the base
        // class.
        sViewsWithIds.put(R.id.layout_left, 8);
        sViewsWithIds.put(R.id.layout_right, 9);
    }

    private final ColorRelativeLayout rootLayout;
    private final TextView gameTitleView;
    private final TextView timeView;
    private final TextView thirdStrView;
    private final ColorPressChangeButton saleButton;
    private final ColorPressChangeButton redeemButton;

    /**
     * Starts at -1 so a bind is pending until invalidateAll() resets it to 0x4.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings fills 10 slots: 0 is the root, 1–7 are the tagged views, and 8–9 are the id-only
     * layouts.
     */
    public RecycleRecordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecycleRecordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 1, 8, 9 and 3, which is why gameIconView and
        // accountNameView are cleared below through the base fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[3]);
        this.gameIconView.setTag(null);
        this.rootLayout = (ColorRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameTitleView = (TextView) bindings[2];
        this.gameTitleView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.thirdStrView = (TextView) bindings[5];
        this.thirdStrView.setTag(null);
        this.saleButton = (ColorPressChangeButton) bindings[6];
        this.saleButton.setTag(null);
        this.redeemButton = (ColorPressChangeButton) bindings[7];
        this.redeemButton.setTag(null);
        this.accountNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks 0x5 and 0x6, so a full refresh rebinds the item views
                // and the click handlers together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 44 sets the item and id 20 sets the view model. Any other id is rejected with false.
        if (44 == variableId) {
            setItem((RecycleRecordListEntity.RecycleRecordEntity) variable);
        }
        else if (20 == variableId) {
            setViewModel((RecycleRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RecycleRecordListEntity.RecycleRecordEntity Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setViewModel(RecycleRecordItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x6 blocks, so only the two click handlers are refreshed.
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleRecordListEntity.RecycleRecordEntity item = this.item;
        CharSequence timeStrItem = null;
        String gameIconItem = null;
        int saleBtnVisVisibility = 0;
        int redeemBtnVisVisibility = 0;
        boolean redeemBtnVisItem = false;
        String gameTitleItem = null;
        boolean saleBtnVisItem = false;
        CharSequence thirdStrItem = null;
        String accountNameItem = null;
        RecycleRecordItemViewModel viewModel = this.viewModel;
        BindingCommand<kotlin.Unit> chooseAccountActionViewModel = null;
        BindingCommand<kotlin.Unit> selectRecordActionViewModel = null;

        // A null item leaves every string null and both flags false, so both buttons are GONE. For
        // example, redeemBtnVis true with saleBtnVis false gives redeemButton VISIBLE and
        // saleButton GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.timeStr
                timeStrItem = item.getTimeStr();
                // read item.accountName
                accountNameItem = item.getAccountName();
                // read item.gameTitle
                gameTitleItem = item.getGameTitle();
                // read item.redeemBtnVis
                redeemBtnVisItem = item.getRedeemBtnVis();
                // read item.thirdStr
                thirdStrItem = item.getThirdStr();
                // read item.saleBtnVis
                saleBtnVisItem = item.getSaleBtnVis();
                // read item.gameIcon
                gameIconItem = item.getGameIcon();
            }

            if((dirtyFlags & 0x5L) != 0) {
                if(redeemBtnVisItem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(saleBtnVisItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read item.redeemBtnVis ? View.VISIBLE : View.GONE
            redeemBtnVisVisibility = ((redeemBtnVisItem) ? (View.VISIBLE) : (View.GONE));
            // read item.saleBtnVis ? View.VISIBLE : View.GONE
            saleBtnVisVisibility = ((saleBtnVisItem) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.chooseAccountAction
                chooseAccountActionViewModel = viewModel.getChooseAccountAction();
                // read viewModel.selectRecordAction
                selectRecordActionViewModel = viewModel.getSelectRecordAction();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon url goes to ImageBinder together with R.drawable.ic_empty, and the other
            // arguments are the same fixed values for every row.
            ImageBinder.loadImage(this.gameIconView, gameIconItem, 10, R.drawable.ic_empty, false, null, false, 0, 0, false, false, false, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameTitleView, gameTitleItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeStrItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdStrView, thirdStrItem);
            this.saleButton.setVisibility(saleBtnVisVisibility);
            this.redeemButton.setVisibility(redeemBtnVisVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameView, accountNameItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // saleButton triggers chooseAccountAction and redeemButton triggers
            // selectRecordAction. A null view model passes null commands to both.
            ViewBindings.setOnClick(this.saleButton, chooseAccountActionViewModel, false);
            ViewBindings.setOnClick(this.redeemButton, selectRecordActionViewModel, false);
        }
    }

}
