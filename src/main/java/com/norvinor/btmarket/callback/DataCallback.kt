/*
 * Narrows ApiCallback so implementers handle only data and errors: onStart and onComplete default
 * to no-ops, and onSuccess routes each result by its code field.
 */
package com.norvinor.btmarket.callback

import com.norvinor.btmarket.entity.BaseEntity
import java.text.ParseException

interface DataCallback<T : BaseEntity> : ApiCallback<T> {

    @Throws(CloneNotSupportedException::class, ParseException::class)
    fun onData(t: T)

    override fun onStart() {
    }

    override fun onComplete() {
    }

    // code 为 0 时交给 onData，否则按错误处理
    @Throws(CloneNotSupportedException::class, ParseException::class)
    override fun onSuccess(data: T) {
        if (data.code == 0) {
            onData(data)
        } else {
            onError(data.message)
        }
    }
}
