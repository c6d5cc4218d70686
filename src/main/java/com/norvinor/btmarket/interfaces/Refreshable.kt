/*
 * A single contract method, refresh, with no arguments and no result.
 */
package com.norvinor.btmarket.interfaces

interface Refreshable {
    fun refresh()
}
