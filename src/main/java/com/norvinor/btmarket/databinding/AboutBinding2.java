/*
 * Binds the about screen's view model to its views. The version text goes into a TextView, and
 * five click commands go onto four rows and a content layout, while an included title bar receives
 * the same view model. Changes are tracked in mDirtyFlags: 0x1 marks the observed text field, 0x2
 * a new view model and 0x4 a full invalidation. Setters and field callbacks set bits and request a
 * rebind, and executeBindings takes and clears the bits under the lock, then updates only the
 * views whose bits are set. The included title binding is invalidated, checked for pending work
 * and executed alongside this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.about.AboutViewModel;

public class AboutBinding2 extends AboutBinding {

    /**
     * Declares that the root (index 0) includes view_common_title, whose binding lands in slot 7
     * of the ten-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view IDs straight to slots 8 and 9, so mapBindings places them without a binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mainLayout;
    private final ViewModelActivityBinding viewCommonTitle;
    private final TextView versionView;
    private final RelativeLayout itemFirst;
    private final RelativeLayout itemSecond;
    private final RelativeLayout itemThird;
    private final RelativeLayout itemFourth;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{7},
                new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_OfficialAddress, 8);
        sViewsWithIds.put(R.id.url, 9);
    }

    public AboutBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 10 slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AboutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the only one registered is the text
        // field at index 0 in executeBindings.
        super(bindingComponent,root,1,
                (TextView) bindings[8],
                (RelativeLayout) bindings[2],
                (TextView) bindings[9]);
        viewCommonTitle = (ViewModelActivityBinding) bindings[7];
        // Registers the included title binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.viewCommonTitle);
        mainLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the view; the same is done for each
        // bound view below.
        mainLayout.setTag(null);
        versionView = (TextView) bindings[1];
        versionView.setTag(null);
        itemFirst = (RelativeLayout) bindings[3];
        itemFirst.setTag(null);
        itemSecond = (RelativeLayout) bindings[4];
        itemSecond.setTag(null);
        itemThird = (RelativeLayout) bindings[5];
        itemThird.setTag(null);
        itemFourth = (RelativeLayout) bindings[6];
        itemFourth.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views would stay empty until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x4 alone passes both the 0x7 and 0x6 masks in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        // The included title keeps its own flags, so it must be invalidated separately.
        viewCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, even when this binding's own flags are
        // clear.
        if (this.viewCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 41 is accepted; any other ID returns false, so the caller knows it was
        // not handled.
        if (41 == variableId) {
            setViewModel((AboutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AboutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model, which makes executeBindings re-read the text field
            // and all five commands.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 41 before scheduling the rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the text field registered in executeBindings; any other local field
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only field ID 0 sets 0x1. That bit re-reads the text but leaves the click commands
        // alone, because 0x1 fails the 0x6 mask.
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
            // Taking and clearing the flags under one lock means a change that arrives while views
            // are updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String title = null;
        com.norvinor.btmarket.ui.about.AboutViewModel viewModel = this.mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelCopyWechatCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelUserAgreementCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelWebsiteCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelPrivacyPolicyCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void> viewModelKidPrivacyPolicyCommand = null;

        // Example: flags of 0x1 after a text change pass this 0x7 test only, while flags of 0x2 or
        // 0x4 pass both this test and the 0x6 test below.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.versionText
                viewModelTitle = viewModel.getVersionText();
            }
            // Registering slot 0 even when viewModelTitle is null drops the listener on a previous
            // view model's field, so that field no longer triggers rebinds here.
            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.versionText.get()
                title = viewModelTitle.get();
            }
        }
        // Commands only change with the view model, so they are read only for bits 0x2 or 0x4;
        // with a null view model all five stay null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.copyWechatCommand
                viewModelCopyWechatCommand = viewModel.getCopyWechatCommand();
                // read viewModel.userAgreementCommand
                viewModelUserAgreementCommand = viewModel.getUserAgreementCommand();
                // read viewModel.websiteCommand
                viewModelWebsiteCommand = viewModel.getWebsiteCommand();
                // read viewModel.privacyPolicyCommand
                viewModelPrivacyPolicyCommand = viewModel.getPrivacyPolicyCommand();
                // read viewModel.kidPrivacyPolicyCommand
                viewModelKidPrivacyPolicyCommand = viewModel.getKidPrivacyPolicyCommand();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title bar gets the same view model as this binding, including null.
            this.viewCommonTitle.setViewModel(viewModel);
            // Rows one to four get the copyWechat, user agreement, privacy policy and kid privacy
            // policy commands, and contentLayout gets the website command.
            ViewBindings.setOnClick(this.itemFirst, viewModelCopyWechatCommand, false);
            ViewBindings.setOnClick(this.itemSecond, viewModelUserAgreementCommand, false);
            ViewBindings.setOnClick(this.itemThird, viewModelPrivacyPolicyCommand, false);
            ViewBindings.setOnClick(this.itemFourth, viewModelKidPrivacyPolicyCommand, false);
            ViewBindings.setOnClick(this.contentLayout, viewModelWebsiteCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The version text goes into the version view; the title bar shows the title.
            TextViewBindingAdapter.setText(this.versionView, title);
        }
        // Runs the title binding's pending updates now, after its view model was set above, so
        // both bindings show the same state after one pass.
        executeBindingsOn(viewCommonTitle);
    }
}
