/*
 * Holds a status code, a message and a typed payload. The code defaults to 0.
 */
package com.norvinor.btmarket.network.d

/**
 * 接口统一实体
 */
class ApiResponse<T> {
    var code: Int = 0
    private var message: String? = null
    var data: T? = null

    fun getMessage(): String? {
        return message
    }

    fun setMessage(msg: String) {
        message = msg
    }
}
