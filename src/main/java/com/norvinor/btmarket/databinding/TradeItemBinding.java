/*
 * Binds one trade row from an AiWuTradeEntity and an AiWuTradeItemViewModel handler. Entity fields
 * fill the icon, game name, time, money and original-pay texts. The handler supplies two
 * observable fields, a countdown text shown in statusText and a flag that shows or hides
 * statusLayout. It also supplies two click commands, one for the whole row and one for the action
 * text. A set() on either observable marks its own dirty bit and rebinds only the view that
 * depends on it; dirty bits: 0x1 countdown text, 0x2 countdown flag, 0x4 entity, 0x8 handler, 0x10
 * full rebind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

public class TradeItemBinding extends TradeItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.ll_content has an id but no binding expression. It is mapped to index 9 so it
        // reaches the constructor as contentLayout.
        sViewsWithIds.put(R.id.ll_content,9);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView timeText;
    private final TextView moneyText;
    private final TextView originalPayText;
    private final LinearLayout statusLayout;
    private final TextView statusText;
    private final TextView actionText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TradeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten views in all: indexes 0 to 8 carry binding tags, and index 9 comes from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TradeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers listeners in: slot 0 for the
        // countdown text and slot 1 for the countdown flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.moneyText.setTag(null);
        this.originalPayText = (TextView) bindings[5];
        this.originalPayText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[6];
        this.statusLayout.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.actionText = (TextView) bindings[8];
        this.actionText.setTag(null);
        this.gameNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet every mask in executeBindings includes it. The first pass
                // therefore binds every view and applies the strike-through that only this bit
                // triggers.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // 39 selects the entity and 20 the handler. Any other id returns false.
        if (39 == variableId) {
            setTradeEntity((AiWuTradeEntity) variable);
        }
        else if (20 == variableId) {
            setHandler((AiWuTradeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTradeEntity(AiWuTradeEntity tradeEntity) {
        this.tradeEntity = tradeEntity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * A new handler sets 0x8, which makes executeBindings fetch both observables again, move the
     * listeners onto them, and re-read both commands.
     */
    public void setHandler(AiWuTradeItemViewModel handler) {
        this.tradeHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ViewDataBinding calls this when a registered observable changes, and the local field id
        // says which slot fired. Returning true has the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeStatusVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // ObservableField reports a value change with field id 0. Only then is bit 0x1 set, so the
        // next pass refreshes statusText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusVisible(ObservableField<Boolean> StatusVisible, int fieldId) {
        // Same pattern for the countdown flag: bit 0x2 makes the next pass recompute only the
        // visibility of statusLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps bits from a concurrent setter or
            // observable callback for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String tradeEntityGameName = null;
        java.lang.String tradeEntityOriginalPayStr = null;
        java.lang.String tradeEntityTimeStr = null;
        com.norvinor.btmarket.entity.AiWuTradeEntity tradeEntity = this.tradeEntity;
        java.lang.String tradeEntityIcon = null;
        java.lang.String tradeEntityMoneyStr = null;
        android.databinding.ObservableField<java.lang.String> HandlerTitle = null;
        com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeItemViewModel tradeHandler = this.tradeHandler;
        int statusVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> HandlerStatusVisible = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> HandlerActionClickCommand = null;
        java.lang.String handlerTitleGet = null;
        boolean statusVisibleInt2 = false;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> HandlerAllCommand = null;

        // Runs when the entity changed or on a full rebind (0x4 or 0x10). Handler or observable
        // changes do not re-read the entity.
        if ((dirtyFlags & 0x14L) != 0) {



                if (tradeEntity != null) {
                    // read tradeEntity.gameName
                    tradeEntityGameName = tradeEntity.getGameName();
                    // read tradeEntity.originalPayStr
                    tradeEntityOriginalPayStr = tradeEntity.getOriginalPayStr();
                    // read tradeEntity.timeStr
                    tradeEntityTimeStr = tradeEntity.getTimeStr();
                    // read tradeEntity.icon
                    tradeEntityIcon = tradeEntity.getIcon();
                    // read tradeEntity.moneyStr
                    tradeEntityMoneyStr = tradeEntity.getMoneyStr();
                }
        }
        // 0x1b is the union of the handler-related bits 0x1, 0x2, 0x8 and 0x10. The handler is
        // consulted only when one of them is set.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Runs when the countdown text or the handler changed, or on a full rebind (0x1, 0x8
            // or 0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (tradeHandler != null) {
                        // read tradeHandler.countdownText
                        HandlerTitle = tradeHandler.getCountdownText();
                    }
                    // Registering in slot 0 moves the listener onto the current observable. A null
                    // handler or field passes null, which drops the listener for that slot.
                    updateRegistration(0, HandlerTitle);


                    // A null field leaves the text null, and statusText is then set from null.
                    if (HandlerTitle != null) {
                        // read tradeHandler.title.get()
                        handlerTitleGet = HandlerTitle.get();
                    }
            }
            // Runs when the countdown flag or the handler changed, or on a full rebind (0x2, 0x8
            // or 0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (tradeHandler != null) {
                        // read tradeHandler.showCountdown
                        HandlerStatusVisible = tradeHandler.getShowCountdown();
                    }
                    updateRegistration(1, HandlerStatusVisible);


                    // safeUnbox turns a null Boolean into false, so an unset flag hides
                    // statusLayout.
                    if (HandlerStatusVisible != null) {
                        // read tradeHandler.statusVisible.get()
                        statusVisibleInt2 = safeUnbox(HandlerStatusVisible.get());
                    }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if(statusVisibleInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // true gives View.VISIBLE; false or null gives View.GONE.
                    statusVisibleViewVISIBLEViewGONE = statusVisibleInt2 ? View.VISIBLE : View.GONE;
            }
            // The commands are re-read only when the handler itself changes or on a full rebind.
            // Observable changes alone keep the current click commands.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (tradeHandler != null) {
                        // read tradeHandler.cancelCommand
                        HandlerActionClickCommand = tradeHandler.getCancelCommand();
                        // read tradeHandler.tradeDetailCommand
                        HandlerAllCommand = tradeHandler.getTradeDetailCommand();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.statusLayout.setVisibility(statusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, handlerTitleGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ImageBinder.loadImage(this.iconImage, tradeEntityIcon, 5, 0, false, (java.lang.String) null, false, 0, 0, true, false
                        , false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, tradeEntityTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, tradeEntityMoneyStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalPayText, tradeEntityOriginalPayStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameText, tradeEntityGameName);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The whole row runs the trade-detail command, and actionText runs the cancel command.
            // With a null handler, both nulls are still passed to setOnClick.
            ViewBindings.setOnClick(this.rootLayout, HandlerAllCommand, false);
            ViewBindings.setOnClick(this.actionText, HandlerActionClickCommand, false);
        }
        // Only a full rebind reaches this. The strike-through on originalPayText is applied after
        // construction or invalidateAll, not on each entity change.
        if ((dirtyFlags & 0x10L) != 0) {

            ReplyContentAdapter.setStrikeThrough(this.originalPayText, true);
        }
    }
}
