/*
 * Logs the message of errors from the LoginEvent bus subscription set up in onRefresh.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

internal object LoginEventErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        CLog.log(throwable.message)
    }
}
