package com.norvinor.btmarket.util.log.formatter

/**
 * One link of CLog's handler chain: it prints the objects it knows, and hands the others on.
 */
interface LogHandler {
    fun setNext(handler: LogHandler)

    fun log(obj: Any)
}

/**
 * Base link of the chain. A formatter that declines an object passes it on; the last link, having
 * no next, drops it.
 */
abstract class LogFormatter : LogHandler {
    private var next: LogHandler? = null

    override fun setNext(handler: LogHandler) {
        next = handler
    }

    override fun log(obj: Any) {
        // The next link runs only when this one returned false, so the order of setNext calls
        // decides which handler wins.
        if (!print(obj)) next?.log(obj)
    }

    /**
     * Returns true when this formatter printed the object.
     */
    abstract fun print(obj: Any): Boolean
}
