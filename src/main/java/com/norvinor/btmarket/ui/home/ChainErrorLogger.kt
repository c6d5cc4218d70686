package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.b.d

/**
 * Logs a failed game list save; the chain then ends without the timestamp being updated.
 */
internal object ChainErrorLogger : d<Throwable> {

    override fun accept(throwable: Throwable) {
        CLog.e(throwable.message)
    }
}
