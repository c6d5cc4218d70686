/*
 * Holds the level bounds 0 and 9 behind read-only accessors, and DEFAULT_LIMIT has no getter.
 */
package com.norvinor.btmarket.constants

class AppConstants {

    companion object {
        private val DEFAULT_LIMIT = 25
        private val MIN_LEVEL = 0
        private var MAX_LEVEL = 9

        val minLevel: Int
            get() = MIN_LEVEL



        val maxLevel: Int
            get() = MAX_LEVEL
    }
}
