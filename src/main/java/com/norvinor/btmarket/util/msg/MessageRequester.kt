/*
 * Delivers MessageObj values and periodic ticks to callbacks through RxJava while moving work
 * between schedulers. sendCode and sendCodeOn wrap an int in a new MessageObj and pass it on to
 * send and sendOn. send is sendOn with fixed schedulers: a new thread for the emission and the
 * Android main thread for the callbacks. poll subscriptions are kept in a shared
 * CompositeDisposable that dispose clears; one-shot sends are not tracked there.
 */
package com.norvinor.btmarket.util.msg

import com.norvinor.btmarket.network.e.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MessageRequester {
    /**
     * Only poll adds to this container; clear() cancels what it holds but leaves it usable for
     * later poll calls.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    fun send(messageObj: MessageObj, onNext: Consumer<MessageObj>?, onError: Consumer<Throwable>?) {
        sendOn(messageObj, onNext, onError, Schedulers.newThread(), AndroidSchedulers.mainThread())
    }

    fun sendOn(messageObj: MessageObj, onNext: Consumer<MessageObj>?, onError: Consumer<Throwable>?, subscribeOn: Scheduler, observeOn: Scheduler) {
        // Declared before the chain so the doOnComplete lambda can capture it; it is assigned only
        // when subscribe returns.
        var disposable: Disposable? = null
        // Emits exactly one value and then completes, so onComplete callbacks run.
        disposable = Observable.create(ObservableOnSubscribe<MessageObj> {
            it.onNext(messageObj)
            it.onComplete()
        }).subscribeOn(subscribeOn).observeOn(observeOn).doOnComplete(Action {
            // release this subscription from the action callback
            disposable?.dispose()
        }).subscribe(onNext, onError)
    }

    fun poll(interval: Long, timeUnit: TimeUnit, onNext: Consumer<Long>?, onError: Consumer<Throwable>?) {
        // interval emits 0, 1, 2, ... once per period (for 5 seconds, ticks come at 5 s, 10 s,
        // ...). It never completes, so it runs until dispose clears it or onError fires.
        val disposable = Observable.interval(interval, timeUnit).observeOn(SchedulerProvider.getInstance().mainThread).subscribe(onNext, onError)
        disposables?.add(disposable)
    }

    fun sendCode(code: Int, onNext: Consumer<MessageObj>, onError: Consumer<Throwable>) {
        val obj = MessageObj()
        obj.code = code
        send(obj, onNext, onError)
    }

    fun sendCodeOn(code: Int, onNext: Consumer<MessageObj>, onError: Consumer<Throwable>, subscribeOn: Scheduler, observeOn: Scheduler) {
        val obj = MessageObj()
        obj.code = code
        sendOn(obj, onNext, onError, subscribeOn, observeOn)
    }

    /**
     * Cancels only the poll subscriptions; a send already in flight still delivers.
     */
    fun dispose() {
        disposables?.clear()
    }
}
