/*
 * Holds one rebate application for a game role and account; amounts such as dayPay and applyAmount
 * are kept as strings, and status is an int defaulting to 0.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class RebateEntity : Serializable {
    var id: String = ""
    var gameId: Int = 0
    var accountId: Long = 0
    var title: String = ""
    var serverId: String = ""
    var serverName: String = ""
    var roleId: String = ""
    var roleName: String = ""
    var accountName: String = ""
    var orders: String = ""
    var dayPay: String = ""
    var applyAmount: String = ""
    var postDate: String = ""
    var status: Int = 0
    var icon: String = ""
    var remarks: String = ""
    var gameName: String = ""
    var rebateDate: String = ""
    var cpRemarks: String = ""

}
