package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Only name is lower case, so it maps to a differently cased JSON key than its neighbours.
 */
class CashCouponEntity : Serializable {
    var VoucherId: Int = 0

    var name: String = ""
    var Code: String = ""
    var Icon: String = ""
    var Total: Int = 0
    var Surplus: Int = 0
    var StartDate: String = ""
    var EndDate: String = ""
    var Money: Int = 0
    /**
     * isOpen defaults to true.
     */
    var isOpen = true
    var GameId: Int = 0
    var GameName: String = ""
    var PackageName : String = ""
    var MinPay: Int = 0
    var Station: Int = 0
}
