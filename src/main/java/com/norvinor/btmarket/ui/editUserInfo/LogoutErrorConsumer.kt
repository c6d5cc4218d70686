/*
 * Toasts a logout failure when the user-count step of logout errors out.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.ToastUtils
import io.reactivex.functions.Consumer

internal object LogoutErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showFormat("退出出错")
    }
}
