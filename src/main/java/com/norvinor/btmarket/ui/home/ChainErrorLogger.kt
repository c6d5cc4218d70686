/*
 * Error handler for the game-list save chain; passes the throwable's message to CLog.e.
 */
package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

internal object ChainErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CLog.e(throwable.message)
    }
}
