/*
 * Handles the server's Alipay order response. It unescapes the order string, hands it to the
 * Alipay SDK's payV2, reads the status with PayResultParser and shows a toast for it. A failed
 * request shows its error text as a toast.
 */
package com.norvinor.btmarket.util.pay

import android.app.Activity
import android.text.TextUtils
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.alipay.sdk.app.PayTask

/**
 * 支付回调
 */

internal class PayCallback(private val activity: Activity) : DataCallback<AlipayEntity> {

    override fun onData(data: AlipayEntity) {
        // An empty parameter ends here silently, with no payment and no toast.
        if (!FormatUtils.isEmpty(data.alipayParameter)) {
            // Unescapes HTML ampersand entities; the second replace catches forms like "&amp;amp;"
            // left after the first pass.
            val payInfo = data.alipayParameter.replace("&amp;", "&").replace("&amp;", "&")
            val task = PayTask(activity)
            // payV2 returns its result as a map, which is cast to a mutable string map for the
            // parser.
            val result = PayResultParser(task.payV2(payInfo, true) as MutableMap<String, String>).getResultStatus()
            // Only "9000" counts as success; every other status, including unknown ones, goes to
            // the mapping below.
            if (TextUtils.equals(result, "9000")) {
                ToastUtils.showFormatAsync("支付成功")
            } else {
                var msg = "其他错误"
                when (result) {
                    "8000" -> {
                        msg = "正在处理中，请查询清单详情信息"
                    }
                    "4000" -> {
                        msg = "订单支付失败"
                    }
                    "5000" -> {
                        msg = "重复请求"
                    }
                    "6001" -> {
                        msg = "用户中途取消"
                    }
                    "6002" -> {
                        msg = "网络连接出错"
                    }
                    "6004" -> {
                        msg = "支付结果未知，请查询清单详情信息"
                    }
                }
                // Each status shows its message once; unknown statuses show "其他错误".
                ToastUtils.showFormatAsync(msg)
            }
        }
    }

    /**
     * The request layer's message is shown exactly as received.
     */
    override fun onError(message: String) {
        ToastUtils.showFormatAsync(message)
    }
}
