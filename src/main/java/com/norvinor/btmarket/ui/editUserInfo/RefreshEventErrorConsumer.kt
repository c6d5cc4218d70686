/*
 * Logs errors raised by the LogoutEvent bus subscription that triggers reloading user info.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer

internal object RefreshEventErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CLog.log(throwable.message)
    }
}
