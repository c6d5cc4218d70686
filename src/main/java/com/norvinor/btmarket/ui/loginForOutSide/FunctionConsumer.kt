/*
 * Adapts a Kotlin function to an RxJava Consumer and drops whatever the function returns.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val action: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(o: Any?) {
        action.invoke(o)
    }
}
