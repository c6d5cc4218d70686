package com.norvinor.btmarket.util.bus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide event bus: post() hands an event to every subscriber of its class.
 */
class RxBus private constructor() {

    /**
     * toSerialized lets post() be called from any thread. Subscribers only get events posted after
     * they subscribe.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    /**
     * The default onError ignores errors.
     */
    fun <T> subscribe(type: Class<T>, onNext: Consumer<T>, onError: Consumer<Throwable> = Consumer { }): Disposable =
        bus.ofType(type).subscribe(onNext, onError)

    /**
     * This is the same as subscribe.
     */
    fun <T> doSubscribe(type: Class<T>, onNext: Consumer<T>, onError: Consumer<Throwable> = Consumer { }): Disposable =
        subscribe(type, onNext, onError)

    companion object {
        @get:JvmName("instance")
        val instance = RxBus()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getDefault() = instance
    }
}
