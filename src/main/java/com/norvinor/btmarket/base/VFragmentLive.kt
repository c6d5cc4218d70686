package com.norvinor.btmarket.base

import android.view.View

/**
 * What a page fragment offers its base: loading its data, and a cache of the views it looked up.
 */
interface VFragmentLive {

    fun initData()

    fun clearViewCache() {}

    /**
     * By default nothing is cached, so every lookup returns null.
     */
    fun findCachedViewById(resId: Int): View? = null
}
