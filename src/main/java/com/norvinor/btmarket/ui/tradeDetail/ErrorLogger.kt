/*
 * Logs the message of each Throwable it receives and serves as an RxJava error consumer; accept
 * just forwards to logError.
 */
package com.norvinor.btmarket.ui.tradeDetail

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    fun logError(e: Throwable) {
        CLog.log(e.message)
    }
}
