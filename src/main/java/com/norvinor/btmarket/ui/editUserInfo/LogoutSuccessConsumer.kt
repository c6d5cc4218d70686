/*
 * Runs after logout's user count succeeds: toasts success and posts LoginEvent, which the view
 * model's LoginEvent subscriber handles.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import io.reactivex.functions.Consumer

internal object LogoutSuccessConsumer : Consumer<Int> {
    override fun accept(integer: Int) {
        ToastUtils.showFormat("您已成功退出登录")
        RxBus.getInstance().post(LoginEvent())
    }
}
