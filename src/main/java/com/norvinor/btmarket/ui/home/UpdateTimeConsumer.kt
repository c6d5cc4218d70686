package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.AppPrefs
import io.reactivex.b.d

/**
 * Records when the game list was saved; the inserted row ids are unused.
 */
internal object UpdateTimeConsumer : d<List<Long>> {

    override fun accept(longs: List<Long>) {
        AppPrefs.setLastUpdateTime(System.currentTimeMillis())
    }
}
