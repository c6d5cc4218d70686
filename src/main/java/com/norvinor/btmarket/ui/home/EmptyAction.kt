/*
 * No-op completion action for the game-list save subscription.
 */
package com.norvinor.btmarket.ui.home

import io.reactivex.functions.Action

internal object EmptyAction : Action {

    override fun run() {}
}
