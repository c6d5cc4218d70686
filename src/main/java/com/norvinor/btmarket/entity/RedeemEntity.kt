package com.norvinor.btmarket.entity

import java.io.Serializable

/**
 * Field names match the JSON keys verbatim, so renaming any of them breaks parsing.
 */
class RedeemEntity : Serializable {
    /**  礼包ID  */
    var RedeemId = 0
    /**  兑换码类型  */
    var RedeemType = ""
    /**  兑换码数量  */
    var RedeemNum = 0
    var Content = ""
    /**  剩余数量  */
    var Surplus = 0
    /**  总数  */
    var Total = 0
    /**  可领数量（未领取的数量）  */
    var AvailableNum = 0
    var Status = 0
    /**  开始时间  */
    var StartTime = ""
    /**  结束时间  */
    var EndTime = ""
    /**  礼包码  */
    var Code = ""
    var isShare = 0
    /**  礼包名字  */
    var Name = ""
    /**  icon  */
    var Icon = ""
    /**  礼包所需积分  */
    var JifenPrice = 0
    /**  礼包所需人民币，单位：分  */
    var RMBPrice = 0

}
