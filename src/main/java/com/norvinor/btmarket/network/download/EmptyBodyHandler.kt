/*
 * Success callback for middle-chunk range requests; it does nothing because the body was already
 * written in doOnNext.
 */
package com.norvinor.btmarket.network.download

import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

internal object EmptyBodyHandler : Consumer<ResponseBody> {
    override fun accept(t: ResponseBody) {
        ignoreBody(t)
    }


    private fun ignoreBody(body: ResponseBody) {
    }
}
