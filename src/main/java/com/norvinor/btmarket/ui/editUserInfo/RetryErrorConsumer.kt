/*
 * Toasts a generic retry message when loading the stored user fails, including a registration-time
 * parse failure.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.ToastUtils
import io.reactivex.functions.Consumer

internal object RetryErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtils.showFormat("出错了，请退出后重新尝试")
    }
}
