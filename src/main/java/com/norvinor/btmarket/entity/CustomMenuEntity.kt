package com.norvinor.btmarket.entity

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class CustomMenuEntity : Serializable {
    var Key = ""
    var Text = ""
    var Icon = ""
    var JumpType = 0
    var Param: JSONObject? = null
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
