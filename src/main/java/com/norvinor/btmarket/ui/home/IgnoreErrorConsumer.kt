package com.norvinor.btmarket.ui.home

import io.reactivex.b.d

/**
 * Favorite insert failures are dropped on purpose; a failed entry is not retried.
 */
internal object IgnoreErrorConsumer : d<Throwable> {

    override fun accept(throwable: Throwable) {}
}
