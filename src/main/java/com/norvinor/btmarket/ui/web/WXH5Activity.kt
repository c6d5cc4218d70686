package com.norvinor.btmarket.ui.web

import android.app.Activity
import android.os.Bundle
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.pay.WebJsBridge
import com.tencent.smtt.sdk.WebView

/**
 * 微信 H5 支付页：把签好名的参数（extra_post_param）POST 到支付地址（extra_weixin_url），
 * 页面通过 "sdkcall" 桥关闭本页或提示
 */
class WXH5Activity : Activity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // The page reaches WebJsBridge under the name "sdkcall", so that name must match the
        // page's script.
        webView.addJavascriptInterface(WebJsBridge(this), "sdkcall")
        // Without extra_weixin_url the page stays blank. A missing form posts an empty body.
        val url = ApiService.local(intent.getStringExtra("extra_weixin_url") ?: return)
        webView.postUrl(url, (intent.getStringExtra("extra_post_param") ?: "").toByteArray())
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
