package com.norvinor.btmarket.startup

import android.content.Context
import androidx.startup.Initializer
import com.tencent.android.tpush.XGPushManager

/**
 * 信鸽推送
 */
class StartupForXGPushInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // No callback, so a failed registration goes unreported here.
        XGPushManager.registerPush(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
