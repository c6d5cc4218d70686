/*
 * Binds one offer row. An OfferEntity supplies the avatar, post date, nickname-based title and
 * amount, and a ModifyOfferViewModel supplies the confirm command that runs when the rmb view is
 * clicked. Setters mark bit 0x1 (entity) or 0x2 (view model) in dirtyFlags, and 0x4 means refresh
 * all. executeBindings takes a snapshot of the bits and clears them, then updates only the views
 * whose group is marked. The date and the amount pass through DateUtils2 and FormatUtils before
 * they are shown.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.TradeEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.ModifyOfferViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class OfferItemBinding extends OfferItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The view with id tv_rmb is located by its id rather than by a binding tag, and it is placed
     * in slot 6, which becomes priceView.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_rmb, 6);
    }
    /**
     * The dirty flag.
     */
    private long dirtyFlags = -1;

    /**
     * The root view.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The child view.
     */
    private final TextView postDateView;

    /**
     * The child view.
     */
    private final BorderTextView rmbView;


    /**
     * Constructor OfferItemBinding.
     */
    public OfferItemBinding(DataBindingComponent e, View view) {
        // The seven slots are: 0 root, 1 avatar, 2 title, 3 offer money, 4 post date, 5 rmb view
        // and 6 price view.
        this(e, view, mapBindings(e, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor OfferItemBinding.
     */
    private OfferItemBinding(DataBindingComponent e, View view, Object[] objects) {
        // The base class takes its views in the order avatar, offer money, title, price, which is
        // why slots 3 and 2 appear out of numeric order here.
        super(e, view, 0
                , (ImageView) objects[1]
                , (TextView) objects[3]
                , (TextView) objects[2]
                , (TextView) objects[6]
        );

        // Layout views
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.postDateView = (TextView) objects[4];
        this.postDateView.setTag(null);
        this.rmbView = (BorderTextView) objects[5];
        this.rmbView.setTag(null);
        this.offerMoneyView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    /**
     * Invalidates all binding objects.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, 0x5 and 0x6, so this forces every view to rebind on the
            // next pass.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings OfferItemBinding.
     *
     * @return hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.dirtyFlags != 0;
        }

    }

    /**
     * Called by databinding.
     *
     * @param variableId Variable id.
     * @param value      Variable value.
     * @return true if successful.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {


        // Id 10 selects offerEntity and id 20 selects tradeDetailViewModel; any other id returns
        // false.
        if (10 == variableId) {
            setOfferEntity((TradeEntity.OfferEntity) value);
        } else if (20 == variableId) {
            setTradeDetailViewModel((ModifyOfferViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Set the variable offerEntity.
     *
     * @param offerEntity_ Variable value.
     */
    public void setOfferEntity(TradeEntity.OfferEntity offerEntity_) {
        this.offerEntity = offerEntity_;
        synchronized (this) {
            // OR-ing keeps a bit already set by the other setter, so both groups rebind if both
            // inputs changed before one pass.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /** Set the variable tradeDetailViewModel.
     *
     * @param tradeDetailViewModel_ Variable value.
     */
    public void setTradeDetailViewModel(ModifyOfferViewModel tradeDetailViewModel_) {
        this.tradeDetailViewModel = tradeDetailViewModel_;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


    /**
     * onFieldChange.
     *
     * @param localFieldId localFieldId
     * @param observable   observable
     * @return onFieldChange
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {

        // The local field count is 0, so no observable is registered and this never asks for a
        // rebind.
        return false;
    }


    /**
     * Executes the block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {

            // Taking and clearing the flags under the lock lets a setter that runs during the view
            // updates schedule a new pass rather than lose its change.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TradeEntity.OfferEntity offerEntity = this.offerEntity;
        String offerEntityAvatar = null;
        int offerEntityInOfferMoney = 0;
        String offerTitleText = null;
        ModifyOfferViewModel tradeDetailViewModel = this.tradeDetailViewModel;
        String com_norvinor_btmarket_util_DateUtilstoString = null;
        BindingCommand tradeDetailViewModelGetConfirmCommand = null;
        String com_norvinor_btmarket_util_FormatUtilsformatFenAsYuan = null;
        String offerEntityPostDate = null;
        String offerEntityNickName = null;

        if ((dirtyFlags & 0x5L) != 0) {



            // When offerEntity is null, the locals keep null and 0, and the three conversions
            // below still run with those values.
            if (offerEntity != null) {
                // read offerEntity.avatar
                offerEntityAvatar = offerEntity.getAvatar();
                offerEntityPostDate = offerEntity.getPostDate();
                offerEntityNickName = offerEntity.getNickName();
                offerEntityInOfferMoney = offerEntity.getOfferMoney();
            }
            // read DateUtils2.normalizeDate(offerEntity.postDate)
            com_norvinor_btmarket_util_DateUtilstoString = DateUtils2.normalizeDate(offerEntityPostDate);
            // read offer_title formatted with offerEntity.nickName
            offerTitleText = this.titleView.getResources().getString(R.string.offer_title, offerEntityNickName);
            // read FormatUtils.formatFenAsYuan(offerEntity.offerMoney)
            com_norvinor_btmarket_util_FormatUtilsformatFenAsYuan = FormatUtils.formatFenAsYuan(offerEntityInOfferMoney);
        }

        // 0x6 is the view-model bit plus the full-refresh bit, so a change to offerEntity alone
        // (0x1) does not reread the confirm command.
        if ((dirtyFlags & 0x6L) != 0) {



            if (tradeDetailViewModel != null) {
                // read tradeDetailViewModel.getConfirmCommand()
                tradeDetailViewModelGetConfirmCommand = tradeDetailViewModel.getConfirmCommand();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageBinder.loadImage(this.avatarView, offerEntityAvatar, 0, 0, false, (String) null, true, 0, 0, false, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.postDateView, com_norvinor_btmarket_util_DateUtilstoString);
            TextViewBindingAdapter.setText(this.offerMoneyView, com_norvinor_btmarket_util_FormatUtilsformatFenAsYuan);
            TextViewBindingAdapter.setText(this.titleView, offerTitleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The confirm command is attached to the rmb view, not to the price view or the row.
            ViewBindings.setOnClick(this.rmbView, tradeDetailViewModelGetConfirmCommand, false);
        }
    }

}
