/*
 * Binds a recharge screen to a RechargeInfoViewModel through Android data binding: eight amount
 * tiles, two pay-type rows with checkboxes, an amount EditText, a submit button and an included
 * title layout. Changes arrive through setViewModel or through the observable fields registered in
 * executeBindings, and each one ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views.
 * editTextListener carries typed text back into the view model's inputText field. The included
 * title binding is invalidated, checked and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.checkbox.CheckBoxBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recharge.RechargeInfoViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;
import com.norvinor.btmarket.widget.SmoothCheckBox;
import com.norvinor.btmarket.htmlattr.edittext.EditTextBinder;

public class RechargeInfoBinding2 extends RechargeInfoBinding {
    /**
     * Include info for the 34 bound views; indexes 0 to 33 match the bindings array that
     * mapBindings returns and the constructor unpacks.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(34);
    private static final SparseIntArray viewsWithIds;

    static {
        // The title layout is included inside the view at index 1, and its binding lands at index
        // 33, which the constructor casts to ViewModelActivityBinding.
        includes.setIncludes(1, new String[]{"view_common_title"}, new int[]{33}, new int[]{R.layout.view_common_title});
        // Null means no table of views looked up by id is passed to mapBindings.
        viewsWithIds = null;
    }

    // Writes the edited text back into the view model (two-way binding)
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has attached this listener under the
            // 0x40 bit; it reads the EditText's current content.
            String textString = TextViewBindingAdapter.getTextString(inputEdit);
            RechargeInfoViewModel viewModel = RechargeInfoBinding2.this.viewModel;
            // With no view model or no inputText field the edit is dropped without throwing, and
            // nothing is kept for later.
            if (viewModel != null) {
                ObservableField<String> inputText = viewModel.getInputText();
                if (inputText != null) {
                    // Setting the field notifies slot 1, which sets bit 0x2, so executeBindings
                    // writes the same text back into the EditText; TextViewBindingAdapter.setText
                    // leaves unchanged text alone, so this does not loop.
                    inputText.set(textString);
                }
            }
        }
    };
    /**
     * Each view sits at the bindings index given by the number in its name, such as view 31 at
     * index 31; the constructor casts and stores them once.
     */
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final RelativeLayout mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final RelativeLayout mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final RelativeLayout mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    private final RelativeLayout mboundView2;
    private final RelativeLayout mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView22;
    private final RelativeLayout mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView25;
    private final RelativeLayout mboundView27;
    private final RelativeLayout mboundView29;
    private final TextView mboundView3;
    private final LinearLayout mboundView31;
    private final TextView mboundView4;
    private final RelativeLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final RelativeLayout mboundView8;
    private final TextView mboundView9;
    /**
     * Checkboxes for pay type 1 (index 28) and pay type 2 (index 30); executeBindings sets both
     * their checked state and their click commands.
     */
    private final SmoothCheckBox mboundView28;
    private final SmoothCheckBox mboundView30;
    /**
     * Pending-change bits: 0x1 title binding, 0x2 inputText, 0x4 hintText, 0x8 selectedAmount,
     * 0x10 payType, 0x20 view model, 0x40 full rebind. Starts with every bit set, and every read
     * or write happens under this object's lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns the 34 bound views, which the private
     * constructor then unpacks.
     */
    public RechargeInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includes, viewsWithIds));
    }

    private RechargeInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots (0 to 4) match the ids handled in onFieldChange; indexes 32, 33
        // and 26 supply the submit button, the included title binding and the amount EditText held
        // by the base class.
        super(bindingComponent, root, 5
                , (ColorPressChangeButton) bindings[32]
                , (ViewModelActivityBinding) bindings[33]
                , (EditText) bindings[26]
        );
        // Each bound view's tag is cleared once mapBindings has found it through that tag.
        this.submitButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (SmoothCheckBox) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (SmoothCheckBox) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.inputEdit.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found again from the
        // root.
        setRootTag(root);
        // Replaces the initial all-bits value with 0x40 and requests the first bind, which is also
        // the only place the EditText listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone hits every mask tested in executeBindings (0x7e,
            // 0x60, 0x62, 0x64, 0x68, 0x70), so the other bits are not needed.
            mDirtyFlags = 0x40L;
        }
        // The included title keeps its own flags, so it must be invalidated separately.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if either this binding or the included title still has bits to
            // apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the same id that setViewModel notifies; any other id returns false and changes
        // nothing.
        if (41 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewModel((RechargeInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RechargeInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every view-model mask in executeBindings includes 0x20, so this bit makes the next
            // pass re-read all fields and commands of the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title binding, 1 inputText, 2
        // hintText, 3 selectedAmount, 4 payType. Returning true asks the base class for a rebind;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBinding((ViewModelActivityBinding) object, fieldId);
            case 1:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBinding(ViewModelActivityBinding TitleBinding, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1; a notification for one
        // property id returns false and leaves the flags alone.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Slot 1 holds inputText (updateRegistration(1, ...)); ObservableField.set notifies with
        // BR._all, so each set lands here and bit 0x2 refreshes the EditText.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        // Slot 2 holds hintText; bit 0x4 refreshes the submit button's label.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
        // Slot 3 holds selectedAmount; bit 0x8 reruns the tile selection and label colours.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableField<Integer> ViewModelStatus, int fieldId) {
        // Slot 4 holds payType; bit 0x10 re-evaluates the checkboxes, submit enabling and the
        // border of view 31.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; a change arriving during this pass sets new
        // bits and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        RechargeInfoViewModel viewModel = this.viewModel;
        // Locals keep these defaults when their section is skipped; each view update below uses
        // the same mask as the section that computes its values, so a skipped section never writes
        // its defaults.
        BindingCommand<Void> viewModelCreatePayCommand = null;
        BindingCommand<Void> viewModelSelectAmountCommand600 = null;
        BindingCommand<Void> viewModelSelectAmountCommand1000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand5000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand10000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand50000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand100000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand500000 = null;
        BindingCommand<Void> viewModelSelectAmountCommand1000000 = null;
        BindingCommand<Void> viewModelSelectPayTypeCommand1 = null;
        BindingCommand<Void> viewModelSelectPayTypeCommand2 = null;
        TextWatcher viewModelAmountWatcherGet = null;
        String viewModelInputTextGet = null;
        String viewModelHintTextGet = null;
        boolean amountIs600 = false;
        boolean amountIs1000 = false;
        boolean amountIs5000 = false;
        boolean amountIs10000 = false;
        boolean amountIs50000 = false;
        boolean amountIs100000 = false;
        boolean amountIs500000 = false;
        boolean amountIs1000000 = false;
        int mboundView3TextColor = 0;
        int mboundView4TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView7TextColor = 0;
        int mboundView9TextColor = 0;
        int mboundView10TextColor = 0;
        int mboundView12TextColor = 0;
        int mboundView13TextColor = 0;
        int mboundView15TextColor = 0;
        int mboundView16TextColor = 0;
        int mboundView18TextColor = 0;
        int mboundView19TextColor = 0;
        int mboundView21TextColor = 0;
        int mboundView22TextColor = 0;
        int mboundView24TextColor = 0;
        int mboundView25TextColor = 0;
        boolean payTypeSelected = false;
        boolean payTypeIs1 = false;
        boolean payTypeIs2 = false;
        String payTypeBorderColor = null;
        // 0x7e is any bit except the title's 0x1; a title-only change skips every read and reaches
        // only executeBindingsOn(titleBinding).
        if (((dirtyFlags & 0x7eL) != 0)) {


            // Commands and the amount watcher are requested again only on a new view model or a
            // full rebind.
            if (((dirtyFlags & 0x60L) != 0)) {


                // With no view model every command and the watcher stay null and are bound as null
                // below.
                if (viewModel != null) {
                    // read viewModel.createPayCommand(getRoot().getContext())
                    viewModelCreatePayCommand = viewModel.createPayCommand(getRoot().getContext());
                    // read viewModel.selectAmountCommand(600)
                    viewModelSelectAmountCommand600 = viewModel.selectAmountCommand(600);
                    // read viewModel.selectAmountCommand(10000)
                    viewModelSelectAmountCommand10000 = viewModel.selectAmountCommand(10000);
                    // read viewModel.selectAmountCommand(1000000)
                    viewModelSelectAmountCommand1000000 = viewModel.selectAmountCommand(1000000);
                    // read viewModel.getAmountWatcher()
                    viewModelAmountWatcherGet = viewModel.getAmountWatcher();
                    // read viewModel.selectPayTypeCommand(1)
                    viewModelSelectPayTypeCommand1 = viewModel.selectPayTypeCommand(1);
                    // read viewModel.selectAmountCommand(1000)
                    viewModelSelectAmountCommand1000 = viewModel.selectAmountCommand(1000);
                    // read viewModel.selectAmountCommand(5000)
                    viewModelSelectAmountCommand5000 = viewModel.selectAmountCommand(5000);
                    // read viewModel.selectPayTypeCommand(2)
                    viewModelSelectPayTypeCommand2 = viewModel.selectPayTypeCommand(2);
                    // read viewModel.selectAmountCommand(500000)
                    viewModelSelectAmountCommand500000 = viewModel.selectAmountCommand(500000);
                    // read viewModel.selectAmountCommand(100000)
                    viewModelSelectAmountCommand100000 = viewModel.selectAmountCommand(100000);
                    // read viewModel.selectAmountCommand(50000)
                    viewModelSelectAmountCommand50000 = viewModel.selectAmountCommand(50000);
                }
            }
            // Re-registering slot 1 moves the listener to the current view model's inputText and
            // drops the earlier field's registration; a null field only unregisters.
            if (((dirtyFlags & 0x62L) != 0)) {
                ObservableField<String> viewModelInputText = null;

                if (viewModel != null) {
                    // read viewModel.getInputText()
                    viewModelInputText = viewModel.getInputText();
                }

                updateRegistration(1, viewModelInputText);
                // read viewModel.inputText.get()
                viewModelInputTextGet = (viewModelInputText != null) ? viewModelInputText.get() : null;
            }
            // Same pattern for hintText in slot 2; its value becomes the submit button's text.
            if (((dirtyFlags & 0x64L) != 0)) {
                ObservableField<String> viewModelHintText = null;

                if (viewModel != null) {
                    // read viewModel.getHintText()
                    viewModelHintText = viewModel.getHintText();
                }

                updateRegistration(2, viewModelHintText);
                // read viewModel.hintText.get()
                viewModelHintTextGet = (viewModelHintText != null) ? viewModelHintText.get() : null;
            }
            // Same pattern for selectedAmount in slot 3; the value drives which tile is
            // highlighted.
            if (((dirtyFlags & 0x68L) != 0)) {
                ObservableField<Integer> viewModelSelectedAmount = null;

                if (viewModel != null) {
                    // read viewModel.getSelectedAmount()
                    viewModelSelectedAmount = viewModel.getSelectedAmount();
                }

                updateRegistration(3, viewModelSelectedAmount);

                // read viewModel.selectedAmount.get()
                int viewModelSelectedAmountGet = ViewDataBinding.safeUnbox(
                        (viewModelSelectedAmount != null) ? viewModelSelectedAmount.get() : null);

                // safeUnbox turns a null field or null value into 0, which matches no tile, so all
                // tiles show as unselected. Each flag is an exact match: 2000 or any other
                // listed-out value selects none.
                amountIs1000 = viewModelSelectedAmountGet == 1000;
                amountIs10000 = viewModelSelectedAmountGet == 10000;
                amountIs50000 = viewModelSelectedAmountGet == 50000;
                amountIs100000 = viewModelSelectedAmountGet == 100000;
                amountIs1000000 = viewModelSelectedAmountGet == 1000000;
                amountIs600 = viewModelSelectedAmountGet == 600;
                amountIs500000 = viewModelSelectedAmountGet == 500000;
                amountIs5000 = viewModelSelectedAmountGet == 5000;
                // Records in the local copy of the flags which branch each amount comparison took;
                // mDirtyFlags itself is not touched.
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs1000) {
                        dirtyFlags |= 0x10000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs10000) {
                        dirtyFlags |= 0x1000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs50000) {
                        dirtyFlags |= 0x10000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs100000) {
                        dirtyFlags |= 0x100L | 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs1000000) {
                        dirtyFlags |= 0x400000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs600) {
                        dirtyFlags |= 0x40000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs500000) {
                        dirtyFlags |= 0x400L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (amountIs5000) {
                        dirtyFlags |= 0x100000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x2000000L;
                    }
                }
                // the tile of the selected amount gets white texts, the others keep their normal colors
                mboundView7TextColor = getColorFromResource(this.mboundView7, amountIs1000 ? R.color.white : R.color.text_tip);
                // Example: selectedAmount 5000 makes only amountIs5000 true, so views 9 and 10 get
                // white, every other label gets text_title or text_tip, and tile 8 is marked
                // selected below. Colours are resolved against each view's context.
                mboundView6TextColor = getColorFromResource(this.mboundView6, amountIs1000 ? R.color.white : R.color.text_title);
                mboundView13TextColor = getColorFromResource(this.mboundView13, amountIs10000 ? R.color.white : R.color.text_tip);
                mboundView12TextColor = getColorFromResource(this.mboundView12, amountIs10000 ? R.color.white : R.color.text_title);
                mboundView15TextColor = getColorFromResource(this.mboundView15, amountIs50000 ? R.color.white : R.color.text_title);
                mboundView16TextColor = getColorFromResource(this.mboundView16, amountIs50000 ? R.color.white : R.color.text_tip);
                mboundView19TextColor = getColorFromResource(this.mboundView19, amountIs100000 ? R.color.white : R.color.text_tip);
                mboundView18TextColor = getColorFromResource(this.mboundView18, amountIs100000 ? R.color.white : R.color.text_title);
                mboundView25TextColor = getColorFromResource(this.mboundView25, amountIs1000000 ? R.color.white : R.color.text_tip);
                mboundView24TextColor = getColorFromResource(this.mboundView24, amountIs1000000 ? R.color.white : R.color.text_title);
                mboundView4TextColor = getColorFromResource(this.mboundView4, amountIs600 ? R.color.white : R.color.text_tip);
                mboundView3TextColor = getColorFromResource(this.mboundView3, amountIs600 ? R.color.white : R.color.text_title);
                mboundView21TextColor = getColorFromResource(this.mboundView21, amountIs500000 ? R.color.white : R.color.text_title);
                mboundView22TextColor = getColorFromResource(this.mboundView22, amountIs500000 ? R.color.white : R.color.text_tip);
                mboundView9TextColor = getColorFromResource(this.mboundView9, amountIs5000 ? R.color.white : R.color.text_title);
                mboundView10TextColor = getColorFromResource(this.mboundView10, amountIs5000 ? R.color.white : R.color.text_tip);
            }
            // Same pattern for payType in slot 4.
            if (((dirtyFlags & 0x70L) != 0)) {
                ObservableField<Integer> viewModelPayType = null;

                if (viewModel != null) {
                    // read viewModel.getPayType()
                    viewModelPayType = viewModel.getPayType();
                }

                updateRegistration(4, viewModelPayType);

                // read viewModel.payType.get()
                int viewModelPayTypeGet = ViewDataBinding.safeUnbox(
                        (viewModelPayType != null) ? viewModelPayType.get() : null);

                // Any non-zero pay type counts as chosen: payType 3 enables submit and the chosen
                // border while neither checkbox (1 or 2) is checked. Null unboxes to 0, which
                // leaves submit disabled.
                payTypeSelected = viewModelPayTypeGet != 0;
                payTypeIs1 = viewModelPayTypeGet == 1;
                payTypeIs2 = viewModelPayTypeGet == 2;
                if ((dirtyFlags & 0x70L) != 0) {
                    if (payTypeSelected) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Colour string for the border of view 31: the first when a pay type is chosen,
                // the second otherwise.
                payTypeBorderColor = payTypeSelected ? "#8A38C299" : "#17000000";
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Submit is clickable only after a pay type is chosen, and each checkbox mirrors its
            // own pay type value.
            this.submitButton.setEnabled(payTypeSelected);
            CheckBoxBindingAdapter.setChecked(this.mboundView28, payTypeIs1);
            CheckBoxBindingAdapter.setChecked(this.mboundView30, payTypeIs2);
            ViewBindings.setSelectedBorder(this.mboundView31, true, payTypeBorderColor, 20);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The submit button's label comes from the view model's hintText.
            TextViewBindingAdapter.setText(this.submitButton, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Submit runs the view model's createPayCommand, built with the root view's context.
            ViewBindings.setOnClick(this.submitButton, viewModelCreatePayCommand, false);
            // The title binding gets the same view model, so its own pass at the end of this
            // method sees it.
            this.titleBinding.setViewModel(viewModel);
            // Tiles 2, 5, 8, 11, 14, 17, 20 and 23 select 600, 1000, 5000, 10000, 50000, 100000,
            // 500000 and 1000000; row 27 and checkbox 28 both select pay type 1, and row 29 and
            // checkbox 30 both select pay type 2.
            ViewBindings.setOnClick(this.mboundView11, viewModelSelectAmountCommand10000, false);
            ViewBindings.setOnClick(this.mboundView14, viewModelSelectAmountCommand50000, false);
            ViewBindings.setOnClick(this.mboundView17, viewModelSelectAmountCommand100000, false);
            ViewBindings.setOnClick(this.mboundView2, viewModelSelectAmountCommand600, false);
            ViewBindings.setOnClick(this.mboundView20, viewModelSelectAmountCommand500000, false);
            ViewBindings.setOnClick(this.mboundView23, viewModelSelectAmountCommand1000000, false);
            ViewBindings.setOnClick(this.mboundView27, viewModelSelectPayTypeCommand1, false);
            ViewBindings.setOnClick(this.mboundView28, viewModelSelectPayTypeCommand1, false);
            ViewBindings.setOnClick(this.mboundView29, viewModelSelectPayTypeCommand2, false);
            ViewBindings.setOnClick(this.mboundView30, viewModelSelectPayTypeCommand2, false);
            ViewBindings.setOnClick(this.mboundView5, viewModelSelectAmountCommand1000, false);
            ViewBindings.setOnClick(this.mboundView8, viewModelSelectAmountCommand5000, false);
            // Runs again each time the view model is replaced. Whether the earlier watcher is
            // removed depends on EditTextBinder.addWatcher.
            EditTextBinder.addWatcher(this.inputEdit, viewModelAmountWatcherGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Each tile's selected state and both of its labels follow the single matching amount
            // computed above.
            this.mboundView10.setTextColor(mboundView10TextColor);
            ViewBindings.setSelected(this.mboundView11, amountIs10000);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView13.setTextColor(mboundView13TextColor);
            ViewBindings.setSelected(this.mboundView14, amountIs50000);
            this.mboundView15.setTextColor(mboundView15TextColor);
            this.mboundView16.setTextColor(mboundView16TextColor);
            ViewBindings.setSelected(this.mboundView17, amountIs100000);
            this.mboundView18.setTextColor(mboundView18TextColor);
            this.mboundView19.setTextColor(mboundView19TextColor);
            ViewBindings.setSelected(this.mboundView2, amountIs600);
            ViewBindings.setSelected(this.mboundView20, amountIs500000);
            this.mboundView21.setTextColor(mboundView21TextColor);
            this.mboundView22.setTextColor(mboundView22TextColor);
            ViewBindings.setSelected(this.mboundView23, amountIs1000000);
            this.mboundView24.setTextColor(mboundView24TextColor);
            this.mboundView25.setTextColor(mboundView25TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
            ViewBindings.setSelected(this.mboundView5, amountIs1000);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.mboundView7.setTextColor(mboundView7TextColor);
            ViewBindings.setSelected(this.mboundView8, amountIs5000);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs on a changed inputText or a new view model; text typed by the user flows back
            // through editTextListener.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelInputTextGet);
        }
        // full rebind: attach the inverse listener that feeds edits back to the view model
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the 0x40 bit attaches it, so it is set once per invalidateAll and not again for
            // each new view model; the three null callbacks leave the inverse listener as the only
            // thing notified.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null
                    , editTextListener);
        }
        // The included title binds last, after it has received the view model above.
        executeBindingsOn(titleBinding);
    }
}
