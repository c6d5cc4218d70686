/*
 * Reads the whole response body as a string into an ApiResponse. A successful read sets code 200
 * and message "success". A read failure sets code 500, empty data and the exception's message. The
 * body is closed in both cases.
 */
package com.norvinor.btmarket.network.d

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 请求响应数据处理(自定义转换器)
 */
class StringResponseConverter : Converter<ResponseBody, ApiResponse<String>?> {
    override fun convert(value: ResponseBody): ApiResponse<String>? {
        val commonResponse = ApiResponse<String>()
        try {
            commonResponse.code = 200
            commonResponse.data = value.string()
            commonResponse.setMessage("success")
        } catch (e: Exception) {
            commonResponse.code = 500
            commonResponse.data = ""
            commonResponse.setMessage(e.message!!)
        } finally {
            value.close()
        }
        return commonResponse
    }
}
