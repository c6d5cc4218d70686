/*
 * Turns a server response stream into an entity of entityClass: ResponseTransformer unwraps the
 * string payload, fastjson parses it, and an optional transformer switches schedulers. Progress
 * goes to an ApiCallback: onStart on subscribe, onSuccess with the entity, onComplete when the
 * stream completes or fails, and on failure onError after onComplete, with a message picked from
 * the error. Live subscriptions are held in one CompositeDisposable until dispose or one of its
 * alias names clears them, and the same instance can then take new requests.
 */
package com.norvinor.btmarket.mvvm.request

import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.network.d.ApiResponse
import com.norvinor.btmarket.network.d.ResponseTransformer
import com.norvinor.btmarket.network.e.SchedulerProvider
import com.norvinor.btmarket.network.exception.ApiException
import com.norvinor.btmarket.network.exception.ErrorCodes
import com.norvinor.btmarket.util.log.CLog
import com.alibaba.fastjson.JSON
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class EntityRequest<T : BaseEntity> {

    val entityClass: Class<T>

    private val disposables = CompositeDisposable()

    constructor(entityClass: Class<T>) {
        this.entityClass = entityClass
    }

    /**
     * Type 0 selects the io-to-main scheduler transformer.
     */
    fun request(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?) {
        request(observable, callback, 0)
    }

    // Names the screens also call request by.
    fun execute(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?) = request(observable, callback)
    fun subscribe(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?) = request(observable, callback)
    fun load(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?) = request(observable, callback)
    fun exec(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?) = request(observable, callback)

    /***
     * 请求处理成功后直接解析为实体
     */
    fun request(observable: Observable<ApiResponse<String>>, callback: ApiCallback<T>?, schedulersType: Int) {
        var singleTransformer: ObservableTransformer<T, T>? = null

        // 0 gives io to main, 1 gives io to computation, and any other value, such as 2, leaves
        // the chain without a scheduler transformer, so it runs wherever the source and subscriber
        // put it.
        when (schedulersType) {
            0 -> singleTransformer = SchedulerProvider.getInstance().ioToMainTransformer()
            1 -> singleTransformer = SchedulerProvider.getInstance().ioToComputationTransformer()
            else -> {
            }
        }

        // An exception from parseObject reaches ErrorConsumer; unless it is an ApiException, it is
        // reported as 未知错误.
        val parsed = observable.compose(ResponseTransformer.getTransformer<String>())
                .map(Function<String, T> { JSON.parseObject(it, entityClass) })
        val result = (if (singleTransformer != null) parsed.compose(singleTransformer) else parsed)
                .doOnSubscribe(RequestStartConsumer(callback))
                .doOnComplete(RequestFinishAction(callback))
                .doOnError(ErrorFinishConsumer(callback))
        // A source that ends during subscribe returns an already disposed Disposable, which is not
        // stored, so the composite holds only live requests.
        result.subscribe(SuccessConsumer(callback), ErrorConsumer(callback))?.let {
            if (!it.isDisposed) {
                disposables.add(it)
            }
        }
    }

    fun dispose() {
        // clear disposes every tracked subscription but keeps the composite usable; cancelled
        // requests deliver no further callbacks.
        disposables.clear()
    }

    // Names the screens also call dispose by.
    fun cancel() = dispose()
    fun clear() = dispose()
    fun unSubscribe() = dispose()
    fun onDestroy() = dispose()

    /**
     * The Disposable argument is ignored; only onStart is notified.
     */
    private class RequestStartConsumer(private val callback: ApiCallback<*>?) : Consumer<Disposable> {
        override fun accept(o: Disposable) {
            notifyStart(o)
        }

        fun notifyStart(disposable: Disposable) {
            callback?.onStart()
        }

    }

    private class RequestFinishAction(private val callback: ApiCallback<*>?) : Action {
        override fun run() {
            callback?.onComplete()
        }
    }

    /**
     * Because doOnError runs before the subscriber's error handler, a failed request sees
     * onComplete first and onError second.
     */
    private class ErrorFinishConsumer(private val callback: ApiCallback<*>?) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            notifyFinish(e)
        }

        private fun notifyFinish(e: Throwable) {
            callback?.onComplete()
        }

    }

    private class SuccessConsumer<T : BaseEntity> : Consumer<T> {
        private val callback: ApiCallback<T>?

        constructor(callback: ApiCallback<T>?) {
            this.callback = callback
        }

        override fun accept(o: T) {
            notifySuccess(o)
        }

        private fun notifySuccess(entity: T) {
            callback?.onSuccess(entity)
        }

    }

    private class ErrorConsumer<T : BaseEntity> : Consumer<Throwable> {
        private val callback: ApiCallback<T>?

        constructor(callback: ApiCallback<T>?) {
            this.callback = callback
        }

        override fun accept(e: Throwable) {
            handleError(e)
        }

        /**
         * An ApiException with the network code gives 网络连接出错, one with the parse code gives 解析错误,
         * and any other code or throwable gives 未知错误; every error is then logged with its class
         * name and message.
         */
        private fun handleError(e: Throwable) {
            if (e is ApiException) {
                when (e.code) {
                    ErrorCodes.getNetworkErrorCode() -> callback?.onError("网络连接出错")
                    ErrorCodes.getParseErrorCode() -> callback?.onError("解析错误")
                    else -> callback?.onError("未知错误")
                }
            } else {
                callback?.onError("未知错误")
            }
            CLog.logDebug(e.javaClass.canonicalName + "\n" + e.message)
        }

    }
}
