/*
 * Base binding type for the privacy policy screen. It exposes the back button, status bar view and
 * web view as public fields, and keeps a PrivacyPolicyViewModel for the subclass to bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.norvinor.btmarket.ui.agreement.PrivacyPolicyViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class AbstractPrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View statusBar;
    /**
     * Marked nullable, unlike the two fields above, so callers should check it before use.
     */
    @Nullable
    public final WebView webView;
    protected PrivacyPolicyViewModel viewModel;

    protected AbstractPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView  backButton
            , View  statusBar
            , WebView  webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.statusBar = statusBar;
        this.webView = webView;
    }

}
