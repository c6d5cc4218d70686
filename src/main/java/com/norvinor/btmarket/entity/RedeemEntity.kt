package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Field names match the JSON keys verbatim, so renaming any of them breaks parsing.
 */
class RedeemEntity : Serializable {
    /**  礼包ID  */
    var redeemId = 0
    /**  兑换码类型  */
    var redeemType = ""
    /**  兑换码数量  */
    var redeemNum = 0
    var content = ""
    /**  剩余数量  */
    var surplus = 0
    /**  总数  */
    var total = 0
    /**  可领数量（未领取的数量）  */
    var availableNum = 0
    var status = 0
    /**  开始时间  */
    var startTime = ""
    /**  结束时间  */
    var endTime = ""
    /**  礼包码  */
    var code = ""
    var isShare = 0
    /**  礼包名字  */
    var name = ""
    /**  icon  */
    var icon = ""
    /**  礼包所需积分  */
    var jifenPrice = 0
    /**  礼包所需人民币，单位：分  */
    var RMBPrice = 0

}
