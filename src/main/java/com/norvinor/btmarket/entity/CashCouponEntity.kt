/*
 * Describes one voucher: its code, totals, date strings, amount, minimum payment and the game it
 * belongs to.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class CashCouponEntity : Serializable {
    var voucherId: Int = 0

    var name: String = ""
    var code: String = ""
    var icon: String = ""
    var total: Int = 0
    var surplus: Int = 0
    var startDate: String = ""
    var endDate: String = ""
    var money: Int = 0
    /**
     * isOpen starts true, while the other fields start at zero or empty.
     */
    var isOpen = true
    var gameId: Int = 0
    var gameName: String = ""
    var packageName : String = ""
    var minPay: Int = 0
    var station: Int = 0
}
