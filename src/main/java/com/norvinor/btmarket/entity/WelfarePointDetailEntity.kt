package com.norvinor.btmarket.entity

import java.io.Serializable

class WelfarePointDetailEntity : Serializable {
    var id: Int = 0//福利点Id
    var amount: Int = 0//福利点数量
    /**
     * Proportion is a percentage, 0 to 100.
     */
    var proportion: Int = 0//转小号进度(%)
    var explain: String = ""//福利点来源说明
    var postDate: String = ""  //时间
    var accountName: String = ""//账号名称
    var gameName: String = ""  //游戏名称
    var icon: String = ""//游戏Icon
    var totalPay :Int=0 // 总充值
    /**
     * TotalPay and Goal are compared to drive status, 1 while still accumulating and 2 once
     * reached.
     */
    var goal :Int=0 //目标充值
    //福利点状态:1:累计充值中，2：累计充值达成
    var status:Int=0

}
