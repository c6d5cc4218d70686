/*
 * Binding adapters for a WebView that load HTML text, load a URL with an optional JavaScript
 * bridge, or reload the page. Null content or url, or a false isReload, makes the matching call do
 * nothing.
 */
package com.norvinor.btmarket.htmlattr.webview

import com.norvinor.btmarket.pay.RechargeJsBridge
import com.tencent.smtt.sdk.WebView

/**
 * @Description: WebView数据绑定
 */

class WebViewBindings {
    companion object {

        @JvmStatic
        fun loadHtml(webView: WebView, content: String?) {
            content?.let {
                // The content is passed as-is, with UTF-8 named as its encoding.
                webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }

        }

        @JvmStatic
        fun loadUrlWithBridge(webView: WebView, url: String?, bridge: RechargeJsBridge?) {
            url?.let {
                // The bridge is registered under the name sdkcall before loadUrl, so the page
                // being loaded can reach it; a null bridge still loads the URL.
                bridge?.let { b ->
                    webView.addJavascriptInterface(b, "sdkcall")
                }
                webView.loadUrl(it)
            }

        }

        @JvmStatic
        fun reload(webView: WebView, isReload: Boolean) {
            if(isReload){
                webView.reload()
            }
        }
    }
}
