/*
 * Toasts a save error when writing an edited user row to the database fails.
 */
package com.norvinor.btmarket.ui.editUserInfo

import com.norvinor.btmarket.util.ToastUtils
import io.reactivex.functions.Consumer

internal object SaveErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastUtils.showFormat("保存出错")
    }
}
