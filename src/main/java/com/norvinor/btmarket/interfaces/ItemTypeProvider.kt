/*
 * Lets an object report its own integer item type.
 */
package com.norvinor.btmarket.interfaces

interface ItemTypeProvider {
    val itemType: Int
}
