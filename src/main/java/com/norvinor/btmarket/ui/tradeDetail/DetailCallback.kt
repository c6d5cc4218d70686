/*
 * Acts as a DataCallback for the detail request; both handlers return without using the entity or
 * message they receive.
 */
package com.norvinor.btmarket.ui.tradeDetail

import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity

internal class DetailCallback : DataCallback<BaseEntity> {
    override fun onData(data: BaseEntity) {

    }

    override fun onError(message: String) {

    }
}
