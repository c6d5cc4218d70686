/*
 * After a user save succeeds, posts LogoutEvent, which makes the view model reload user info.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LogoutEvent
import io.reactivex.functions.Consumer

internal object RefreshEventConsumer : Consumer<Int> {

    override fun accept(integer: Int) {
        RxBus.getInstance().post(LogoutEvent())
    }
}
