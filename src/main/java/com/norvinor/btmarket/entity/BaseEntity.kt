package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Common response envelope: status Code, Message and paging position shared by every list entity.
 */
open class BaseEntity:Serializable {
    var Code : Int = 0
    var Message : String = ""
    var PageIndex : Int = 0
    var PageSize : Int = 0
}
