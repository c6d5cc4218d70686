package com.norvinor.btmarket.livadata

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each call to setValue reaches at most one observer, and only once.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        super.observe(owner, Observer<T> {
            // Atomic check-and-clear: with several observers, only the first one notified gets the
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sets a null value to notify the observer once.
     */
    fun call() {
        setValue(null)
    }
}
