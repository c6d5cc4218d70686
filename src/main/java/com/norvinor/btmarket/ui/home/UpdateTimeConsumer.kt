/*
 * Stores the current time as the game-list save time after every game has been inserted.
 */
package com.norvinor.btmarket.ui.home

import com.norvinor.btmarket.util.AppPrefs
import io.reactivex.functions.Consumer

internal object UpdateTimeConsumer : Consumer<List<Long>> {

    override fun accept(longs: List<Long>) {
        AppPrefs.allGameNameTime = System.currentTimeMillis()
    }
}
