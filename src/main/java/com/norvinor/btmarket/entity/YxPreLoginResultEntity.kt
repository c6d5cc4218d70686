/*
 * Holds a pre-login result made of carrier type, status code and message; status stays -1 until it
 * is set.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class YxPreLoginResultEntity : Serializable {

    /*
    "ispType": "CMCC",
    "status": 1,
    "message": "渠道类型|网络为移动联通电信。"
    */
    var ispType: String = ""
    var status: Int = -1
    var message: String = ""
}
