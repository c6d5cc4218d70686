/*
 * Binds an H5GameViewModel to a LinearLayout that holds a WebView, and watches four
 * ObservableFields on the view model: state, title, loading and url. Each field is registered as a
 * local field with ids 0 to 3. A change to one of them sets only that field's dirty bit, and
 * executeBindings re-reads just the groups whose field bit, view-model bit or full-invalidate bit
 * is set. The title goes to WebViewBindings.loadHtml, the loading flag goes to reload, and the url
 * goes to loadUrlWithBridge together with the state value.
 */
package com.norvinor.btmarket.databinding;

import android.view.View;

public class H5GameBindingImpl extends AbstractH5GameBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout linearLayout;

    public H5GameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are filled: 0 is the root LinearLayout and 1 is the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private H5GameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields tracked here, and it matches the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.tencent.smtt.sdk.WebView) bindings[1]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set. Every mask used in executeBindings (0x32, 0x34 and 0x39)
                // includes it, so a full invalidation re-reads all four fields.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and any other id returns false.
        if (7 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.web.H5GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.web.H5GameViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings, so a new view model re-reads and
            // re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is state, 1 title, 2 loading and
        // 3 url. Returning true tells ViewDataBinding that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((android.databinding.ObservableField<com.norvinor.btmarket.pay.RechargeJsBridge>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(android.databinding.ObservableField<com.norvinor.btmarket.pay.RechargeJsBridge> ViewModelState, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its whole value changes. Any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrl(android.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        com.norvinor.btmarket.ui.web.H5GameViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        com.norvinor.btmarket.pay.RechargeJsBridge viewModelStateGet = null;
        android.databinding.ObservableField<com.norvinor.btmarket.pay.RechargeJsBridge> viewModelState = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelUrlGet = null;
        java.lang.String viewModelTitleGet = null;

        // 0x3f is the union of all six bits, so when none is set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 is state (0x1) + url (0x8) + view model (0x10) + invalidate (0x20). State and
            // url are read together because both feed the same loadUrlWithBridge call.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.state
                        viewModelState = viewModel.getState();
                        // read ViewModel.url
                        viewModelUrl = viewModel.getUrl();
                    }
                    // updateRegistration moves the change listener to the current field objects. A
                    // replaced field, or one that is now null, stops reporting into this binding.
                    updateRegistration(0, viewModelState);
                    updateRegistration(3, viewModelUrl);


                    if (viewModelState != null) {
                        // read ViewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }
                    if (viewModelUrl != null) {
                        // read ViewModel.url.get()
                        viewModelUrlGet = viewModelUrl.get();
                    }
            }
            // 0x32 is title (0x2) + view model (0x10) + invalidate (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x34 is loading (0x4) + view model (0x10) + invalidate (0x20).
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelLoading);


                    // A null field and a null value both leave viewModelLoadingGet false, because
                    // safeUnbox maps null to false.
                    if (viewModelLoading != null) {
                        // read ViewModel.loading.get()
                        viewModelLoadingGet = safeUnbox(viewModelLoading.get());
                    }
            }
        }
        // Views are updated only for the groups whose bits were set. For example, a url change
        // alone (0x8) skips loadHtml and reload and calls only loadUrlWithBridge.
        if ((dirtyFlags & 0x32L) != 0) {

            com.norvinor.btmarket.htmlattr.webview.WebViewBindings.loadHtml(this.webView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.norvinor.btmarket.htmlattr.webview.WebViewBindings.reload(this.webView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            com.norvinor.btmarket.htmlattr.webview.WebViewBindings.loadUrlWithBridge(this.webView, viewModelUrlGet, viewModelStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.url
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
