package com.norvinor.btmarket.util.holder

/**
 * Mutable holder pairing an optional value with a counter that starts at 0.
 */
class DialogBuilder<T> {


    companion object {

        @JvmStatic
        var defaultSize = 6

    }

    var value: T? = null

    var count = 0
}
