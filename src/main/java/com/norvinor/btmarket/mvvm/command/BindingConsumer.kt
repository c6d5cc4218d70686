package com.norvinor.btmarket.mvvm.command

/**
 * One-argument callback that receives the parameter of BindingCommand.execute(parameter) when
 * allowed.
 */
fun interface BindingConsumer<T> {

    /**
     * Runs this operation with the given value.
     */

    fun accept(value: T)
}
