/*
 * Wraps either a no-argument BindingAction or a BindingConsumer, with an optional Supplier guard;
 * each execute overload runs only its own kind of target, so execute() on a consumer-only command
 * does nothing.
 */
package com.norvinor.btmarket.mvvm.command

/**
 * 绑定命令：执行无参动作或有参消费者，可附带执行条件
 */
open class BindingCommand<T>
constructor(private val action: BindingAction?, private val canExecute: Supplier<Boolean>?, private val consumer: BindingConsumer<T>?) {
    //无参构造
    constructor(bindingAction: BindingAction) : this(bindingAction, null, null) {}

    //有参构造
    constructor(bindingConsumer: BindingConsumer<T>) : this(null, null, bindingConsumer) {}


    fun execute() {
        if (action != null && canExecute()) {
            action.execute()
        }
    }

    //有参命令
    fun execute(parameter: T) {
        if (consumer != null && canExecute()) {
            consumer.accept(parameter)
        }
    }

    private fun canExecute(): Boolean {
        // A missing supplier and a null get() result both allow execution.
        return canExecute?.get() ?: true
    }
}
