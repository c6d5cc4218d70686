/*
 * Binds a rental bill check screen. The view model's observable trade fills the game icon, name,
 * category line and money texts, its selectedIndex decides the checked state of both check boxes,
 * and its commands handle the check box and detail row clicks. The view model is also forwarded to
 * an included title binding placed inside the slot 1 container. Changes to selectedIndex or trade,
 * setViewModel and invalidateAll each set one bit in mDirtyFlags. executeBindings refreshes only
 * the views whose masks contain a set bit, re-registering the observed fields as it goes.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.checkbox.CheckBoxBindingAdapter;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

/**
 * Binds the bill check layout: trade details, two check boxes tied to selectedIndex, and a service row.
 */
public class RentAccountCheckBillBinding extends AbstractRentAccountCheckBillBinding {

    /**
     * Twelve slots: 0 root, 1 the container holding the title include, 2 the detail row, 3 the
     * game icon, 4 the game name, 5 to 8 the category, money, total pay and price texts, 9 and 10
     * the two check boxes, 11 the included title. Every view is reached by tag, so sViewsWithIds
     * is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Index 1 means the title layout is included inside the slot 1 LinearLayout rather than
        // directly under the root.
        sIncludes.setIncludes(1, new String[]{"view_common_title"}, new int[]{11}, new int[]{R.layout.view_common_title});
    }

    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView11;
/**
 * Both check boxes receive the same checked value and the same click command in executeBindings.
 */
private final com.norvinor.btmarket.widget.SmoothCheckBox firstCheckBox;
private final android.widget.LinearLayout detailLayout;
private final android.widget.ImageView gameIcon;
private final android.widget.TextView categoryView;
private final android.widget.TextView moneyView;
private final android.widget.TextView totalPayView;
private final android.widget.TextView priceView;
private final com.norvinor.btmarket.widget.SmoothCheckBox secondCheckBox;

