package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Serializable rebate record; amounts and dates are kept as text, not numbers.
 */
class RebateEntity : Serializable {
    var Id: String = ""
    var GameId: Int = 0
    var AccountId: Long = 0
    var Title: String = ""
    var ServerId: String = ""
    var ServerName: String = ""
    var RoleId: String = ""
    var RoleName: String = ""
    var AccountName: String = ""
    var Orders: String = ""
    var DayPay: String = ""
    var ApplyAmount: String = ""
    var PostDate: String = ""
    /**
     * Defaults to zero when the response omits it.
     */
    var Status: Int = 0
    var Icon: String = ""
    var Remarks: String = ""
    var GameName: String = ""
    var RebateDate: String = ""
    var CpRemarks: String = ""

}
