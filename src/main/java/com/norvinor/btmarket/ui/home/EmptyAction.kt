package com.norvinor.btmarket.ui.home

import io.reactivex.b.a_2

/**
 * Completion handler for the game save chain, which has nothing to do on finish.
 */
internal object EmptyAction : a_2 {

    override fun run() {}
}
