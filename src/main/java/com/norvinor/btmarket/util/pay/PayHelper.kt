/*
 * Starts payments for a game order by two routes. pay sends the order fields to the server's
 * postPay call with pay type "alipay", and PayCallback takes the response on to the Alipay SDK.
 * buildWeixinIntent instead builds a signed query string on the device and returns an Intent for
 * WXH5Activity that carries it and the StartPay URL. The companion reports whether the WeChat or
 * Alipay apps are present. A single EntityRequest is shared by all pay calls, and cancel goes
 * through it.
 */
package com.norvinor.btmarket.util.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.network.b.ApiClientHolder as BaseApiClient
import com.norvinor.btmarket.ui.web.WXH5Activity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.sdk.AiwuJNI

/**
 * 支付辅助类
 */
class PayHelper {

    companion object AppChecker {
        /**
         * 检查当前设备是否安装微信APP
         *
         * @param context context
         * @return true如果安装微信，否则false
         */
        fun isWeChatInstalled(context: Context): Boolean {
            // Walks every installed package and matches "com.tencent.mm" ignoring case; a null
            // list counts as not installed.
            val pm = context.packageManager
            val pinfo = pm.getInstalledPackages(0)
            if (pinfo != null) {
                for (i in pinfo.indices) {
                    if (pinfo[i].packageName.equals("com.tencent.mm", true)) {
                        return true
                    }
                }
            }
            return false
        }

        fun isAlipayInstalled(context: Context): Boolean {
            // Detects Alipay by asking whether any activity can handle this alipays: URI, not by
            // looking up a package name.
            val uri: Uri = Uri.parse("alipays://platformapi/startApp")
            val action = Intent.ACTION_VIEW
            val intent = Intent(action, uri)
            return null != intent.resolveActivity(context.packageManager)
        }
    }

    /**
     * Parses responses into AlipayEntity; one instance serves every pay call on this helper.
     */
    private val requester = EntityRequest(AlipayEntity::class.java)

    fun pay(context: Activity,
            cpOrderId: String,
            productName: String,
            productId: String,
            ext1: String,
            ext2: String,
            gameId: String,
            money: Int,
            roleId: String,
            serverId: String,
            token: String,
            orderType: Int) {
        // A zero or negative amount returns with no request and no callback, so the user sees
        // nothing.
        if (money <= 0) {
            return;
        }
        val userId = AppPrefs.userId;
        val serial = DeviceInfo.deviceSerial
        val params = BaseApiClient.getInstance().service.postPay(cpOrderId,
                ext1,
                ext2,
                gameId,
                token,
                money,
                "alipay",
                productId,
                productName,
                orderType,
                roleId,
                userId,
                serial,
                serverId)
        requester.request(params, PayCallback(context), 1)
    }

    fun buildWeixinIntent(context: Context,
                          cpOrderId: String,
                          productName: String,
                          productId: String,
                          ext1: String,
                          ext2: String,
                          gameId: String,
                          money: Int,
                          roleId: String,
                          serverId: String,
                          token: String,
                          orderType: Int): Intent {
        val userId = AppPrefs.userId
        val serial = DeviceInfo.deviceSerial
        // Whole seconds since the epoch; for example, 1,700,000,000,500 ms becomes 1,700,000,000.
        val time = System.currentTimeMillis() / 1000
        // Keys go in alphabetical order from CpOrderId to UserId, with values appended raw and not
        // URL-encoded. This exact string is what gets signed, so any change to order, keys or
        // values changes the signature.
        var sb = StringBuilder("CpOrderId=")
                .append(cpOrderId)
                .append("&Ext1=")
                .append(ext1)
                .append("&Ext2=")
                .append(ext2)
                .append("&GameId=")
                .append(gameId)
                .append("&Money=")
                .append(money)
                .append("&OrderType=")
                .append(orderType)
                .append("&PayType=")
                .append("weixin")
                .append("&ProductId=")
                .append(productId)
                .append("&ProductName=")
                .append(productName)
                .append("&RoleId=")
                .append(roleId)
                .append("&Serial=")
                .append(serial)
                .append("&ServerId=")
                .append(serverId)
                .append("&Time=")
                .append(time)
        // An empty token drops the key entirely rather than sending "Token=" with no value.
        if (!FormatUtils.isEmpty(token)) {
            sb.append("&Token=").append(token)
        }
        sb.append("&UserId=").append(userId)
        // The signature covers everything built so far, so Sign must be appended last. The native
        // call reads the clock again instead of reusing time, so its value may differ from Time.
        val sign = AiwuJNI.instance.wlbHt(sb.toString(), System.currentTimeMillis() / 1000)
        sb.append("&Sign=").append(sign)
        val result = sb.toString()
        var intent = Intent(context, WXH5Activity::class.java);
        // The receiving activity must read these exact extra keys.
        intent.putExtra("extra_post_param", result)
        intent.putExtra("extra_weixin_url", com.norvinor.btmarket.network.c.ApiService.local("https://pay.example/Pay/StartPay.aspx"))
        return intent;
    }

    /**
     * 取消请求
     */
    fun cancel() {
        // Affects only requests made through this helper's shared requester, that is, the pay
        // route.
        requester.cancel()
    }
}
