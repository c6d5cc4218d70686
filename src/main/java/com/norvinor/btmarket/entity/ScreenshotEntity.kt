/*
 * Screenshot list item that returns its mutable type field as itemType through ItemTypeProvider.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.interfaces.ItemTypeProvider
import java.io.Serializable

class ScreenshotEntity : ItemTypeProvider,Serializable{
    var type = 0
    var appEntity: AppEntity? = null
    var url = ""

    override val itemType: Int
        get() = type
}
