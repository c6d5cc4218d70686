/*
 * Swallows errors from the favourite inserts that syncFavorites sends through MessageRequester.
 */
package com.norvinor.btmarket.ui.home

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {}
}
