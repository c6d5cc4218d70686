package com.norvinor.btmarket.mvvm.command

/**
 * No-argument callback that BindingCommand.execute() runs when its condition allows.
 */
interface BindingAction {

    /**
     * Runs this operation.
     */
    fun execute()
}
