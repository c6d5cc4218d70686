/*
 * Carries a numeric error code with a display message; the two-argument constructor uses an empty
 * message.
 */
package com.norvinor.btmarket.network.exception

class ApiException(val code: Int, message: String, private val displayMessage: String) : Exception() {

    constructor(code: Int, displayMessage: String): this(code, "", displayMessage)
}
