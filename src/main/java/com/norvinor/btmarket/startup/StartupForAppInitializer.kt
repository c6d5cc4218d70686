package com.norvinor.btmarket.startup

import android.content.Context
import androidx.startup.Initializer

/**
 * The app's own start-up step. Its helpers (preferences, database, API client, download records)
 * each set themselves up on first use, so there is nothing left to start here.
 */
class StartupForAppInitializer : Initializer<Unit> {

    override fun create(context: Context) {
    }

    /**
     * No dependencies, so App Startup may run this before or after any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
