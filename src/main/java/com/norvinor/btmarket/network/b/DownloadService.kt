/*
 * Builds a separate Retrofit client rooted at ApiService.downloadUrl, with the same 30-second
 * timeouts and retry on connection failure. It has no interceptors and no custom converter
 * factory. The service getter creates the ApiService proxy lazily and caches it. Unlike
 * ApiClientHolder, each DownloadService instance owns its own client.
 */
package com.norvinor.btmarket.network.b

import com.norvinor.btmarket.network.c.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class DownloadService {
    //线程锁
    private val lock = Any()
    private val retrofit: Retrofit
    private var apiService: ApiService? = null

    init {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
        // With no converter factory added, Retrofit uses only its built-in converters for this
        // client.
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ApiService.downloadUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    val service: ApiService
        get() {
            if (apiService == null) {
                synchronized(ApiService::class.java) {
                    apiService = retrofit.create(ApiService::class.java)
                }
            }
            return apiService!!
        }
}
