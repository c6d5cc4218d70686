/*
 * Provides an OkHttp interceptor that adds a versionCode query parameter to every request. For
 * form POSTs it also rebuilds the body with Time and Sign fields. Sign comes from the native
 * AiwuJNI wlbHt call applied to the sorted parameter string and the timestamp. A logger factory
 * with fixed request and response tags sits alongside it.
 */
package com.norvinor.btmarket.network.util

import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.log.HttpLogger
import com.norvinor.sdk.AiwuJNI
import java.nio.charset.Charset
import java.util.SortedMap
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class RequestSigner {
    companion object {
        private var boundary = "----"
        private val utf8Charset = Charset.forName("UTF-8")
        val interceptor: Interceptor
            get() {
                return SignInterceptor
            }

        fun createLogger(): HttpLogger {
            // The logger is built with loggable(false).
            return HttpLogger.HttpLogConfigBuilder()
                    .loggable(false)
                    .logRequest()
                    .requestTag("Request")
                    .logResponse()
                    .responseTag("Response")
                    .build()

        }

        private object SignInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val builder = originalRequest.newBuilder()
                // 添加versionCode
                val versionCode = DeviceInfo.versionCode
                val httpUrl = originalRequest.url().newBuilder().addQueryParameter("versionCode", versionCode.toString()).build()
                var newRequest = builder.url(httpUrl).build()

                // GET requests and non-form bodies are sent with only the versionCode added.
                if (originalRequest.method() == "POST" && originalRequest.body() is FormBody) {
                    val formBody = originalRequest.body() as FormBody
                    val map: HashMap<String, String> = HashMap()
                    for (i in 0 until formBody.size()) {
                        if (formBody.value(i) != null) {
                            // Keys come from a map, so a repeated field name keeps only its last
                            // value.
                            val key = formBody.name(i)
                            val value = formBody.value(i)
                            map[key] = value
                        }
                    }

                    // The timestamp is in seconds. It goes both into the map, so it is part of the
                    // signed string, and into the native call.
                    val now = System.currentTimeMillis() / 1000
                    map["Time"] = now.toString()
                    val body = buildSignedRequest(map, now)
                    newRequest = newRequest.newBuilder().post(body).build()
                }
                return chain.proceed(newRequest)
            }
        }

        /**
         * Example: a=1, b=2 and Time=100 sort to "Time=100&a=1&b=2&", keeping the trailing
         * ampersand. Sign is added after the call, so it is not part of its own input, and the
         * body is rebuilt in sorted key order with Sign included.
         */
        private fun buildSignedRequest(map: HashMap<String, String>, l: Long): FormBody {
            // the signature covers the parameters in key order
            val sortedMap: SortedMap<String, String> = map.toSortedMap()
            val sb: StringBuilder = StringBuilder()
            for (entry in sortedMap) {
                sb.append(entry.key + "=" + entry.value + "&")
            }
            val postBody = sb.toString()
            val sign = AiwuJNI.getInstance().wlbHt(postBody, l)
            sortedMap["Sign"] = sign

            val builder = FormBody.Builder()
            for (entry in sortedMap) {
                builder.add(entry.key, entry.value)
            }
            return builder.build()
        }
    }
}