    public RentAccountCheckBillBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RentAccountCheckBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: selectedIndex is id 0 and trade is id 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.firstCheckBox = (com.norvinor.btmarket.widget.SmoothCheckBox) bindings[10];
        this.firstCheckBox.setTag(null);
        this.mboundView11 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[11];
        this.setContainedBinding(this.mboundView11);
        this.detailLayout = (android.widget.LinearLayout) bindings[2];
        this.detailLayout.setTag(null);
        this.gameIcon = (android.widget.ImageView) bindings[3];
        this.gameIcon.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[5];
        this.categoryView.setTag(null);
        this.moneyView = (android.widget.TextView) bindings[6];
        this.moneyView.setTag(null);
        this.totalPayView = (android.widget.TextView) bindings[7];
        this.totalPayView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[8];
        this.priceView.setTag(null);
        this.secondCheckBox = (com.norvinor.btmarket.widget.SmoothCheckBox) bindings[9];
        this.secondCheckBox.setTag(null);
        this.gameNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit 0x8, which the 0xc, 0xd and 0xe masks all
                // include, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rentAccount.RentAccountCheckBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.rentAccount.RentAccountCheckBillViewModel ViewModel) {
        // Marks bit 0x4. All three masks contain it, so commands, check state and trade texts are
        // all re-read from the new view model.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is selectedIndex (bit 0x1) and 1 is trade (bit 0x2); onChangeStatus
        // handles selectedIndex.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeTradeEntity((ObservableField<com.norvinor.btmarket.entity.TradeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        switch (fieldId) {
            // fieldId 0 arrives when the ObservableField is set to a new value; other ids are
            // ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTradeEntity(ObservableField<com.norvinor.btmarket.entity.TradeEntity> ViewModelTradeEntity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<Void> viewModelServiceCommand = null;
        boolean viewModelStatusInt2JavaLangBoolean = false;
        java.lang.String viewModelTradeEntityGameName = null;
        java.lang.Integer viewModelStatusGet = null;
        BindingCommand<Void> viewModelToggleSelection = null;
        java.lang.String viewModelTradeEntityIcon = null;
        java.lang.String stringValueViewModelTradeEntityCategoryStringValue = null;
        java.lang.String viewModelTradeEntityCategory = null;
        java.lang.String viewModelTradeEntityTotalPayStr = null;
        java.lang.String viewModelTradeEntityMoneyStr = null;
        long viewModelTradeEntityFileSize = 0L;
        com.norvinor.btmarket.ui.rentAccount.RentAccountCheckBillViewModel viewModel = mViewModel;
        int viewModelStatusGetJavaLangInteger = 0;
        com.norvinor.btmarket.entity.TradeEntity viewModelTradeEntity = null;
        android.databinding.ObservableField<com.norvinor.btmarket.entity.TradeEntity> viewModelTradeEntity1 = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelStatus = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // 0xc means view model or initial only, so a selectedIndex or trade change leaves both
            // commands null and their click bindings untouched. toggleSelection is called with 2
            // on each such pass.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceOnClick
                        viewModelServiceCommand = viewModel.getServiceOnClick();
                        // read viewModel.toggleSelection(2)
                        viewModelToggleSelection = viewModel.toggleSelection(2);
                    }
            }
            // 0xd = selectedIndex, view model or initial. A null selectedIndex unboxes to 0, which
            // leaves both boxes unchecked.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedIndex
                        viewModelStatus = viewModel.getSelectedIndex();
                    }
                    // Registering slot 0 on the current field keeps later selectedIndex changes
                    // flowing into onFieldChange; a null field drops the listener.
                    updateRegistration(0, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.selectedIndex.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.selectedIndex.get())
                    viewModelStatusGetJavaLangInteger = ViewDataBinding.safeUnbox(viewModelStatusGet);


                    // read (ViewDataBinding.safeUnbox(viewModel.selectedIndex.get())) == (2)
                    viewModelStatusInt2JavaLangBoolean = (viewModelStatusGetJavaLangInteger) == (2);
            }
            // 0xe means trade, view model or initial. Re-registering slot 1 below follows the
            // current trade field.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trade
                        viewModelTradeEntity1 = viewModel.getTrade();
                    }
                    updateRegistration(1, viewModelTradeEntity1);


                    if (viewModelTradeEntity1 != null) {
                        // read viewModel.trade.get()
                        viewModelTradeEntity = viewModelTradeEntity1.get();
                    }


                    // With a null trade the strings stay null and fileSize stays 0. formatTagLine
                    // is still called, with a null category, an empty string and 0.
                    if (viewModelTradeEntity != null) {
                        // read viewModel.trade.get().gameName
                        viewModelTradeEntityGameName = viewModelTradeEntity.getGameName();
                        // read viewModel.trade.get().icon
                        viewModelTradeEntityIcon = viewModelTradeEntity.getIcon();
                        // read viewModel.trade.get().category
                        viewModelTradeEntityCategory = viewModelTradeEntity.getCategory();
                        // read viewModel.trade.get().totalPayStr
                        viewModelTradeEntityTotalPayStr = viewModelTradeEntity.getTotalPayStr();
                        // read viewModel.trade.get().moneyStr
                        viewModelTradeEntityMoneyStr = viewModelTradeEntity.getMoneyStr();
                        // read viewModel.trade.get().fileSize
                        viewModelTradeEntityFileSize = viewModelTradeEntity.getFileSize();
                    }


                    // read FormatUtils.formatTagLine(viewModel.trade.get().category, "", viewModel.trade.get().fileSize)
                    stringValueViewModelTradeEntityCategoryStringValue = FormatUtils.formatTagLine(viewModelTradeEntityCategory, "", Long.valueOf(viewModelTradeEntityFileSize));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Both boxes take the same boolean: a selectedIndex of 2 checks both, while 0, 1 or
            // any other value unchecks both.
            CheckBoxBindingAdapter.setChecked(this.firstCheckBox, viewModelStatusInt2JavaLangBoolean);
            CheckBoxBindingAdapter.setChecked(this.secondCheckBox, viewModelStatusInt2JavaLangBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both check boxes run the same toggleSelection(2) command, and the detail row from
            // slot 2 runs serviceOnClick.
            ViewBindings.setOnClick(this.firstCheckBox, viewModelToggleSelection, false);
            this.mboundView11.setViewModel((viewModel));
            ViewBindings.setOnClick(this.detailLayout, viewModelServiceCommand, false);
            ViewBindings.setOnClick(this.secondCheckBox, viewModelToggleSelection, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The icon and five texts refresh together whenever the trade, view model or initial
            // bit is set. moneyStr is written to both the money and price views.
            ImageBinder.loadImage(this.gameIcon, viewModelTradeEntityIcon, 5, 0, false, (java.lang.String)null, false, 0, 0, false, false, false, (Refreshable)null, false);
            TextViewBindingAdapter.setText(this.categoryView, stringValueViewModelTradeEntityCategoryStringValue);
            TextViewBindingAdapter.setText(this.moneyView, viewModelTradeEntityMoneyStr);
            TextViewBindingAdapter.setText(this.totalPayView, viewModelTradeEntityTotalPayStr);
            TextViewBindingAdapter.setText(this.priceView, viewModelTradeEntityMoneyStr);
            TextViewBindingAdapter.setText(this.gameNameText, viewModelTradeEntityGameName);
        }
        // Runs the included title binding after it has received the view model.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedIndex
        flag 1 (0x2L): viewModel.trade
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
