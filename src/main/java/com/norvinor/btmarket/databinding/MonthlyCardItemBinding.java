/*
 * Binds a card-purchase screen to a MonthlyCardViewModel. The screen has three selectable cards,
 * read from getFirstCard, getSecondCard and getThirdCard, plus a title, voucher and expiry texts,
 * a buy/renew label, three images and several click commands. Each observable field the model
 * exposes is registered under a listener slot 0–10. When a field changes, onFieldChange sets that
 * slot's bit in mDirtyFlags, and the rebind it requests later runs executeBindings.
 * executeBindings snapshots and clears the flags, recomputes only the sections whose bits are set,
 * then pushes the results into views. Bit 0x800 (new model) and bit 0x1000 (full rebind) are part
 * of every section's mask, so either one refreshes everything.
 */
package com.norvinor.btmarket.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.MonthlyCardEntity;
import com.norvinor.btmarket.entity.MonthlyCardListEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.monthlyCard.MonthlyCardViewModel;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

/**
 * The super constructor receives a listener-slot count of 11, matching slots 0–10 handled in
 * onFieldChange, plus the eleven views kept as fields in MonthlyCardBindingBase; the remaining
 * bound views are held privately below.
 */
public class MonthlyCardItemBinding extends MonthlyCardBindingBase  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that are found only by id, with no bound expression, to their slot in the
     * bindings array; they take slots 25–28, after the tagged views 0–24, which is why mapBindings
     * is asked for 29 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusBar, 25);
        sViewsWithIds.put(R.id.btn_back, 26);
        sViewsWithIds.put(R.id.layout_right, 27);
        sViewsWithIds.put(R.id.tv_explain, 28);
    }
    // views
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    /**
     * Container of the card picked when the selection value is 0; its background and click command
     * are set in executeBindings.
     */
    private final RelativeLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView9;
    /**
     * Receives the view model's right-side command as its click handler.
     */
    private final RelativeLayout mboundView1;
    private final android.widget.TextView mboundView11;
    /**
     * Container of the card picked when the selection value is 1.
     */
    private final RelativeLayout mboundView10;
    private final android.widget.TextView mboundView17;
    /**
     * Container of the card picked when the selection value is 2.
     */
    private final RelativeLayout mboundView15;
    /**
     * Runs closeCommand on click; its visibility follows getActionVisible.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView20;
    private final android.widget.TextView mboundView21;
    private final android.widget.ImageView mboundView22;
    private final android.widget.TextView mboundView23;
    /**
     * Buy button: its label switches between vip_buy and vip_renew, and it runs getBuyCommand on
     * click.
     */
    private final android.widget.TextView mboundView24;
    /**
     * Root RelativeLayout of the inflated layout, always slot 0 of the bindings array.
     */
    private final RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a 29-element array, using each view's tag or
     * its id in sViewsWithIds to choose its slot.
     */
    public MonthlyCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type declared in the layout, or construction fails with
     * ClassCastException. Slots 25–28 are the id-only views, and slots 8, 12, 13, 14, 16, 18 and
     * 19 become the base-class view fields.
     */
    private MonthlyCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[26]
            , (LinearLayout) bindings[27]
            , (View) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing each tag removes the marker mapBindings used to find the view's slot, so the
        // tag is free again once binding has been set up.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.remarkView.setTag(null);
        this.countView.setTag(null);
        this.tipView.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x1000, the full-rebind bit. Every section mask in
     * executeBindings includes it, so the next pass recomputes all values and also runs the
     * one-time setBold calls.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings rather than running it immediately, so several changes can
        // merge into one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 41 is the id this binding uses for its viewModel variable, the same id setViewModel
     * notifies. Any other id returns false, telling the caller the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.monthlyCard.MonthlyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in bit 0x800, which every section mask contains. The next pass therefore re-reads every
     * field from the new model and moves each listener slot onto its observables. Passing null
     * makes that pass register null fields and fall back to null texts, zero numbers and no click
     * commands.
     */
    public void setViewModel(com.norvinor.btmarket.ui.monthlyCard.MonthlyCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration, and each slot sets bit 1 <<
     * slot (slot 3 sets 0x8). Returning true signals that a rebind is needed. Unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelType((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelClickCommand((android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelQuarterCard((android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity>) object, fieldId);
            case 4 :
                return onChangeViewModelRenewing((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCardList((android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardListEntity>) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFooter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelMonthCard((android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity>) object, fieldId);
            case 9 :
                return onChangeViewModelVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelYearCard((android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the notification an ObservableField sends when its value is replaced, marks
     * the slot dirty. Any other property id is ignored and returns false. Every onChange method
     * below follows this same pattern with its own bit.
     */
    private boolean onChangeViewModelType(android.databinding.ObservableField<java.lang.Integer> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClickCommand(android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> ViewModelClickCommand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuarterCard(android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity> ViewModelQuarterCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewing(android.databinding.ObservableField<java.lang.Boolean> ViewModelRenewing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 carries the image URLs, so this bit reloads all three images.
     */
    private boolean onChangeViewModelCardList(android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardListEntity> ViewModelCardList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(android.databinding.ObservableField<java.lang.String> ViewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthCard(android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity> ViewModelMonthCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 is the last slot; bit 0x400 drives the third card's section.
     */
    private boolean onChangeViewModelYearCard(android.databinding.ObservableField<com.norvinor.btmarket.entity.MonthlyCardEntity> ViewModelYearCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first derives every displayed value for the dirty sections, then
     * applies them to views using the same masks, so a view only ever receives a value computed in
     * this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen under the same lock as the onChange methods, so a
        // change arriving during this pass sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A local copy makes the whole pass read from one model even if setViewModel replaces it
        // meanwhile.
        MonthlyCardViewModel viewModel = this.viewModel;
        Drawable quarterBackground;
        BindingCommand clickCommandValue;
        BindingCommand<Void> actionCommand;
        BindingCommand<Void> yearSelectCommand;
        String quarterGiveText;
        String yearMoneyText;
        int yearGiveVisibility;
        String yearGiveText;
        String title;
        BindingCommand<Void> monthSelectCommand;
        BindingCommand<Void> buyCommand;
        BindingCommand<Void> quarterSelectCommand;
        String icon;
        int quarterGiveVisibility;
        String buyText;
        String backImg;
        String quarterTimeText;
        String voucherText;
        String expireText;
        String monthValueText;
        Drawable monthBackground;
        String monthTimeText;
        String monthGiveText;
        String yearValueText;
        String yearTimeText;
        int actionVisibility;
        int monthGiveVisibility;
        Drawable yearBackground;
        String icon2;
        String quarterValueText;
        String quarterMoneyText;
        String monthMoneyText;

        // 0x1fff covers bits 0–12. If none are set, every value is nulled and no apply block below
        // fires, because all apply masks lie inside this range.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // 0x1801 is slot 0's bit plus the new-model and full-rebind bits. Every section uses
            // this shape: 0x1800 plus its own field bit.
            if ((dirtyFlags & 0x1801L) != 0L) {
                ObservableField<Integer> type;
                if (viewModel != null) {
                    type = viewModel.getSelectId();
                } else {
                    type = null;
                }
                // Registering on every pass keeps slot 0 listening to whichever field the current
                // model returns, and it drops the listener from a previous model's field.
                updateRegistration(0, type);
                // safeUnbox turns a null value into 0. A missing model or an empty selection field
                // therefore counts as selection 0 and highlights the mboundView5 card. Example: a
                // value of 1 sets quarterSelected, so mboundView10 gets the stroked background and
                // the other two containers get the plain one.
                int typeValue = ViewDataBinding.safeUnbox(type != null ? type.get() : null);
                boolean quarterSelected = typeValue == 1;
                boolean monthSelected = typeValue == 0;
                boolean yearSelected = typeValue == 2;
                if ((dirtyFlags & 0x1801L) != 0L) {
                    if (quarterSelected) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1801L) != 0L) {
                    if (monthSelected) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1801L) != 0L) {
                    if (yearSelected) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // the selected card gets the outlined background
                quarterBackground = quarterSelected ? getDrawableFromResource(mboundView10, R.drawable.bg_stroke_yellow_d5a866_1_solid_black_0e1225_10)
                        : getDrawableFromResource(mboundView10, R.drawable.bg_black_0e1225_10);
                // mboundView5 pairs with selection 0, matching selectCardCommand(0) bound to the
                // same view; mboundView15 pairs with 2.
                monthBackground = monthSelected ? getDrawableFromResource(mboundView5, R.drawable.bg_stroke_yellow_d5a866_1_solid_black_0e1225_10)
                        : getDrawableFromResource(mboundView5, R.drawable.bg_black_0e1225_10);
                yearBackground = yearSelected ? getDrawableFromResource(mboundView15, R.drawable.bg_stroke_yellow_d5a866_1_solid_black_0e1225_10)
                        : getDrawableFromResource(mboundView15, R.drawable.bg_black_0e1225_10);
            } else {
                // These nulls are never applied, because the background block uses the same 0x1801
                // mask.
                monthBackground = null;
                yearBackground = null;
                quarterBackground = null;
            }

            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<BindingCommand<Void>> clickCommand;
                if (viewModel != null) {
                    clickCommand = viewModel.getRightCommand();
                } else {
                    clickCommand = null;
                }
                // Slot 1 follows the right-command field, so replacing the command inside that
                // field rebinds the click handler on mboundView1.
                updateRegistration(1, clickCommand);
                if (clickCommand != null) {
                    clickCommandValue = clickCommand.get();
                } else {
                    clickCommandValue = null;
                }
            } else {
                clickCommandValue = null;
            }

            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // These commands come straight from the model with no observable, so they refresh only
            // when the model or the full-rebind bit changes. The arguments 0, 1 and 2 must stay in
            // step with the selection values compared above.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                actionCommand = viewModel.closeCommand();
                monthSelectCommand = viewModel.selectCardCommand(0);
                yearSelectCommand = viewModel.selectCardCommand(2);
                buyCommand = viewModel.getBuyCommand();
                quarterSelectCommand = viewModel.selectCardCommand(1);
            } else {
                actionCommand = null;
                yearSelectCommand = null;
                monthSelectCommand = null;
                buyCommand = null;
                quarterSelectCommand = null;
            }

            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField<MonthlyCardEntity> quarterCard;
                if (viewModel != null) {
                    quarterCard = viewModel.getSecondCard();
                } else {
                    quarterCard = null;
                }
                // Slot 3 follows getSecondCard, whose entity feeds the views bound to selection 1.
                updateRegistration(3, quarterCard);
                MonthlyCardEntity quarterCardValue;
                if (quarterCard != null) {
                    quarterCardValue = quarterCard.get();
                } else {
                    quarterCardValue = null;
                }
                // The entity passed here may be null when the field is empty.
                quarterValueText = viewModel != null ? viewModel.buildValueText(quarterCardValue) : null;
                int quarterCardTime;
                int quarterCardMoney;
                int quarterCardGive;
                // A null entity yields time, money and give of 0. Give 0 then hides the give text.
                if (quarterCardValue != null) {
                    quarterCardTime = quarterCardValue.getTime();
                    quarterCardMoney = quarterCardValue.getMoney();
                    quarterCardGive = quarterCardValue.getGive();
                } else {
                    quarterCardGive = 0;
                    quarterCardTime = 0;
                    quarterCardMoney = 0;
                }
                quarterTimeText = tipView.getResources().getString(R.string.vip_quarter, Integer.valueOf(quarterCardTime));
                // Integer division truncates: money 1999 gives 19 for the vip_money text, and any
                // value from 0 to 99 shows 0.
                int quarterCardMoney100 = quarterCardMoney / 100;
                quarterGiveText = mboundView11.getResources().getString(R.string.vip_give, Integer.valueOf(quarterCardGive));
                boolean quarterCardGive0 = quarterCardGive == 0;
                if ((dirtyFlags & 0x1808L) != 0L) {
                    if (quarterCardGive0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                quarterMoneyText = statusView.getResources().getString(R.string.vip_money, Integer.valueOf(quarterCardMoney100));
                // Give 0 hides the text with GONE. Any other value, such as 5, shows the vip_give
                // text formatted with 5.
                quarterGiveVisibility = quarterCardGive0 ? View.GONE : View.VISIBLE;
            } else {
                // Zero equals View.VISIBLE, but it is never applied, because the matching apply
                // block uses the same mask.
                quarterGiveVisibility = 0;
                quarterTimeText = null;
                quarterGiveText = null;
                quarterMoneyText = null;
                quarterValueText = null;
            }

            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableField<Boolean> renewing;
                if (viewModel != null) {
                    renewing = viewModel.getVipActive();
                } else {
                    renewing = null;
                }
                // Slot 4 follows getVipActive.
                updateRegistration(4, renewing);
                // A null or missing value unboxes to false, so the button reads vip_buy; true
                // switches it to vip_renew.
                boolean renewingValue = ViewDataBinding.safeUnbox(renewing != null ? renewing.get() : null);
                if ((dirtyFlags & 0x1810L) != 0L) {
                    if (renewingValue) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                Resources resources;
                int buyTextId;
                if (renewingValue) {
                    resources = mboundView24.getResources();
                    buyTextId = R.string.vip_renew;
                } else {
                    resources = mboundView24.getResources();
                    buyTextId = R.string.vip_buy;
                }
                buyText = resources.getString(buyTextId);
            } else {
                buyText = null;
            }

            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<MonthlyCardListEntity> cardList;
                if (viewModel != null) {
                    cardList = viewModel.getCardList();
                } else {
                    cardList = null;
                }
                // Slot 5 follows the card-list entity, whose three image URLs are read together.
                updateRegistration(5, cardList);
                MonthlyCardListEntity cardListValue;
                if (cardList != null) {
                    cardListValue = cardList.get();
                } else {
                    cardListValue = null;
                }
                // An empty list field leaves all three URLs null, and they are still passed to
                // ImageBinder below.
                if (cardListValue != null) {
                    icon2 = cardListValue.getIcon2();
                    icon = cardListValue.getIcon();
                    backImg = cardListValue.getBackImg();
                } else {
                    backImg = null;
                    icon2 = null;
                    icon = null;
                }
            } else {
                backImg = null;
                icon2 = null;
                icon = null;
            }

            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<String> voucherTextField;
                if (viewModel != null) {
                    voucherTextField = viewModel.getVoucherText();
                } else {
                    voucherTextField = null;
                }
                // Slot 6 follows getVoucherText, shown as-is on mboundView21.
                updateRegistration(6, voucherTextField);
                if (voucherTextField != null) {
                    voucherText = voucherTextField.get();
                } else {
                    voucherText = null;
                }
            } else {
                voucherText = null;
            }

            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> expireTextField;
                if (viewModel != null) {
                    expireTextField = viewModel.getExpireText();
                } else {
                    expireTextField = null;
                }
                // Slot 7 follows getExpireText, shown as-is on mboundView23.
                updateRegistration(7, expireTextField);
                if (expireTextField != null) {
                    expireText = expireTextField.get();
                } else {
                    expireText = null;
                }
            } else {
                expireText = null;
            }

            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableField<MonthlyCardEntity> monthCard;
                if (viewModel != null) {
                    monthCard = viewModel.getFirstCard();
                } else {
                    monthCard = null;
                }
                // Slot 8 follows getFirstCard. Its texts are derived like the second card's but
                // use vip_month, and they are shown on the views tied to selection 0.
                updateRegistration(8, monthCard);
                MonthlyCardEntity monthCardValue;
                if (monthCard != null) {
                    monthCardValue = monthCard.get();
                } else {
                    monthCardValue = null;
                }
                int monthCardTime;
                int monthCardGive;
                int monthCardMoney;
                if (monthCardValue != null) {
                    monthCardTime = monthCardValue.getTime();
                    monthCardGive = monthCardValue.getGive();
                    monthCardMoney = monthCardValue.getMoney();
                } else {
                    monthCardTime = 0;
                    monthCardGive = 0;
                    monthCardMoney = 0;
                }
                monthValueText = viewModel != null ? viewModel.buildValueText(monthCardValue) : null;
                monthTimeText = mboundView7.getResources().getString(R.string.vip_month, Integer.valueOf(monthCardTime));
                monthGiveText = mboundView6.getResources().getString(R.string.vip_give, Integer.valueOf(monthCardGive));
                boolean monthCardGive0 = monthCardGive == 0;
                // Same truncating division as the second card: money 250 shows 2.
                int monthCardMoney100 = monthCardMoney / 100;
                if ((dirtyFlags & 0x1900L) != 0L) {
                    if (monthCardGive0) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                monthGiveVisibility = monthCardGive0 ? View.GONE : View.VISIBLE;
                monthMoneyText = dateView.getResources().getString(R.string.vip_money, Integer.valueOf(monthCardMoney100));
            } else {
                monthMoneyText = null;
                monthGiveText = null;
                monthGiveVisibility = 0;
                monthValueText = null;
                monthTimeText = null;
            }

            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableField<Boolean> actionVisible;
                if (viewModel != null) {
                    actionVisible = viewModel.getActionVisible();
                } else {
                    actionVisible = null;
                }
                updateRegistration(9, actionVisible);
                // A null field or model unboxes to false, which hides mboundView2 with GONE.
                boolean actionVisibleValue = ViewDataBinding.safeUnbox(actionVisible != null ? actionVisible.get() : null);
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    if (actionVisibleValue) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if (!actionVisibleValue) {
                    actionVisibility = View.GONE;
                } else {
                    actionVisibility = View.VISIBLE;
                }
            } else {
                actionVisibility = 0;
            }

            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<MonthlyCardEntity> yearCard;
                if (viewModel != null) {
                    yearCard = viewModel.getThirdCard();
                } else {
                    yearCard = null;
                }
                // Slot 10 follows getThirdCard. Its texts use vip_year, and its give text goes to
                // priceView, whose visibility follows give being 0.
                updateRegistration(10, yearCard);
                MonthlyCardEntity yearCardValue;
                if (yearCard != null) {
                    yearCardValue = yearCard.get();
                } else {
                    yearCardValue = null;
                }
                int yearCardMoney;
                int yearCardTime;
                int yearCardGive;
                if (yearCardValue != null) {
                    yearCardMoney = yearCardValue.getMoney();
                    yearCardTime = yearCardValue.getTime();
                    yearCardGive = yearCardValue.getGive();
                } else {
                    yearCardMoney = 0;
                    yearCardTime = 0;
                    yearCardGive = 0;
                }
                yearValueText = viewModel != null ? viewModel.buildValueText(yearCardValue) : null;
                // Same truncating division: money 36000 shows 360.
                int yearCardMoney100 = yearCardMoney / 100;
                yearTimeText = mboundView17.getResources().getString(R.string.vip_year, Integer.valueOf(yearCardTime));
                boolean yearCardGive0 = yearCardGive == 0;
                yearGiveText = priceView.getResources().getString(R.string.vip_give, Integer.valueOf(yearCardGive));
                if ((dirtyFlags & 0x1c00L) != 0L) {
                    if (yearCardGive0) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                yearMoneyText = amountView.getResources().getString(R.string.vip_money, Integer.valueOf(yearCardMoney100));
                yearGiveVisibility = yearCardGive0 ? View.GONE : View.VISIBLE;
            } else {
                yearTimeText = null;
                yearGiveText = null;
                yearGiveVisibility = 0;
                yearMoneyText = null;
                yearValueText = null;
            }
        } else {
            // Reached only when no bit in 0x1fff is set. None of these values are applied, since
            // every apply block needs one of those bits.
            yearBackground = null;
            monthBackground = null;
            quarterSelectCommand = null;
            buyCommand = null;
            monthSelectCommand = null;
            quarterBackground = null;
            quarterGiveVisibility = 0;
            actionCommand = null;
            quarterGiveText = null;
            quarterMoneyText = null;
            clickCommandValue = null;
            yearSelectCommand = null;
            quarterValueText = null;
            icon2 = null;
            backImg = null;
            icon = null;
            quarterTimeText = null;
            yearTimeText = null;
            yearGiveText = null;
            yearGiveVisibility = 0;
            yearMoneyText = null;
            yearValueText = null;
            actionVisibility = 0;
            voucherText = null;
            expireText = null;
            buyText = null;
            title = null;
            monthGiveText = null;
            monthGiveVisibility = 0;
            monthTimeText = null;
            monthValueText = null;
            monthMoneyText = null;
        }

        // Each apply block below repeats the mask of the section that produced its values.
        if ((dirtyFlags & 0x1802L) != 0L) {
            ViewBindings.setOnClick(this.mboundView1, clickCommandValue, false);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            // The three backgrounds always change together, so exactly one container shows the
            // stroked outline.
            ViewBindingAdapter.setBackground(this.mboundView10, quarterBackground);
            ViewBindingAdapter.setBackground(this.mboundView15, yearBackground);
            ViewBindingAdapter.setBackground(this.mboundView5, monthBackground);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // The container-to-selection pairing here (10→1, 15→2, 5→0) must match the backgrounds
            // chosen above, or a tap would highlight a different card.
            ViewBindings.setOnClick(this.mboundView10, quarterSelectCommand, false);
            ViewBindings.setOnClick(this.mboundView15, yearSelectCommand, false);
            ViewBindings.setOnClick(this.mboundView2, actionCommand, false);
            ViewBindings.setOnClick(this.mboundView24, buyCommand, false);
            ViewBindings.setOnClick(this.mboundView5, monthSelectCommand, false);
        }
        // Second-card texts and the give visibility are applied together, so the give text is
        // never shown with a stale visibility.
        if ((dirtyFlags & 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView11, quarterGiveText);
            this.mboundView11.setVisibility(quarterGiveVisibility);
            TextViewBindingAdapter.setText(this.statusView, quarterMoneyText);
            TextViewBindingAdapter.setText(this.remarkView, quarterValueText);
            TextViewBindingAdapter.setText(this.tipView, quarterTimeText);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView17, yearTimeText);
            TextViewBindingAdapter.setText(this.priceView, yearGiveText);
            this.priceView.setVisibility(yearGiveVisibility);
            TextViewBindingAdapter.setText(this.amountView, yearMoneyText);
            TextViewBindingAdapter.setText(this.countView, yearValueText);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            this.mboundView2.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // All three images use the same fixed extra arguments, and only the URL differs.
            ImageBinder.loadImage(this.mboundView20, icon, 0, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            ImageBinder.loadImage(this.mboundView22, icon2, 0, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            ImageBinder.loadImage(this.mboundView3, backImg, 0, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView21, voucherText);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView23, expireText);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView24, buyText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, monthGiveText);
            this.mboundView6.setVisibility(monthGiveVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, monthTimeText);
            TextViewBindingAdapter.setText(this.mboundView9, monthValueText);
            TextViewBindingAdapter.setText(this.dateView, monthMoneyText);
        }
        // Only bit 0x1000 triggers this. invalidateAll sets it, but setViewModel does not, so
        // bolding runs at construction and on each later invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ReplyContentAdapter.setBold(this.mboundView9, true);
            ReplyContentAdapter.setBold(this.remarkView, true);
            ReplyContentAdapter.setBold(this.countView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.type.get()
        flag 1 (0x2L): viewModel.clickCommand.get()
        flag 2 (0x4L): viewModel.title.get()
        flag 3 (0x8L): viewModel.quarterCard.get()
        flag 4 (0x10L): viewModel.renewing.get()
        flag 5 (0x20L): viewModel.cardList.get()
        flag 6 (0x40L): viewModel.voucherText.get()
        flag 7 (0x80L): viewModel.expireText.get()
        flag 8 (0x100L): viewModel.monthCard.get()
        flag 9 (0x200L): viewModel.actionVisible.get()
        flag 10 (0x400L): viewModel.yearCard.get()
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
