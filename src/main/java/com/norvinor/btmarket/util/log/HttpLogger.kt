package com.norvinor.btmarket.util.log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that writes each request and its response through CLog when loggable.
 */
class HttpLogger private constructor(private val builder: HttpLogConfigBuilder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When logging is off, the request passes straight through and no timing is taken.
        if (!builder.isLoggable) return chain.proceed(request)
        if (builder.logRequest) CLog.logRequest(builder, request)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        if (builder.logResponse) {
            // Nanoseconds become whole milliseconds, e.g. 2_500_000 ns gives 2 ms. The time covers
            // the rest of the chain.
            val tookMs = (System.nanoTime() - start) / 1_000_000
            // Status, headers and path segments are logged; the body is not read here.
            CLog.logResponse(tookMs, response.isSuccessful, response.code(), response.headers().toString(), request.url().encodedPathSegments())
        }
        return response
    }

    class HttpLogConfigBuilder {
        var isLoggable = false
            private set
        var logRequest = false
            private set
        var logResponse = false
            private set
        /**
         * The tags reach the log only through toHeaderString.
         */
        private var requestTag = "Request"
        private var responseTag = "Response"

        /**
         * Each setter returns the builder for chaining. logRequest and logResponse can only switch
         * on.
         */
        fun loggable(loggable: Boolean) = apply { isLoggable = loggable }

        fun logRequest() = apply { logRequest = true }

        fun logResponse() = apply { logResponse = true }

        fun requestTag(tag: String) = apply { requestTag = tag }

        fun responseTag(tag: String) = apply { responseTag = tag }

        fun toHeaderString(isRequest: Boolean): String = if (isRequest) requestTag else responseTag

        fun build() = HttpLogger(this)
    }
}
