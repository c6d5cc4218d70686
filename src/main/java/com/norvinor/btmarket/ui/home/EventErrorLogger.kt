package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.b.d

/**
 * Keeps LoginEvent subscription errors in the log instead of breaking the event stream.
 */
internal object EventErrorLogger : d<Throwable> {

    override fun accept(throwable: Throwable) {
        CLog.e(throwable.message)
    }
}
