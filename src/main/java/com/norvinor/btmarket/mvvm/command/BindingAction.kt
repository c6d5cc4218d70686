package com.norvinor.btmarket.mvvm.command

/**
 * No-argument callback that BindingCommand.execute() runs when its condition allows.
 * Implementations override either execute() or call(); execute() hands on to call().
 */
interface BindingAction {

    /**
     * Runs this operation.
     */
    fun execute() {
        call()
    }

    fun call() {}
}

/**
 * Builds a BindingAction from a block, as the pages write BindingAction { ... }.
 */
fun BindingAction(block: () -> Unit): BindingAction = object : BindingAction {
    override fun call() = block()
}
