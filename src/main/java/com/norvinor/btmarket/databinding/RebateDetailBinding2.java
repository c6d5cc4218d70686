/*
 * Binds a rebate detail screen to a RebateDetailViewModel. executeBindings() reads the view
 * model's right command and its observable rebate entity, formats the amounts and the date, and
 * pushes the text into the text views and the command onto titleView's click. Changes arrive as
 * bits in dirtyFlags from onFieldChange(), setViewModel() and invalidateAll(), and each pass
 * consumes those bits to pick which groups of views to refresh. The role name and role id views
 * get text watchers whose inverse listeners copy edited text back into the current rebate entity,
 * and an included title layout gets the same view model and runs last in each pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.RebateEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.RebateDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

/**
 * Flag bits: 0x1 the command field changed, 0x2 the rebate field changed, 0x4 a new view model was
 * set, 0x8 a full rebind is pending. The masks in executeBindings() combine these bits.
 */
public class RebateDetailBinding2 extends RebateDetailBinding  {

    /**
     * Describes the single include: the view in binding slot 0 hosts view_common_title, whose
     * binding lands in slot 12 of the 13-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Binding of the included title layout; it gets the view model when bit 0x4 or 0x8 is set and
     * is executed at the end of every executeBindings() pass.
     */
    private final ViewModelActivityBinding titleBinding;
    private final LinearLayout rootLayout;
    private final TextView cpRemarksText;
    private final TextView serverNameText;
    private final TextView roleNameText;
    private final TextView roleIdText;
    // writes the edited role name back into the rebate entity
    private android.databinding.InverseBindingListener roleNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text now shown, then walks view model, observable field and entity, each
            // null-checked; if any link is null the edit is dropped without notice.
            String temp = android.databinding.adapters.TextViewBindingAdapter.getTextString(roleNameText);
            RebateDetailViewModel viewModel = RebateDetailBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRebateEntity()
            ObservableField<RebateEntity> viewModelRebate = null;
            // viewModel.getRebateEntity().b() != null
            boolean viewModelRebateGetJavaLangObjectNull = false;
            // viewModel.getRebateEntity() != null
            boolean viewModelRebateJavaLangObjectNull = false;
            // viewModel.getRebateEntity().b()
            RebateEntity viewModelRebateGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRebate = viewModel.getRebateEntity();
                viewModelRebateJavaLangObjectNull = (viewModelRebate) != (null);
                if (viewModelRebateJavaLangObjectNull) {
                    viewModelRebateGet = viewModelRebate.get();

                    viewModelRebateGetJavaLangObjectNull = (viewModelRebateGet) != (null);
                    if (viewModelRebateGetJavaLangObjectNull) {
                        // Changes the entity in place rather than giving the observable field a
                        // new value through ObservableField.set().
                        viewModelRebateGet.setRoleName(temp);
                    }
                }
            }
        }
    };
    // writes the edited role id back into the rebate entity
    private android.databinding.InverseBindingListener roleIdListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same null-checked walk as roleNameListener, but the text is stored as the role id.
            String temp = android.databinding.adapters.TextViewBindingAdapter.getTextString(roleIdText);
            RebateDetailViewModel viewModel = RebateDetailBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRebateEntity()
            ObservableField<RebateEntity> viewModelRebate = null;
            // viewModel.getRebateEntity().b() != null
            boolean viewModelRebateGetJavaLangObjectNull = false;
            // viewModel.getRebateEntity() != null
            boolean viewModelRebateJavaLangObjectNull = false;
            // viewModel.getRebateEntity().b()
            RebateEntity viewModelRebateGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRebate = viewModel.getRebateEntity();
                viewModelRebateJavaLangObjectNull = (viewModelRebate) != (null);
                if (viewModelRebateJavaLangObjectNull) {
                    viewModelRebateGet = viewModelRebate.get();

                    viewModelRebateGetJavaLangObjectNull = (viewModelRebateGet) != (null);
                    if (viewModelRebateGetJavaLangObjectNull) {
                        viewModelRebateGet.setRoleId(temp);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the first pass counts as dirty before invalidateAll() narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        // Sized to 13 to match the 13 binding slots that mapBindings() fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(
                0,
                new String[] {"view_common_title"},
                new int[] {12},
                new int[] {R.layout.view_common_title});
        viewsWithIds = null;
    }

    public RebateDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the view tree from root and fills a 13-slot array with the tagged
        // views and the included binding; the private constructor then unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private RebateDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, local ids 0 for the
        // command and 1 for the rebate; the seven views passed up become the superclass's view
        // fields.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag that mapBindings() used to locate the view, here and for each view below.
        this.titleView.setTag(null);
        this.accountNameView.setTag(null);
        // Slot 12 holds the binding made for the included title layout, not a view.
        this.titleBinding = (ViewModelActivityBinding) bindings[12];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cpRemarksText = (android.widget.TextView) bindings[10];
        this.cpRemarksText.setTag(null);
        this.serverNameText = (android.widget.TextView) bindings[6];
        this.serverNameText.setTag(null);
        this.roleNameText = (android.widget.TextView) bindings[7];
        this.roleNameText.setTag(null);
        this.roleIdText = (android.widget.TextView) bindings[8];
        this.roleIdText.setTag(null);
        this.postDateView.setTag(null);
        this.dayPayView.setTag(null);
        this.applyAmountView.setTag(null);
        this.accountView.setTag(null);
        this.remarkView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which runs with null values if no
        // view model has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit. That bit also covers every other mask in executeBindings(), so
            // everything is refreshed.
            dirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind covers both layouts.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting value -1, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts, since this binding runs it at the end of
        // executeBindings().
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false and changes nothing.
        if (41 == variableId) {
            setViewModel((RebateDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RebateDetailViewModel ViewModel) {
        // The reference is stored before the flag is set, so any pass the flag triggers already
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the command (mask 0xd) and the rebate (mask 0xe)
            // and hand the view model to the title binding (mask 0xc), while the text watchers are
            // left alone because 0x8 stays clear.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local field ids match the updateRegistration(0, …) and updateRegistration(1, …) calls in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeCommand((android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>>) observable, fieldId);
            case 1 :
                return onChangeRebate((android.databinding.ObservableField<com.norvinor.btmarket.entity.RebateEntity>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeCommand(ObservableField<BindingCommand<Void>> CommandObservableField, int fieldId) {
        // Field id 0 means the field's whole value changed; only that sets bit 0x1, so the next
        // pass re-reads just the command, and any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRebate(ObservableField<RebateEntity> RebateObservableField, int fieldId) {
        switch (fieldId) {
            // A new rebate value sets bit 0x2, which matches mask 0xe but not 0xd, so the text
            // views are refreshed while the command is not re-read.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norvinor.btmarket.mvvm.command.BindingCommand viewModelCommandGet = null;
        java.lang.String viewModelRebateGetCpRemarks = null;
        java.lang.String viewModelRebateGetDayPay = null;
        java.lang.String viewModelRebateGetRoleName = null;
        java.lang.String viewModelRebateGetRoleId = null;
        java.lang.String viewModelRebateGetPostDate = null;
        java.lang.String viewModelRebateGetApplyAmount = null;
        java.lang.String viewModelRebateGetServerName = null;
        java.lang.String viewModelRebateGetRemarks = null;
        java.lang.String viewModelRebateGetAccountName = null;
        java.lang.String viewModelRebateGetGameName = null;
        // dayPay formatted with the money format
        java.lang.String dayPayText = null;
        // postDate passed through DateUtils2
        java.lang.String postDateText = null;
        // applyAmount formatted with the money format
        java.lang.String applyAmountText = null;
        com.norvinor.btmarket.ui.rebate.RebateDetailViewModel viewModel = this.mViewModel;
        // viewModel.getRebateEntity()
        android.databinding.ObservableField<com.norvinor.btmarket.entity.RebateEntity> viewModelRebate = null;
        // viewModel.getRightCommand()
        android.databinding.ObservableField<com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Void>> viewModelCommand = null;
        // viewModel.getRebateEntity().b()
        com.norvinor.btmarket.entity.RebateEntity viewModelRebateGet = null;

        // Worked case: after setViewModel() alone the flags are 0x4, which matches both 0xd and
        // 0xe, so command and rebate are both read; after only a rebate change they are 0x2, so
        // only the rebate block runs.
        if (((dirtyFlags & 0xfL) != 0)) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    viewModelCommand = ((viewModel != null) ? viewModel.getRightCommand() : null);

                    // Registering on every matching pass moves the watch to whatever command field
                    // the current view model returns, and its events reach onChangeCommand()
                    // through local id 0.
                    updateRegistration(0, viewModelCommand);


                    if (viewModelCommand != null) {
                        viewModelCommandGet = viewModelCommand.get();
                    }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    viewModelRebate = ((viewModel != null) ? viewModel.getRebateEntity() : null);

                    // Same for the rebate field under local id 1, whose events reach
                    // onChangeRebate().
                    updateRegistration(1, viewModelRebate);


                    if (viewModelRebate != null) {
                        viewModelRebateGet = viewModelRebate.get();
                    }


                    // With no view model, field or entity, every string stays null and the views
                    // below get null text.
                    if (viewModelRebateGet != null) {
                        viewModelRebateGetCpRemarks = viewModelRebateGet.getCpRemarks();
                        viewModelRebateGetDayPay = viewModelRebateGet.getDayPay();
                        viewModelRebateGetRoleName = viewModelRebateGet.getRoleName();
                        viewModelRebateGetPostDate = viewModelRebateGet.getPostDate();
                        viewModelRebateGetApplyAmount = viewModelRebateGet.getApplyAmount();
                        viewModelRebateGetServerName = viewModelRebateGet.getServerName();
                        viewModelRebateGetRemarks = viewModelRebateGet.getRemarks();
                        viewModelRebateGetAccountName = viewModelRebateGet.getAccountName();
                        viewModelRebateGetGameName = viewModelRebateGet.getGameName();
                        viewModelRebateGetRoleId = viewModelRebateGet.getRoleId();
                    }

                    // The raw dayPay string is the format argument; applyAmountView serves only as
                    // a source of Resources, and remarkView does the same for applyAmount below.
                    dayPayText = this.applyAmountView.getResources().getString(R.string.money_format, viewModelRebateGetDayPay);
                    postDateText = DateUtils2.normalizeDate(viewModelRebateGetPostDate);
                    applyAmountText = this.remarkView.getResources().getString(R.string.money_format, viewModelRebateGetApplyAmount);
            }
        }

        if (((dirtyFlags & 0xdL) != 0)) {

                // The command is re-bound only when bit 0x1, 0x4 or 0x8 is set, and a null command
                // is passed on as it is.
                ViewBindings.setOnClick(this.titleView, viewModelCommandGet, false);
            }
        if (((dirtyFlags & 0xeL) != 0)) {

                // Mapping as the code has it: remarks go to accountNameView, account name to
                // postDateView, the normalized post date to dayPayView, formatted dayPay to
                // applyAmountView, game name to accountView and formatted applyAmount to
                // remarkView.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameView, viewModelRebateGetRemarks);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.cpRemarksText, viewModelRebateGetCpRemarks);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameText, viewModelRebateGetServerName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roleNameText, viewModelRebateGetRoleName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roleIdText, viewModelRebateGetRoleId);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.postDateView, viewModelRebateGetAccountName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.dayPayView, postDateText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.applyAmountView, dayPayText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.accountView, viewModelRebateGetGameName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, applyAmountText);
        }
        if (((dirtyFlags & 0xcL) != 0)) {

                // The title binding gets the same view model when one is set or on a full rebind,
                // but not on field changes.
                this.titleBinding.setViewModel(viewModel);
        }
        if (((dirtyFlags & 0x8L) != 0)) {

                // Watchers are installed only on a full rebind, so setViewModel() and field
                // changes never attach them again; the listeners read mViewModel each time they
                // fire, so they follow later view models.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roleNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roleNameListener);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roleIdText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roleIdListener);
        }
        // Runs the included title binding's own pending work after this binding's.
        executeBindingsOn(this.titleBinding);
    }

}
