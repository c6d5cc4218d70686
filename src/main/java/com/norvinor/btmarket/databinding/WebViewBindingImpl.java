/*
 * Connects a web-page screen to its WebViewModel: a WebView plus an included common title bar
 * whose binding receives the same view model. Setting the view model, or changing one of its three
 * observable fields (state, title, subtitle), sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then reads only the values the set bits depend on and re-registers listeners on
 * the observables it read. It passes title to WebViewBindings.loadHtml and subtitle plus state to
 * loadUrlWithBridge, and finally runs the title binding's pending work.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.htmlattr.webview.WebViewBindings;
import com.norvinor.btmarket.pay.RechargeJsBridge;
import com.norvinor.btmarket.ui.web.WebViewModel;
import com.tencent.smtt.sdk.WebView;

public class WebViewBindingImpl extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots are used. The root in slot 0 contains one include of view_common_title,
        // placed in slot 2. No views are found by id, so the WebView in slot 1 is located by its
        // binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_common_title"}, new int[] {2}, new int[] {R.layout.view_common_title});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final ViewModelActivityBinding includedTitle;
    private long mDirtyFlags = -1;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one observer slot each for state (0), title (1) and subtitle (2),
        // matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (WebView) bindings[1]
            );
        this.includedTitle = (ViewModelActivityBinding) bindings[2];
        // Links the included title binding to this one, so its rebinds are driven through this
        // binding's executeBindings.
        setContainedBinding(includedTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included title binding is invalidated too, so its views are refreshed in the same
        // rebind.
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title counts as pending here, since executeBindings
        // runs it.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false without changing state.
        if (7 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.web.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.web.WebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding under the same id 7, then schedules executeBindings.
        // The 0x8 bit makes that pass re-read every observable from the new view model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on slot numbers matching the updateRegistration calls
                // in executeBindings: slot 0 holds state, slot 1 title and slot 2 subtitle.
                return onChangeViewModelState((ObservableField<RechargeJsBridge>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<RechargeJsBridge> ViewModelState, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object notification an ObservableField sends from set().
            // Returning true asks the superclass to schedule a rebind; any other id is ignored.
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubtitleGet = null;
        WebViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        RechargeJsBridge viewModelStateGet = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<RechargeJsBridge> viewModelState = null;

        // The masks pick the inputs each call needs. For example, a lone subtitle change leaves
        // 0x4. Since 0x4 & 0x1d is non-zero, state and subtitle are re-read and loadUrlWithBridge
        // runs. Since 0x4 & 0x1a is zero, title is neither read nor reloaded, and the title bar
        // keeps its view model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // These calls run even when the view model is null. A null argument drops the
                // listener from the previous observable, so an old view model no longer triggers
                // rebinds.
                updateRegistration(0, viewModelState);
                updateRegistration(2, viewModelSubtitle);

                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
                // Only a new view model (0x8) or a full invalidate (0x10) hands the view model to
                // the title bar.
                this.includedTitle.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            WebViewBindings.loadHtml(this.webView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            WebViewBindings.loadUrlWithBridge(this.webView, viewModelSubtitleGet, viewModelStateGet);
        }
        // Runs the title binding's pending bindings in the same pass, after it may have received
        // the view model above.
        executeBindingsOn(includedTitle);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
