/*
 * Acts as a DataCallback for the refresh-triggered detail request; both handlers return without
 * using their arguments.
 */
package com.norvinor.btmarket.ui.tradeDetail

import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity

internal class RefreshCallback : DataCallback<BaseEntity> {
    override fun onData(data: BaseEntity) {

    }

    override fun onError(message: String) {

    }
}
