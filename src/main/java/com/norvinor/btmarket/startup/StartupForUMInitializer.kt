package com.norvinor.btmarket.startup

import android.content.Context
import androidx.startup.Initializer
import com.umeng.socialize.UMShareAPI

/**
 * 友盟
 */
class StartupForUMInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Result discarded; the call only sets up the share API early.
        UMShareAPI.get(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
