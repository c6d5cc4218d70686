/*
 * Holds the WebView and the H5 game view model shared by a binding for an H5 game screen. A
 * subclass passes the WebView found in its inflated layout.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.web.H5GameViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class AbstractH5GameBinding extends ViewDataBinding {

    public final WebView webView;
    /**
     * Left for a subclass to assign; it starts as null.
     */
    protected H5GameViewModel viewModel;

    protected AbstractH5GameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
