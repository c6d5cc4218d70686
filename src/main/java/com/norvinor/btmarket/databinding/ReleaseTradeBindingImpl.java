/*
 * Two-way binds a ReleaseTradeViewModel to a trade release form: five EditTexts, a price hint, a
 * screenshot grid, a label TextView, two clickable views and an included common title. Seven
 * observables from the view model sit in registration slots 0 to 6, each with its own bit in
 * mDirtyFlags; bit 7 marks a new view model and bit 8 a full invalidation. Edits flow back through
 * five InverseBindingListener fields that write EditText text into the matching ObservableField.
 * The change notification that follows sets that field's bit, and executeBindings then pushes
 * values out, touching only the views whose bits are set.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class ReleaseTradeBindingImpl extends ReleaseTradeBinding {

    /**
     * Eleven binding slots: 0 is the root, 1 the clickable row, 2 titleView, 3 to 7 the EditTexts,
     * 8 the RecyclerView, 9 the submit button and 10 the included title.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;
    private final ViewModelActivityBinding mboundView10;
    private final LinearLayout mboundView1;
    private final EditText etCount;
    private final EditText etDesc;
    private final EditText etPrice;
    private final EditText etStock;
    private final EditText etTitle;
    private final RecyclerView recyclerView;
    private final ColorPressChangeButton colorButton;
    // Inverse Binding Event Handlers
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReleaseTradeBindingImpl.this.etTitle);
            ReleaseTradeViewModel viewModel = ReleaseTradeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getServerName();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies etPrice's text into getPrice(), the field registered in slot 4 that is read back into
     * etPrice. Null view model or field drops the edit.
     */
    private InverseBindingListener priceWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReleaseTradeBindingImpl.this.etPrice);
            ReleaseTradeViewModel viewModel = ReleaseTradeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getPrice();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies etDesc's text into getTradeTitle(), the slot 0 field that executeBindings reads back
     * into etDesc.
     */
    private InverseBindingListener descWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReleaseTradeBindingImpl.this.etDesc);
            ReleaseTradeViewModel viewModel = ReleaseTradeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getTradeTitle();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies etStock's text into getDescription(), the slot 6 field that is read back into
     * etStock.
     */
    private InverseBindingListener stockWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReleaseTradeBindingImpl.this.etStock);
            ReleaseTradeViewModel viewModel = ReleaseTradeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getDescription();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies etCount's text into getPassword(), the slot 3 field that is read back into etCount.
     */
    private InverseBindingListener countWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(ReleaseTradeBindingImpl.this.etCount);
            ReleaseTradeViewModel viewModel = ReleaseTradeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getPassword();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{10}, new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public ReleaseTradeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReleaseTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 7 matches registration slots 0 to 6 in executeBindings.
        // bindings[2] becomes the base class's titleView.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView10 = (ViewModelActivityBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.etTitle = (EditText) bindings[3];
        this.etTitle.setTag(null);
        this.etPrice = (EditText) bindings[4];
        this.etPrice.setTag(null);
        this.etDesc = (EditText) bindings[5];
        this.etDesc.setTag(null);
        this.etStock = (EditText) bindings[6];
        this.etStock.setTag(null);
        this.etCount = (EditText) bindings[7];
        this.etCount.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.recyclerView.setTag(null);
        this.colorButton = (ColorPressChangeButton) bindings[9];
        this.colorButton.setTag(null);
        // titleView is the base-class field, so its tag is cleared here along with the views this
        // class captured.
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass reaches every block, including the
        // one-time watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is inside every mask tested in executeBindings. The first pass, and
                // any later full invalidation, therefore reaches every block, including the
                // watcher, divider and nested-scrolling setup that only this bit triggers.
                mDirtyFlags = 0x100L;
        }
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the binding id of the viewModel variable
        if (41 == variableId) {
            setViewModel((ReleaseTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ReleaseTradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is part of 0x180 and of every per-field mask from 0x181 to 0x1c0. A new view
            // model therefore re-registers all seven observables and rebinds clicks and the
            // adapter, but skips the setup gated on 0x100 alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 getTradeTitle, 1
        // getMinPrice, 2 getAccountLabel, 3 getPassword, 4 getPrice, 5 getServerName, 6
        // getDescription. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDesc((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMinPrice((ObservableInt) object, fieldId);
            case 2 :
                return onChangeTitleText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCount((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePrice((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStock((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeDesc(ObservableField<java.lang.String> Desc, int fieldId) {
        // Bit 0 makes the next pass re-read getTradeTitle into etDesc. Returning true asks
        // ViewDataBinding for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinPrice(ObservableInt MinPrice, int fieldId) {
        // Bit 1 makes the next pass rebuild the etPrice hint from the min price.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<java.lang.String> TitleText, int fieldId) {
        // Bit 2 makes the next pass refresh titleView from getAccountLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<java.lang.String> Count, int fieldId) {
        // Bit 3 makes the next pass refresh etCount from getPassword.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(ObservableField<java.lang.String> Price, int fieldId) {
        // Example: typing into etPrice runs priceWatcher, which sets getPrice(). That notification
        // arrives here as slot 4 and sets 0x10, and the next pass writes the value back into
        // etPrice through the 0x190 block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        // Bit 5 makes the next pass refresh etTitle from getServerName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStock(ObservableField<java.lang.String> Stock, int fieldId) {
        // Bit 6 makes the next pass refresh etStock from getDescription.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an edit notified while this pass runs sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelLayoutClick = null;
        java.lang.String viewModelPriceGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelStockGet = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelCountGet = null;
        java.lang.String priceHint = null;
        java.lang.String viewModelDescGet = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<Object> viewModelSubmit = null;
        com.norvinor.btmarket.adapter.ScreenshotAdapter viewModelScreenshotAdapter = null;
        com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel viewModel = mViewModel;

        // 0x1ff covers all nine bits, so this block runs whenever anything is pending. Each inner
        // block then checks its own field bit together with 0x180.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The commands and the screenshot adapter come from plain getters, not observables.
            // They are re-read only for a new view model or a full invalidation and stay null when
            // there is no view model.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelLayoutClick = viewModel.getOpenAccountPicker();
                viewModelSubmit = viewModel.getSubmitCommand();
                viewModelScreenshotAdapter = viewModel.getImageAdapter();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelDesc = null;
                    if (viewModel != null) {
                        viewModelDesc = viewModel.getTradeTitle();
                    }
                    // Registering slot 0 before reading makes later changes to this field call
                    // onFieldChange with slot 0. With a null view model, the earlier registration
                    // is dropped.
                    updateRegistration(0, viewModelDesc);

                    if (viewModelDesc != null) {
                        viewModelDescGet = viewModelDesc.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    android.databinding.ObservableInt viewModelMinPrice = null;
                    if (viewModel != null) {
                        viewModelMinPrice = viewModel.getMinPrice();
                    }
                    updateRegistration(1, viewModelMinPrice);

                    // A missing ObservableInt is treated as 0. formatFenAsYuan's output is
                    // inserted into the lowest_price string resource to form the hint for etPrice.
                    java.lang.String minPriceText = com.norvinor.btmarket.util.FormatUtils.formatFenAsYuan(viewModelMinPrice != null ? viewModelMinPrice.get() : 0);
                    priceHint = etPrice.getResources().getString(com.norvinor.btmarket.R.string.lowest_price, minPriceText);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // The text shown in titleView comes from getAccountLabel, watched in slot
                        // 2.
                        viewModelTitleText = viewModel.getAccountLabel();
                    }
                    updateRegistration(2, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelCount = null;
                    if (viewModel != null) {
                        viewModelCount = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelCount);

                    if (viewModelCount != null) {
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
                    if (viewModel != null) {
                        viewModelPrice = viewModel.getPrice();
                    }
                    updateRegistration(4, viewModelPrice);

                    if (viewModelPrice != null) {
                        viewModelPriceGet = viewModelPrice.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getServerName();
                    }
                    updateRegistration(5, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelStock = null;
                    if (viewModel != null) {
                        viewModelStock = viewModel.getDescription();
                    }
                    updateRegistration(6, viewModelStock);

                    if (viewModelStock != null) {
                        viewModelStockGet = viewModelStock.get();
                    }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView10.setViewModel(viewModel);
            // mboundView1 fires getOpenAccountPicker and colorButton fires getSubmitCommand. With
            // a null view model, both receive null commands.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.mboundView1, viewModelLayoutClick, false);
            // createGridLayoutManager is called again on every pass that reaches this block,
            // together with the current screenshot adapter.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelScreenshotAdapter, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createGridLayoutManager(getRoot().getContext(), 3));
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.colorButton, viewModelSubmit, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are attached only on a full invalidation. Because each watcher reads
            // mViewModel when it fires, swapping the view model later does not require attaching
            // them again.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, titleWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, priceWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDesc, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, descWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etStock, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, stockWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, countWatcher);

            // The divider and nested-scrolling settings depend on no data, so they are applied
            // only for a full invalidation.
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.addDivider(this.recyclerView, com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory.createBothDivider(20, 0, false));
            com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The hint is set apart from the text, so a min price change never alters what the
            // user has typed.
            this.etPrice.setHint(priceHint);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text. Echoing a value the user just typed back into etPrice therefore
            // does not disturb the edit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, viewModelDescGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etStock, viewModelStockGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCount, viewModelCountGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Only titleView from the base class shows getAccountLabel, so a bit 2 change reaches
            // just this call.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleTextGet);
        }
        // Runs the included title binding's pending work after its view model was set above.
        executeBindingsOn(mboundView10);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel desc
        flag 1 (0x2L): viewModel min price
        flag 2 (0x4L): viewModel title text
        flag 3 (0x8L): viewModel count
        flag 4 (0x10L): viewModel price
        flag 5 (0x20L): viewModel title
        flag 6 (0x40L): viewModel stock
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
