/*
 * Callbacks for a typed API result: start, success with the parsed entity, error message and
 * completion.
 */
package com.norvinor.btmarket.callback

import com.norvinor.btmarket.entity.BaseEntity
import java.text.ParseException

interface ApiCallback<T : BaseEntity> {

    fun onStart()

    fun onError(message: String)

    @Throws(CloneNotSupportedException::class, ParseException::class)
    fun onSuccess(t: T)

    fun onComplete()
}
