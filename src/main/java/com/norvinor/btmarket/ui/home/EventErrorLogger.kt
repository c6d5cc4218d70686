/*
 * Error handler for the login event subscription; passes the throwable's message to CLog.e.
 */
package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

internal object EventErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CLog.e(throwable.message)
    }
}
