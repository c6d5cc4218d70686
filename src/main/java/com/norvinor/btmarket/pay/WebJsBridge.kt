/*
 * Gives page scripts two @JavascriptInterface calls: one finishes the held activity, and one shows
 * the given text as a toast.
 */
package com.norvinor.btmarket.pay

import android.webkit.JavascriptInterface
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.ToastUtils

/**
 * js与java交互类
 */
class WebJsBridge internal constructor(private val activity: WXH5Activity) : RechargeJsBridge() {

    @JavascriptInterface
    fun appGoBack() {
        activity.finish()
    }

    @JavascriptInterface
    fun showToast(message: String) {
        ToastUtils.showFormat(message)
    }
}
