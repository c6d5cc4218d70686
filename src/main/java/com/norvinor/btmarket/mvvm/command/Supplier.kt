/*
 * Supplies a value on demand; BindingCommand treats a null result as true.
 */
package com.norvinor.btmarket.mvvm.command

interface Supplier<T> {

    fun get(): T?

}
