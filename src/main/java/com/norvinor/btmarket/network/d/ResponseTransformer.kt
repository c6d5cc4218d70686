/*
 * Turns a stream of ApiResponse wrappers into a stream of their payloads. Upstream errors first
 * become ApiException through ErrorCodes. Each response with code 200 then emits its data, and any
 * other code fails with an ApiException carrying the code and message.
 */
package com.norvinor.btmarket.network.d

import com.norvinor.btmarket.network.exception.ApiException
import com.norvinor.btmarket.network.exception.ErrorCodes
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * 统一结果处理(自定义Transformer)
 */
class ResponseTransformer {

    private class ErrorMapper<T> : Function<Throwable, ObservableSource<out ApiResponse<T>>> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): ObservableSource<out ApiResponse<T>> {
            return Observable.error(ErrorCodes.toApiException(throwable))
        }
    }

    private class ResultMapper<T> : Function<ApiResponse<T>, ObservableSource<T>> {

        @Throws(Exception::class)
        override fun apply(tResponse: ApiResponse<T>): ObservableSource<T> {
            val code: Int = tResponse.code
            val message: String? = tResponse.getMessage()
            // For example, code 404 with message "not found" ends the stream with
            // ApiException(404, "not found"), while code 200 emits data. RxJava2's Observable.just
            // does not accept a null item, so a 200 response needs non-null data.
            return if (code == 200) Observable.just<T>(tResponse.data) else Observable.error(ApiException(code, message!!))
        }
    }

    companion object {

        fun <T> getTransformer(): ObservableTransformer<ApiResponse<T>, T> {
            return object : ObservableTransformer<ApiResponse<T>, T> {
                override fun apply(upstream: Observable<ApiResponse<T>>): ObservableSource<T> {
                    // Error mapping comes before flatMap, so an ApiException raised by
                    // ResultMapper is not routed through ErrorMapper again.
                    return upstream.onErrorResumeNext(ErrorMapper<T>())
                        .flatMap(ResultMapper<T>())
                }
            }
        }
    }
}
