/*
 * Response code, message and paging fields that the list and detail entities inherit.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

open class BaseEntity:Serializable {
    var code : Int = 0
    var message : String = ""
    var pageIndex : Int = 0
    var pageSize : Int = 0
}
