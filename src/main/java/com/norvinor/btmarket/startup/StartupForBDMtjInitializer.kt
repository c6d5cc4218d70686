package com.norvinor.btmarket.startup

import android.content.Context
import androidx.startup.Initializer

/**
 * 百度统计: no statistics SDK is present and nothing in the app reports to it, so there is nothing
 * to start.
 */
class StartupForBDMtjInitializer : Initializer<Unit> {

    override fun create(context: Context) {
    }

    /**
     * Empty, so nothing has to start before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
