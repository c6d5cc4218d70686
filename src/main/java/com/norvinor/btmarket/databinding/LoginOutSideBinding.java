/*
 * Binds an outside-login screen to a LoginForOutSideViewModel. Five observed fields feed three
 * texts, one visibility and a base64 image, and two view-model commands become click handlers.
 * Field notices and setViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and refreshes only the views whose
 * masks match.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.loginForOutSide.LoginForOutSideViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

/**
 * viewModel, loginButton and buttonDownloadArea are held by LoginOutSideBindingBase and filled
 * through its constructor.
 */
public class LoginOutSideBinding extends LoginOutSideBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // No included layouts.
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        // button_download_area is found by id into slot 7 rather than by tag, then passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_download_area, 7);
    }

    // values
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;
    private final LinearLayout mContentLayout;
    private final ImageView mLogoImage;
    private final TextView mTitleText;
    private final TextView mSubtitleText;
    private final TextView mActionText;

    public LoginOutSideBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root into eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginOutSideBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Five local fields back the five updateRegistration slots; slot 5 becomes loginButton and
        // slot 7 the download area.
        super(bindingComponent, root, 5
                , (ColorPressChangeButton) bindings[5]
                , (LinearLayout) bindings[7]
        );
        // loginButton, the root and mActionText are given fixed string tags here, while the other
        // captured views have their tags cleared.
        this.loginButton.setTag("binding_2");
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag("layout/activity_login_outside_0");
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mLogoImage = (ImageView) bindings[2];
        this.mLogoImage.setTag(null);
        this.mTitleText = (TextView) bindings[3];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[4];
        this.mSubtitleText.setTag(null);
        this.mActionText = (TextView) bindings[6];
        this.mActionText.setTag("binding_3");

        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x40. Every mask in executeBindings includes both 0x40
            // and setViewModel's 0x20, so a full invalidation and a new view model refresh the
            // same views and re-read every field.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings, so only own bits count; the initial -1 reads as pending until the
        // first pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only variable id 41 is applied; any other id returns false.
        if (41 == variableId) {
            setViewModel((LoginForOutSideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginForOutSideViewModel viewModel) {
        // Stores into the superclass field and sets 0x20; the views change on the later pass, not
        // here.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notice from slot n sets bit 1<<n: slot 0 subtitle gives 0x1, 1 getDialogVisible 0x2, 2
        // title 0x4, 3 buttonText 0x8 and 4 getAccountName 0x10. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUsername((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeRememberChecked((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAction((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUsername(ObservableField<String> ObservableField, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports from set(), marks the bit; the same
        // test guards the other four handlers.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRememberChecked(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAction(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing under the lock keeps notices that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rememberCheckedGet = false;
        BindingCommand<Void> actionCommandViewModelActionCommand = null;

        String titleGet = null;
        String buttonTextGet = null;
        String actionGet = null;
        String subtitleGet = null;
        LoginForOutSideViewModel viewModel = this.viewModel;
        int rememberCheckedGetBooleanViewVISIBLEViewGONE = 0;

        BindingCommand<Void> loginCommandViewModelLoginCommand = null;
        ObservableField<Boolean> rememberChecked = null;
        ObservableField<String> title = null;
        ObservableField<String> subtitle = null;
        ObservableField<String> buttonText = null;
        ObservableField<String> action = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // Both commands are read only on a view-model change or a full invalidation:
            // loginButton gets getButtonCommand and mActionText gets getCloseCommand. A null view
            // model leaves both null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.actionCommand
                actionCommandViewModelActionCommand = viewModel.getCloseCommand();

                // read viewModel.loginCommand
                loginCommandViewModelLoginCommand = viewModel.getButtonCommand();
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }
                // Rebinding slot 0 to the current subtitle field moves the observer off any
                // previous model's field, and a null field drops it.
                updateRegistration(0, subtitle);

                if (subtitle != null) {
                    // read viewModel.subtitle.get()
                    subtitleGet = subtitle.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rememberChecked
                    rememberChecked = viewModel.getDialogVisible();
                }
                updateRegistration(1, rememberChecked);

                // Example: getDialogVisible holding true gives mContentLayout VISIBLE; false, a
                // null value or a null field gives GONE.
                rememberCheckedGet = ViewDataBinding.safeUnbox(rememberChecked != null ? rememberChecked.get() : null);

                if (rememberCheckedGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }

                rememberCheckedGetBooleanViewVISIBLEViewGONE = rememberCheckedGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
                updateRegistration(2, title);

                if (title != null) {
                    // read viewModel.title.get()
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonText
                    buttonText = viewModel.getButtonText();
                }
                updateRegistration(3, buttonText);

                if (buttonText != null) {
                    // read viewModel.buttonText.get()
                    buttonTextGet = buttonText.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.action
                    action = viewModel.getAccountName();
                }
                updateRegistration(4, action);

                if (action != null) {
                    // read viewModel.action.get()
                    actionGet = action.get();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // loginButton's text comes from buttonText, slot 3.
            TextViewBindingAdapter.setText(this.loginButton, buttonTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindings.setOnClick(this.loginButton, loginCommandViewModelLoginCommand, false);

            ViewBindings.setOnClick(this.mActionText, actionCommandViewModelActionCommand, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mContentLayout.setVisibility(rememberCheckedGetBooleanViewVISIBLEViewGONE);
        }
        // The title string is handed to ImageBinder.setBase64Image for mLogoImage rather than
        // shown as text.
        if ((dirtyFlags & 0x64L) != 0) {

            ImageBinder.setBase64Image(this.mLogoImage, titleGet);
        }
        // mTitleText shows getAccountName's value from slot 4.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleText, actionGet);
        }
        // mSubtitleText shows slot 0's subtitle, with null passed when the field or view model is
        // missing.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitleText, subtitleGet);
        }
    }
}
