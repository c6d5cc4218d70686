/*
 * Exposes the layout's WebView, the imported com.tencent.smtt.sdk type rather than android.webkit,
 * as a public final field. It also keeps a WebViewModel reference for subclasses; the constructor
 * only stores the view and forwards the field count.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.web.WebViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class WebViewBinding extends ViewDataBinding
{

    public final WebView webView;

    protected WebViewModel viewModel;

    protected WebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , WebView webView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
