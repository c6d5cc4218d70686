/*
 * Binds a user-info editing screen. An EditText is kept in two-way sync with the view model's
 * input field, and a clear button is shown only when that text is non-empty. A label is shown only
 * when the edit type is "account", and there is also a submit button and an included title bar.
 * mDirtyFlags uses 0x1 for a change in the input field, 0x2 for a new view model and 0x4 for full
 * invalidation; executeBindings reads and clears these under the lock, then updates views by mask.
 * Typed text returns to the view model through inputTextWatcher, which is attached only on a full
 * invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class ModifyUserInfoBinding extends ModifyUserInfoBindingBase {

    /**
     * The root includes view_common_title into slot 6 of the seven-slot bindings array; no extra
     * view IDs are mapped, so sViewsWithIds is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView labelView;
    private final ViewModelActivityBinding viewCommonTitle;
    private final LinearLayout bottomLayout;
    private final ColorPressChangeButton submitButton;
    /**
     * Created once in the constructor and attached to inputText only when bit 0x4 is set.
     */
    private InverseBindingListener inputTextWatcher;
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{6},
                new int[]{R.layout.view_common_title});
        sViewsWithIds = null;
    }

    public ModifyUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ModifyUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores slot 3 as the clear button and slot 2 as the text field; 1 is the
        // count of observed local fields.
        super(bindingComponent, root, 1,
                (ImageView) bindings[3],
                (EditText) bindings[2]
        );
        // writes the edited text back into viewModel.inputText
        this.inputTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text, then walks to the view model and its field, stopping
                // quietly if either is null, so typing before a view model is set changes nothing.
                java.lang.String InputTextobtainTextString = TextViewBindingAdapter.getTextString(inputText);
                // localize variables for thread safety
                // viewModel
                com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoViewModel viewModel = ModifyUserInfoBinding.this.viewModel;
                // viewModel.inputText
                android.databinding.ObservableField<java.lang.String> viewModelInputText = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelInputText = viewModel.getInputField();

                    boolean viewModelInputTextJavaLangObjectNull = false;


                    viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                    if (viewModelInputTextJavaLangObjectNull) {




                        // Setting the field fires its change callback (bit 0x1), which rebinds the
                        // EditText with the same text; TextViewBindingAdapter.setText leaves the
                        // view alone when the text is unchanged, which keeps this from looping.
                        viewModelInputText.set(((java.lang.String) (InputTextobtainTextString)));
                    }
                }
            }
        };
        // Clears the tags on the superclass's views too, since mapBindings has already found them.
        clearButton.setTag(null);
        inputText.setTag(null);
        viewCommonTitle = (ViewModelActivityBinding) bindings[6];
        // Registers the included title binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.viewCommonTitle);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        bottomLayout = (LinearLayout) bindings[4];
        bottomLayout.setTag(null);
        submitButton = (ColorPressChangeButton) bindings[5];
        submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also what attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 runs every block in executeBindings, including the one that
            // attaches the text watcher and border.
            mDirtyFlags = 0x4L;
        }
        viewCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts even when this binding's own flags are clear.
        if (viewCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 41 is handled; other IDs return false.
        if (41 == variableId) {
            setViewModel((ModifyUserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(ModifyUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the commands, the edit type and the input field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInputText(android.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        // Only field ID 0 marks 0x1, which refreshes the text and clear button but not the
        // commands or label.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together means changes made during this pass schedule a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        int viewModelInputTextIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelIsAccountViewVISIBLEViewGONE = 0;
        BindingCommand<java.lang.Object> viewModelClearCommand = null;
        BindingCommand<java.lang.Object> viewModelSubmitCommand = null;
        java.lang.String viewModelInputTextGet = null;
        boolean viewModelInputTextIsEmpty = false;
        java.lang.String viewModelGetType = null;
        boolean viewModelGetTypeEqualsAccount = false;

        // The 0x7 test catches any change; the nested 0x6 test then limits the command and
        // edit-type reads to a new view model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.getClearCommand();
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.getSaveCommand();
                    // read viewModel.getEditType()
                    viewModelGetType = viewModel.getEditType();
                }


                // read viewModel.getEditType().equals("account")
                if (viewModelGetType != null) {
                    // Example: an edit type of "account" gives true and the label becomes VISIBLE;
                    // any other string, or a null type or view model, leaves false and hides the
                    // label with GONE.
                    viewModelGetTypeEqualsAccount = viewModelGetType.equals("account");
                }
                // The 0x10 (account) and 0x8 (other) bits record the chosen branch in the local
                // copy only; mDirtyFlags is unaffected.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelGetTypeEqualsAccount) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.getEditType().equals("account") ? View.VISIBLE : View.GONE
                viewModelIsAccountViewVISIBLEViewGONE = ((viewModelGetTypeEqualsAccount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (viewModel != null) {
                // read viewModel.inputText
                viewModelInputText = viewModel.getInputField();
            }
            // Registering slot 0 even with null drops any listener on a previous view model's
            // field.
            updateRegistration(0, viewModelInputText);


            if (viewModelInputText != null) {
                // read viewModel.inputText.get()
                viewModelInputTextGet = viewModelInputText.get();
            }


            // read FormatUtils.isEmpty(viewModel.inputText.get())
            viewModelInputTextIsEmpty = FormatUtils.isEmpty(viewModelInputTextGet);
            // 0x40 marks empty text and 0x20 non-empty in the local copy. When FormatUtils.isEmpty
            // reports the text empty, including when the view model or field is null, the clear
            // button gets GONE; otherwise it gets VISIBLE.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelInputTextIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read FormatUtils.isEmpty(viewModel.inputText.get()) ? View.GONE : View.VISIBLE
            viewModelInputTextIsEmptyViewGONEViewVISIBLE = ((viewModelInputTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Text and clear-button visibility are updated together, so the button matches the text
        // just written.
        if ((dirtyFlags & 0x7L) != 0) {

            this.clearButton.setVisibility(viewModelInputTextIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.inputText, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.setOnClick(this.clearButton, viewModelClearCommand, false);
            // The title bar receives the same view model, including null.
            this.viewCommonTitle.setViewModel(viewModel);
            this.labelView.setVisibility(viewModelIsAccountViewVISIBLEViewGONE);
            ViewBindings.setOnClick(this.submitButton, viewModelSubmitCommand, false);
        }
        // Bit 0x4 is set only by invalidateAll, so the watcher and bottom border are applied after
        // construction and on later full invalidations, not on each view model change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Passing inputTextWatcher as the last argument makes the adapter call it on each text
            // change, which drives the write-back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextWatcher);
            ViewBindings.setSelectedBorder(this.bottomLayout, true, (java.lang.String) null, (int) 20);
        }
        // Runs the title binding's pending updates after its view model was set above.
        executeBindingsOn(viewCommonTitle);
    }

}
