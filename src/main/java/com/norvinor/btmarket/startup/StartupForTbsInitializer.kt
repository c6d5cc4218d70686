package com.norvinor.btmarket.startup

import android.content.Context
import androidx.startup.Initializer
import com.tencent.smtt.sdk.QbSdk

/**
 * 腾讯x5内核
 */
class StartupForTbsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Null callback: start-up neither waits for nor learns the X5 load result.
        QbSdk.initX5Environment(context, null)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
