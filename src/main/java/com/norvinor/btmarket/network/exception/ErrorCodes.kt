/*
 * Turns any throwable into an ApiException with one of three codes. JSON and parse failures from
 * org.json, android.net or fastjson get the parse code. Connection, unknown-host and timeout
 * failures get the network code, and anything else gets the general code. The codes live in the
 * companion object and are read through getters. The throwable's message, or an empty string when
 * it is null, becomes the display message.
 */
package com.norvinor.btmarket.network.exception

import android.net.ParseException
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorCodes {
    companion object {
        /**
         * 通用错误码，用于其他未归类的异常。
         */
        private var generalErrorCode = 1000

        /**
         * 解析错误码，用于 JSON 及数据解析异常。
         */
        private var parseErrorCode = 1001

        /**
         * 网络错误码，用于连接失败、域名无法解析及请求超时。
         */
        private var networkErrorCode = 1002

        private val reservedErrorCode = 1003

        fun getGeneralErrorCode() = generalErrorCode

        fun getParseErrorCode() = parseErrorCode

        fun getNetworkErrorCode() = networkErrorCode

        /**
         * 按异常类型转换为带错误码的 ApiException。
         */
        fun toApiException(e: Throwable) = when (e) {
            is JSONException, is ParseException, is com.alibaba.fastjson.JSONException -> {
                ApiException(getParseErrorCode(), e.message.orEmpty())
            }
            is ConnectException -> {
                ApiException(getNetworkErrorCode(), e.message.orEmpty())
            }
            is UnknownHostException, is SocketTimeoutException -> {
                ApiException(getNetworkErrorCode(), e.message.orEmpty())
            }
            else -> {
                ApiException(getGeneralErrorCode(), e.message.orEmpty())
            }
        }
    }
}
