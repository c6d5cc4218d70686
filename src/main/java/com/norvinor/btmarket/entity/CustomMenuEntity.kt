/*
 * Describes one custom menu entry: its key, label, icon, jump type with JSON parameters, sort
 * order and selected state. MORE_ID is the more entry's id.
 */
package com.norvinor.btmarket.entity

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class CustomMenuEntity : Serializable {
    var key = ""
    var text = ""
    var icon = ""
    var jumpType = 0
    var param: JSONObject? = null
    /**
     * 排序的 id
     */
    var orderId: Int = 0
    var selected = false

    companion object {
        /**
         * 更多的 id
         */
        const val MORE_ID = "DiyMenu/local_more"
    }
}
