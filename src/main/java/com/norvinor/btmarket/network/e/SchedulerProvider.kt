/*
 * Provides reusable RxJava2 transformers that switch threads. Work subscribes on the io scheduler,
 * and results arrive either on the Android main thread or on the computation scheduler. The
 * Observable transformers come from the singleton returned by getInstance(). The Single version is
 * a companion function and needs no instance.
 */
package com.norvinor.btmarket.network.e

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    /**
     * Each read returns the library's shared scheduler instead of storing it.
     */
    val io: Scheduler
        get() = Schedulers.io()

    val mainThread: Scheduler
        get() = AndroidSchedulers.mainThread()

    fun <T> ioToMainTransformer(): ObservableTransformer<T, T> {
        return object : ObservableTransformer<T, T> {
            override fun apply(upstream: Observable<T>): ObservableSource<T> {
                // subscribeOn moves the upstream work onto io, and observeOn delivers every later
                // item, error and completion on the main thread.
                return upstream.subscribeOn(io).observeOn(mainThread)
            }
        }
    }

    fun <T> ioToComputationTransformer(): ObservableTransformer<T, T> {
        return object : ObservableTransformer<T, T> {
            override fun apply(upstream: Observable<T>): ObservableSource<T> {
                return upstream.subscribeOn(io).observeOn(Schedulers.computation())
            }
        }
    }

    companion object {

        private var instance: SchedulerProvider? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): SchedulerProvider {
            if (instance == null) {
                instance = SchedulerProvider()
            }
            return instance as SchedulerProvider
        }

        fun <T> getIoMainTransformer(): SingleTransformer<T, T> {
            return object : SingleTransformer<T, T> {
                override fun apply(upstream: Single<T>): SingleSource<T> {
                    return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
        }
    }
}
