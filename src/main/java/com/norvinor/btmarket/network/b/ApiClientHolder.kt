/*
 * Builds one OkHttp client with 30-second timeouts and two interceptors. It wraps that client in a
 * Retrofit instance rooted at ApiService.baseUrl, using RxJava2 call adapters and the custom
 * converter factory. One ApiService is exposed through a process-wide holder that is created
 * lazily. Callers use getInstance() and then service. The constructor is private, so the client
 * and Retrofit setup run once per holder.
 */
package com.norvinor.btmarket.network.b

import com.norvinor.btmarket.network.a.ConverterFactory
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.network.util.RequestSigner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class ApiClientHolder private constructor() {
    private val retrofit: Retrofit
    private var apiService: ApiService? = null

    /**
     * Interceptors run in the order they are added, so the logger sees each request before the
     * signing interceptor does.
     */
    init {
        //client
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .addInterceptor(RequestSigner.createLogger())
            .addInterceptor(RequestSigner.interceptor)
            .build()

        //retrofit
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ApiService.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ConverterFactory())
            .build()
    }

    /**
     * Creates the ApiService proxy on first access and returns the cached proxy after that.
     */
    val service: ApiService
        get() {
            if (apiService == null) {
                synchronized(ApiService::class.java) {
                    apiService = retrofit.create(ApiService::class.java)
                }
            }
            return apiService!!
        }

    companion object {

        private var instance: ApiClientHolder? = null

        /**
         * Double-checked creation: the second null test inside the lock stops two threads that
         * both saw null from each building a holder.
         */
        fun getInstance(): ApiClientHolder {
            if (instance == null) {
                synchronized(ApiClientHolder::class.java) {
                    if (instance == null) {
                        instance = ApiClientHolder()
                    }
                }
            }
            return instance!!
        }
    }
}
